// Engine stand-in: actions one after another; one that ends hands on to the next in that frame.
package org.cocos2d.a.c;

public class k extends org.cocos2d.a.a_2 {
    private final org.cocos2d.a.a_2[] actions;
    private int index;

    private k(org.cocos2d.a.a_2[] actions) {
        super(0);
        this.actions = actions;
    }

    public static k a(org.cocos2d.a.a_2... actions) {
        return new k(actions);
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        index = 0;
        actions[0].start(target);
    }

    @Override
    public void step(float dt) {
        while (index < actions.length) {
            actions[index].step(dt);
            if (!actions[index].isDone()) {
                return;
            }
            actions[index].stop();
            // Leftover time is dropped here; cocos2d's sequence spans its actions' summed duration
            // and passes time on.
            dt = 0;
            if (++index < actions.length) {
                actions[index].start(target);
            }
        }
    }

    @Override
    public boolean isDone() {
        return index >= actions.length;
    }
}
