/*
 * Implements a six-method callback interface in which each method only writes a fixed text to the
 * error log under the activity's logTag; no state is read or changed beyond that.
 */
package com.alralio.talking.primitive.main;

import android.util.Log;

import com.baidu.appx.e_2;

class AdListener implements e_2 {

    /**
     * Held only so each callback can reach logTag.
     */
    final MainActivity activity;

    AdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        Log.e(activity.logTag, "load success");
    }

    @Override
    public void b() {
        Log.e(activity.logTag, "load failure");
    }

    @Override
    public void c() {
        Log.e(activity.logTag, "on show");
    }

    @Override
    public void d() {
        Log.e(activity.logTag, "on hide");
    }

    @Override
    public void e() {
        Log.e(activity.logTag, "on click");
    }

    @Override
    public void f() {
        Log.e(activity.logTag, "leave");
    }
}
