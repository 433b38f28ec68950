package com.alralio.talking.primitive.scene;

import android.widget.Toast;

class MarketMissingToast implements Runnable {

    final GameListScene scene;

    MarketMissingToast(GameListScene scene) {
        this.scene = scene;
    }

    @Override
    public void run() {
        // This runs on the UI thread because GameListScene posts it with runOnUiThread. scene is
        // never read.
        Toast.makeText(org.cocos2d.f.c.e().b(), "You do not have install the app market", Toast.LENGTH_LONG)
                .show();
    }
}
