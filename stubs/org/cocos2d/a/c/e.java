// Engine stand-in: fades the node's opacity to a value.
package org.cocos2d.a.c;

public class e extends org.cocos2d.a.a_2 {
    private final int to;
    private int from;

    protected e(float duration, int to) {
        super(duration);
        this.to = to;
    }

    public static e a(float duration, int opacity) {
        return new e(duration, opacity);
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        from = target.getOpacity();
    }

    @Override
    protected void update(float t) {
        target.setOpacity(Math.round(from + (to - from) * t));
    }
}
