// Engine stand-in: fades the node out, to no opacity.
package org.cocos2d.a.c;

public class d extends e {
    private d(float duration) {
        super(duration, 0);
    }

    public static d d(float duration) {
        return new d(duration);
    }
}
