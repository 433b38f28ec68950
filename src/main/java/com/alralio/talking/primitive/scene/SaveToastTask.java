/*
 * Runnable that ccsSave posts to the UI thread; it shows a long toast through the layer's
 * activity.
 */
package com.alralio.talking.primitive.scene;

import android.widget.Toast;

class SaveToastTask implements Runnable {

    final PhotoPreviewLayer layer;

    SaveToastTask (PhotoPreviewLayer layer) { this.layer = layer; }

    @Override public void run () {
        Toast.makeText(layer.activity, "Already saved to the photo album", Toast.LENGTH_LONG).show();

    }
}
