/*
 * Shows a long toast reading "video saved:" followed by Constants.savePath, using the given
 * activity as context; VideoScene posts it with runOnUiThread when save is pressed again after the
 * video was already exported.
 */
package com.alralio.talking.primitive.scene;

import android.widget.Toast;

import com.alralio.talking.primitive.main.MainActivity;
import com.alralio.talking.primitive.util.Constants;

class VideoSavedToast implements Runnable {

    final VideoScene layer;
    private final MainActivity activity;

    VideoSavedToast(VideoScene layer, MainActivity activity) {
        this.layer = layer;
        this.activity = activity;
        
    }

    @Override
    public void run() {
        Toast.makeText(activity, "video saved:" + Constants.savePath,
                Toast.LENGTH_LONG).show();
    }
}
