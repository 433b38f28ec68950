/*
 * Animates two stones, a stone spot and a looping cloud in response to touches. A touched stone
 * plays the shared 13-frame animation and slides away and back, while the spot plays its own
 * 1.5-second run. Ready flags block a second start until the matching callback (ccsSetTag or
 * ccsSetStone) sets them again.
 */
package com.alralio.talking.primitive.scene;

import android.view.MotionEvent;

import java.util.ArrayList;

public class StoneScene extends org.cocos2d.d.a_2 {

	private org.cocos2d.f.a_2 stoneFrames;

	boolean tagged;
	boolean stonesReady;
	boolean stone1Ready;
	boolean stone2Ready;
	org.cocos2d.f.l frameCache = org.cocos2d.f.l.a();
    private org.cocos2d.f.j cloud;
    private org.cocos2d.f.j stone1;
    private org.cocos2d.f.j stone2;
	ArrayList items = new ArrayList();
    private org.cocos2d.j.d touchArea;
	private org.cocos2d.f.j stoneAnimSprite;

	/**
	 * Two stones, the stone spot with its frame animation, and the drifting cloud. The stones
	 * sit at the heights where ccsSetP and ccsSetP2 bring them back.
	 */
	public StoneScene() {
		// Frames stone_000 to stone_012 are loaded once here and reused by both stone animations.
		stoneFrames = org.cocos2d.f.a_2.a("stone", 0.5f);
		for (int i = 0; i < 13; i++) {
			stoneFrames.a(frameCache.b(String.format("stone_%03d.png", i)));
		}
		stone1 = org.cocos2d.f.j.a("stone_000.png", true);
		stone1.setPosition(430, 370);
		addChild(stone1);
		stone2 = org.cocos2d.f.j.a("stone_000.png", true);
		stone2.setPosition(50, 420);
		addChild(stone2);
		stoneAnimSprite = org.cocos2d.f.j.a("stone_000.png", true);
		stoneAnimSprite.setPosition(340, 300);
		addChild(stoneAnimSprite);
		// The spot's bounding box is captured once, so later moves of stoneAnimSprite do not
		// change the touch area.
		touchArea = stoneAnimSprite.getBoundingBox();
		cloud = org.cocos2d.f.j.a("cloud.png");
		addChild(cloud);
		ccsinitCloud();
		stone1Ready = true;
		stone2Ready = true;
		stonesReady = true;
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
	    // 点击石头或触摸区域时播放动画，动画结束后通过回调恢复状态
	    org.cocos2d.j.c touch = org.cocos2d.f.c.e().a(
				org.cocos2d.j.c.c(event.getX(), event.getY()));
	    
		// The three checks are independent ifs, so one touch inside overlapping areas can start
		// several animations.
		if (stone1.getBoundingBox().a(touch.a, touch.b) && this.stone1Ready) {
			this.stone1Ready = false;
			stone1.runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.a_2.a(this.stoneFrames),
					org.cocos2d.a.b.a_2.a(this, "ccsSetTag")));
			ccsMoveScale(stone1, 1);
		}

		if (stone2.getBoundingBox().a(touch.a, touch.b) && this.stone2Ready) {
			this.stone2Ready = false;
			stone2.runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.a_2.a(this.stoneFrames),
					org.cocos2d.a.b.a_2.a(this, "ccsSetTag")));
			ccsMoveScale(stone2, 2);
		}

		if (touchArea.a(touch.a, touch.b) && stonesReady) {
			this.stonesReady = false;
			// 加动画
			org.cocos2d.f.a_2 fs = org.cocos2d.f.a_2.a("");
			for (int i = 0; i < 13; i++) {
				fs.a(frameCache.b(String.format("stone_%03d.png", i)));
			}
			org.cocos2d.a.c.a_2 anim = org.cocos2d.a.c.a_2.a(1.5f, fs, false);
			stoneAnimSprite.runAction(org.cocos2d.a.c.k.a(anim, org.cocos2d.a.b.a_2.a(this, "ccsSetStone")));
		}
		return super.ccTouchesBegan(event);
	}

    /**
     * 石头先向左移动，回调重置位置后再移回原处
     */
	public void ccsMoveScale(final org.cocos2d.f.j stone, int num) {

		float x = stone.getPosition().a;
		float y = stone.getPosition().b;
		
		if (num == 1) {
			// The first step receives the offset (-2x, 0), so stone 1 at x = 430 gets -860;
			// ccsSetP then puts it at x = 500, and the last step returns it to the (x, y) read on
			// entry.
			stone.runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.g.a(3.0f, org.cocos2d.j.c
					.c(-x * 2, 0)), org.cocos2d.a.b.a_2.a(this, "ccsSetP"), org.cocos2d.a.c.h
					.b(3.0f, org.cocos2d.j.c.c(x, y))));

		} else if (num == 2) {
			stone.runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.g.a(3.0f, org.cocos2d.j.c.c(-x, 0)),
					org.cocos2d.a.b.a_2.a(this, "ccsSetP2"), org.cocos2d.a.c.h.b(3.0f, org.cocos2d.j.c
							.c(x, y))));

		}
	}

	public void ccsSetP() {
		stone1.setPosition(org.cocos2d.j.c.c(500, 370));
	}

	public void ccsSetP2() {
		stone2.setPosition(org.cocos2d.j.c.c(500, 420));
	}

	public void ccsSetStone() {
		this.stonesReady = true;
	}

	/**
	 * Each stone's animation ends here and re-arms both stones, not only the one that was touched.
	 */
	public void ccsSetTag() {
		this.stone1Ready = true;
		this.stone2Ready = true;
		this.tagged = true;
	}

	public void ccsinitCloud() {
		cloud.setPosition(370, 445);
		// The action's callback is ccsinitCloud itself, so the cloud resets to (370, 445) and
		// repeats its 44-second drift forever.
		cloud.runAction(org.cocos2d.a.c.k.a(org.cocos2d.a.c.h
				.b(44, org.cocos2d.j.c.c(-190, 480)), org.cocos2d.a.b.a_2.a(this,"ccsinitCloud")));
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		a(true);
	}
}
