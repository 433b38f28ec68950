// Stand-in for an outside analytics library that can't be had here: sends nothing.
package com.a.a;

import android.util.Log;

public class a_2 {
    /** Sets the app key. */
    public static void a(String appKey) {
        Log.d("Analytics", "app key " + appKey);
    }

    /** Sets the channel. */
    public static void b(String channel) {
        Log.d("Analytics", "channel " + channel);
    }
}
