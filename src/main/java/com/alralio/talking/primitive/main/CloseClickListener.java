/*
 * Click handler for the rate dialog's close button that only dismisses the dialog it was built
 * with.
 */
package com.alralio.talking.primitive.main;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final RateDialog dialog;

    CloseClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
