// Engine stand-in: rotates the node by an angle, in degrees clockwise.
package org.cocos2d.a.c;

public class i extends org.cocos2d.a.a_2 {
    private final float angle;
    private float from;

    private i(float duration, float angle) {
        super(duration);
        this.angle = angle;
    }

    public static i a(float duration, float angle) {
        return new i(duration, angle);
    }

    @Override
    public void start(org.cocos2d.f.h target) {
        super.start(target);
        from = target.getRotation();
    }

    @Override
    protected void update(float t) {
        target.setRotation(from + angle * t);
    }
}
