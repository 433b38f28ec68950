// Stand-in for an outside ad library's interstitial that can't be had here: no network, no real
// ads; loading succeeds at once and showing shows nothing.
package com.baidu.appx;

import android.app.Activity;

public class d_2 {
    private e_2 listener;
    private boolean loaded;

    public d_2(Activity activity, String appKey, String adId) {
    }

    /** Whether an ad is loaded. */
    public boolean a() {
        return loaded;
    }

    /** Loads at once. */
    public void b() {
        loaded = true;
        if (listener != null) {
            listener.a();
        }
    }

    /** Shows (and at once hides) the loaded ad, which is used up. */
    public void c() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (listener != null) {
            listener.c();
            listener.d();
        }
    }

    public void a(e_2 listener) {
        this.listener = listener;
    }
}
