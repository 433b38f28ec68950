/*
 * Click handler for a RateDialog's share button: it sends the dialog's shareMessage as a
 * plain-text ACTION_SEND intent from the dialog's activity, then dismisses the dialog.
 */
package com.alralio.talking.primitive.main;

import android.content.Intent;
import android.view.View;

class ShareClickListener implements View.OnClickListener {
    /**
     * Supplies both the share text and the activity that starts the intent; fixed at construction.
     */
    final RateDialog dialog;

    ShareClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Sends the dialog's share text as plain text. Any failure to start the share, such as no
        // app handling it, is swallowed. The dialog closes either way.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, dialog.shareMessage);
            dialog.activity.startActivity(intent);
        } catch (Exception e) {

        }
        dialog.dismiss();
    }
}
