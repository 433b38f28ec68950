// Stand-in for an outside analytics library that can't be had here: sends nothing.
package com.a.a;

import android.content.Context;
import android.util.Log;

public class b {
    /** On pause. */
    public static void a(Context context) {
        Log.d("Analytics", "pause");
    }

    /** On resume. */
    public static void b(Context context) {
        Log.d("Analytics", "resume");
    }
}
