// Stand-in for an outside ad library's banner view that can't be had here: shows only "AD",
// no network, no real ads.
package com.baidu.appx;

import android.app.Activity;
import android.widget.TextView;

public class a_2 extends TextView {
    private int position;

    public a_2(Activity activity, String appKey, String adId) {
        super(activity);
        setText("AD");
    }

    /** Ad position/size flag; only kept. */
    public void a(int n) {
        position = n;
    }
}
