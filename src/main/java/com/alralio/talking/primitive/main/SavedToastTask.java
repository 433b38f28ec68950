/*
 * Runnable posted by MainActivity.showSavedToast that shows a long toast on the UI thread naming
 * the video folder from Constants.savePath.
 */
package com.alralio.talking.primitive.main;

import android.widget.Toast;

import com.alralio.talking.primitive.util.Constants;

class SavedToastTask implements Runnable {
    final MainActivity activity;

    SavedToastTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "video save:" + Constants.savePath,
                Toast.LENGTH_LONG).show();
    }
}
