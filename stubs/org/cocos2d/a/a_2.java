// Engine stand-in: an action run on a node, stepped by the director's frame loop over its
// duration; update(t) gets the share of the duration passed, 0 to 1. It may be started again.
package org.cocos2d.a;

public abstract class a_2 {
    protected org.cocos2d.f.h target;
    protected float duration;
    private float elapsed;
    private boolean firstTick;

    protected a_2(float duration) {
        this.duration = duration;
    }

    public void start(org.cocos2d.f.h target) {
        this.target = target;
        elapsed = 0;
        firstTick = true;
    }

    public void step(float dt) {
        if (firstTick) {
            firstTick = false;
        } else {
            elapsed += dt;
        }
        update(duration == 0 ? 1 : Math.min(1, elapsed / duration));
    }

    public boolean isDone() {
        return !firstTick && elapsed >= duration;
    }

    public void stop() {
    }

    protected void update(float t) {
    }
}
