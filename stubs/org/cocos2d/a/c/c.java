// Engine stand-in: fades the node in, to full opacity.
package org.cocos2d.a.c;

public class c extends e {
    private c(float duration) {
        super(duration, 255);
    }

    public static c d(float duration) {
        return new c(duration);
    }
}
