// Engine stand-in: moves the node by an offset.
package org.cocos2d.a.c;

public class g extends org.cocos2d.a.a_2 {
    private final org.cocos2d.j.c delta;
    private org.cocos2d.j.c from;

    private g(float duration, org.cocos2d.j.c delta) {
        super(duration);
        this.delta = delta;
    }

    public static g a(float duration, org.cocos2d.j.c delta) {
        return new g(duration, delta);
    }

    /** The same move back. */
    public g g() {
        return new g(duration, org.cocos2d.j.c.c(-delta.a, -delta.b));
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        from = target.getPosition();
    }

    @Override
    protected void update(float t) {
        target.setPosition(from.a + delta.a * t, from.b + delta.b * t);
    }
}
