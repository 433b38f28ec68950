package com.alralio.talking.primitive.util;

import org.cocos2d.a.c.k;
import org.cocos2d.f.h;

public class ScaleButton extends org.cocos2d.e.d {

	protected ScaleButton(h normalSprite,
			h selectedSprite,
			h disabledSprite, h target, String selector) {
		super(normalSprite, selectedSprite, disabledSprite, target, selector);
	}


	/**
	 * One sprite serves as both the normal and the selected image, and there is no disabled image.
	 */
	public static ScaleButton create(h sprite, h receiver, String selector) {
		return new ScaleButton(sprite, sprite, null, receiver, selector);
	}

	@Override
	public void a() {
		super.a();
		if (e) {
			// Saved before enlarging so b() can restore the exact scale, e.g. 1.0 grows to 1.2 and
			// then returns to 1.0.
			originalScaleX = this.getScaleX();
			originalScaleY = this.getScaleY();
			this.setScaleX(originalScaleX * 1.2f);
			this.setScaleY(originalScaleY * 1.2f);
		}

	}

	@Override
	public void b() {
		if (e) {

			this.setScaleX(originalScaleX);
			this.setScaleY(originalScaleY);
		}
		super.b();
	}

	// activation is deferred until the delay below calls ccsActivate. The scale is restored first
	// by b(), so the shrink is visible during the 0.1 delay before activation.
	@Override
	public void c() {
		runAction(k.a(org.cocos2d.a.c.b.d(0.1f), org.cocos2d.a.b.a_2
				.a(this, "ccsActivate")));
	}

	public void ccsActivate() {
		// 手动调用父类的activate
		super.c();
	}

	float originalScaleX;
	float originalScaleY;
}
