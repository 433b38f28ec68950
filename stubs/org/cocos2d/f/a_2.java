// Engine stand-in (no renderer): an animation, sprite frames shown one after another.
package org.cocos2d.f;

import java.util.ArrayList;

public class a_2 {
    public final String name;
    public final float delay;
    public final ArrayList<k> frames = new ArrayList<k>();

    private a_2(String name, float delay) {
        this.name = name;
        this.delay = delay;
    }

    public static a_2 a(String name) {
        return new a_2(name, 0);
    }

    /** An animation showing each frame for delay seconds. */
    public static a_2 a(String name, float delay) {
        return new a_2(name, delay);
    }

    public void a(k frame) {
        frames.add(frame);
    }
}
