/*
 * Runnable that MainActivity.showProgress posts to the UI thread to show the activity's shared
 * progress dialog.
 */
package com.alralio.talking.primitive.main;

class ProgressDialogTask implements Runnable {
    final MainActivity activity;
    ProgressDialogTask(MainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.progressDialog.show();
    }
}
