/*
 * Turns the two broadcast actions that MainActivity.onCreate registers into changes on that
 * activity, comparing action names without regard to case. The ads action shows or hides adLayout
 * and moves it between the bottom and top-center layout parameters. The interstitial action calls
 * showOrLoadInterstitial.
 */
package com.alralio.talking.primitive.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

class AdReceiver extends BroadcastReceiver {

    final MainActivity activity;

    AdReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action
                .equalsIgnoreCase("com.alralio.talking.primitive.ads")) {
            // The intent must carry extras, since getExtras() is dereferenced; a missing isShow
            // value fails the "1" test and hides the banner.
            if ("1".equals(intent.getExtras().getString("isShow"))) {
                // The gravity extra must be present whenever isShow is "1". "1" selects
                // bottomParams, and any other value, such as "0", selects centerTopParams.
                if (intent.getExtras().getString("gravity").equals("1")) {
                    activity.adLayout.setLayoutParams(activity.bottomParams);
                } else {
                    activity.adLayout
                            .setLayoutParams(activity.centerTopParams);
                }
                activity.adLayout.setVisibility(View.VISIBLE);
            } else {
                activity.adLayout.setVisibility(View.GONE);
            }

        } else if (action
                .equalsIgnoreCase("com.alralio.talking.primitive.interstitial")) {
            activity.showOrLoadInterstitial();
        }
    }


}
