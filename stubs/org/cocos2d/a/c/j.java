// Engine stand-in: scales the node to a value.
package org.cocos2d.a.c;

public class j extends org.cocos2d.a.a_2 {
    private final float to;
    private float fromX;
    private float fromY;

    private j(float duration, float to) {
        super(duration);
        this.to = to;
    }

    public static j a(float duration, float scale) {
        return new j(duration, scale);
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        fromX = target.getScaleX();
        fromY = target.getScaleY();
    }

    @Override
    protected void update(float t) {
        target.setScaleX(fromX + (to - fromX) * t);
        target.setScaleY(fromY + (to - fromY) * t);
    }
}
