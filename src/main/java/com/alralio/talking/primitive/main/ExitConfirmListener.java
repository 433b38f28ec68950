/*
 * Positive-button handler for the exit prompt. It dismisses the dialog, unregisters the activity's
 * ad receiver, repeats the org.cocos2d.f.c.e().i() call that onDestroy makes, finishes the
 * activity and then ends the process.
 */
package com.alralio.talking.primitive.main;

import android.content.DialogInterface;

class ExitConfirmListener implements DialogInterface.OnClickListener {
    final ExitDialogTask task;

    ExitConfirmListener(ExitDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        task.activity.unregisterReceiver(task.activity.adReceiver);
        org.cocos2d.f.c.e().i();
        task.activity.finish();
        System.exit(0);
    }
}
