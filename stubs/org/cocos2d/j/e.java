// Engine stand-in (no renderer): a size, width in a and height in b.
package org.cocos2d.j;

public class e {
    public float a;
    public float b;

    public e(float width, float height) {
        a = width;
        b = height;
    }
}
