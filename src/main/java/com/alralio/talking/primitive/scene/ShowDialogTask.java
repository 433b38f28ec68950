/*
 * Runnable that ccslike posts to the UI thread; running it builds and shows a new RateDialog.
 */
package com.alralio.talking.primitive.scene;

import com.alralio.talking.primitive.main.RateDialog;

class ShowDialogTask implements Runnable {

    final MenuLayer layer;

    ShowDialogTask (MenuLayer layer) { this.layer = layer; }

    @Override public void run () {
        new RateDialog(org.cocos2d.f.c.e().b()).show();
    }
}
