/*
 * Negative-button handler for the exit prompt that only dismisses the dialog and leaves the app
 * running; the stored task is not read.
 */
package com.alralio.talking.primitive.main;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final ExitDialogTask task;

    DismissListener(ExitDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
