// Engine stand-in: shows an animation's frames in turn on a sprite over its duration, and puts
// the sprite's first frame back at the end when asked to.
package org.cocos2d.a.c;

import org.cocos2d.f.k;

public class a_2 extends org.cocos2d.a.a_2 {
    private final org.cocos2d.f.a_2 animation;
    private final boolean restore;
    private k original;

    private a_2(float duration, org.cocos2d.f.a_2 animation, boolean restore) {
        super(duration);
        this.animation = animation;
        this.restore = restore;
    }

    public static a_2 a(org.cocos2d.f.a_2 animation) {
        return new a_2(animation.frames.size() * animation.delay, animation, true);
    }

    public static a_2 a(float duration, org.cocos2d.f.a_2 animation, boolean restore) {
        return new a_2(duration, animation, restore);
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        original = ((org.cocos2d.f.j) target).displayedFrame();
    }

    @Override
    protected void update(float t) {
        int n = animation.frames.size();
        ((org.cocos2d.f.j) target).c(animation.frames.get(Math.min(n - 1, (int) (t * n))));
    }

    @Override
    public void stop() {
        if (restore) {
            ((org.cocos2d.f.j) target).c(original);
        }
    }
}
