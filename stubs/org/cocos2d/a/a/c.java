// Engine stand-in: repeats an action forever.
package org.cocos2d.a.a;

public class c extends org.cocos2d.a.a_2 {
    private final org.cocos2d.a.a_2 action;

    private c(org.cocos2d.a.a_2 action) {
        super(0);
        this.action = action;
    }

    public static c a(org.cocos2d.a.a_2 action) {
        return new c(action);
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        action.start(target);
    }

    @Override
    public void step(float dt) {
        action.step(dt);
        // Time past a round's end is dropped; cocos2d carries it over.
        if (action.isDone()) {
            action.stop();
            action.start(target);
        }
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
