// Stand-in for an outside ad library's interstitial listener that can't be had here.
package com.baidu.appx;

/** a: loaded, b: load failed, c: shown, d: hidden, e: clicked, f: left the app. */
public interface e_2 {
    void a();

    void b();

    void c();

    void d();

    void e();

    void f();
}
