// Engine stand-in (no renderer): an RGB colour.
package org.cocos2d.j;

public class h {
    public static final h a = new h(255, 255, 255);

    public final int r;
    public final int g;
    public final int b;

    public h(int r, int g, int b) {
        this.r = r;
        this.g = g;
        this.b = b;
    }
}
