// Engine stand-in: actions at the same time; it ends when all have ended.
package org.cocos2d.a.c;

public class l extends org.cocos2d.a.a_2 {
    private final org.cocos2d.a.a_2[] actions;

    private l(org.cocos2d.a.a_2[] actions) {
        // Duration stays 0 here, unlike cocos2d's spawn, which lasts as long as its longest
        // action.
        super(0);
        this.actions = actions;
    }

    public static l a(org.cocos2d.a.a_2... actions) {
        return new l(actions);
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        for (org.cocos2d.a.a_2 action : actions) {
            action.start(target);
        }
    }

    @Override
    public void step(float dt) {
        for (org.cocos2d.a.a_2 action : actions) {
            if (!action.isDone()) {
                action.step(dt);
                if (action.isDone()) {
                    action.stop();
                }
            }
        }
    }

    @Override
    public boolean isDone() {
        for (org.cocos2d.a.a_2 action : actions) {
            if (!action.isDone()) {
                return false;
            }
        }
        return true;
    }
}
