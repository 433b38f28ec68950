// Engine stand-in: waits for its duration.
package org.cocos2d.a.c;

public class b extends org.cocos2d.a.a_2 {
    private b(float duration) {
        super(duration);
    }

    public static b d(float duration) {
        return new b(duration);
    }
}
