/*
 * Rate button handler. It opens this app's store listing through a market URI built from the
 * package name, drops any exception from starting the activity, and dismisses the dialog either
 * way.
 */
package com.alralio.talking.primitive.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class RateClickListener implements View.OnClickListener {
    final RateDialog dialog;

    RateClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            Uri uri = Uri.parse("market://details?id="
                    + dialog.getContext().getPackageName());
            dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {

        }
        dialog.dismiss();
    }
}
