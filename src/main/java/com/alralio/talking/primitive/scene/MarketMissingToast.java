package com.alralio.talking.primitive.scene;

import android.widget.Toast;

class MarketMissingToast implements Runnable {

    final GameListScene outer;

    MarketMissingToast(GameListScene outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // This runs on the UI thread because GameListScene posts it with runOnUiThread. outer is
        // never read.
        Toast.makeText(org.cocos2d.f.c.e().b(), "You do not have install the app market", Toast.LENGTH_LONG)
                .show();
    }
}
