/*
 * Runnable that MainActivity.onKeyDown posts to the UI thread when AdController.handleBack reports
 * that there is no screen to go back to. It builds and shows an exit confirmation AlertDialog
 * whose title, message and button labels all come from string resources. The positive button goes
 * to ExitConfirmListener, which shuts the app down, and the negative button goes to
 * DismissListener, which only closes the prompt; both listeners receive this task so they can
 * reach the activity.
 */
package com.alralio.talking.primitive.main;

import android.app.AlertDialog;

import com.alralio.talking.primitive.R;

class ExitDialogTask implements Runnable {

    final MainActivity activity;


    ExitDialogTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity)
                .setTitle(
                        activity.getResources()
                                .getText(R.string.dialog_title))
                .setIcon(R.drawable.info)
                .setMessage(
                        activity.getResources()
                                .getText(R.string.dialog_message))
                .setPositiveButton(
                        activity.getResources().getText(
                                R.string.dialog_positive), new ExitConfirmListener(this))
                .setNegativeButton(
                        activity.getResources().getText(
                                R.string.dialog_negative), new DismissListener(this))
                .create().show();

    }
}
