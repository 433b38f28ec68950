// Engine stand-in: moves the node to a point.
package org.cocos2d.a.c;

public class h extends org.cocos2d.a.a_2 {
    private final org.cocos2d.j.c to;
    private org.cocos2d.j.c from;

    private h(float duration, org.cocos2d.j.c to) {
        super(duration);
        this.to = to;
    }

    public static h b(float duration, org.cocos2d.j.c to) {
        return new h(duration, to);
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        from = target.getPosition();
    }

    @Override
    protected void update(float t) {
        target.setPosition(from.a + (to.a - from.a) * t, from.b + (to.b - from.b) * t);
    }
}
