package com.alralio.talking.primitive.manager;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Tracks which screen is showing and announces banner and interstitial changes by broadcast. Both
 * action strings must match the filter MainActivity registers.
 */
public class AdController {

	public int state;
	public int previousState;
	public final static int BASE = 1;
	public final static int FAMILY = 2;
	public final static int PHOTO = 3;
	public final static int GAME = 4;
	public final static int PUZZLE = 5;
	private static AdController instance = null;
	private AdController() {
		state = BASE;
		previousState = BASE;
	}

	public static AdController getInstance() {
		if (instance == null) {
			instance = new AdController();

		}

		return instance;
	}

	/**
	 * Only BASE, FAMILY and GAME do scene work. Any other value only updates
	 * the state fields.
	 */
	public void setState(int state) {
		switch (state) {
		case BASE:
			org.cocos2d.f.c.e().b(com.alralio.talking.primitive.screen.MenuLayer.create());
			broadcastAd(true, "0");
			break;
		case FAMILY:
			showInterstitial();
			org.cocos2d.f.c.e()
					.b(com.alralio.talking.primitive.screen.ActionLayer.create());
			broadcastAd(true, "1");
			break;
		case GAME:
			showInterstitial();
			org.cocos2d.f.c.e().b(com.alralio.talking.primitive.frames.DoubleFrame.create());
			broadcastAd(true, "1");
			break;
		}
		// previousState must be copied before state is overwritten, or handleBack loses where
		// PUZZLE came from.
		previousState = this.state;
		this.state = state;

	}

	public void showBitmap(Bitmap bitmap) {
		org.cocos2d.f.c.e().b(
				com.alralio.talking.primitive.frames.FramedBitmap
						.create(bitmap));
		broadcastAd(false, "1");
		previousState = this.state;
		this.state = PUZZLE;
	}

	/**
	 * Leaves the state at PHOTO, so back from a picture shown later returns to BASE.
	 */
	public void showBubble(String picturePath, String backgroundPath) {
		org.cocos2d.f.c.e()
				.b(com.alralio.talking.primitive.screen.BubbleLayer.create(picturePath,
						backgroundPath));
		broadcastAd(false, "1");
		previousState = this.state;
		this.state = PHOTO;
		showInterstitial();
	}

	/**
	 * AdReceiver treats gravity "1" as bottom and any other value as top.
	 */
	public void broadcastAd(boolean isShow, String gravity) {

		Intent intent = new Intent("com.alralio.talking.primitive.ads");
		if (isShow) {
			intent.putExtra("isShow", "1");
		} else {
			intent.putExtra("isShow", "0");
		}
		intent.putExtra("gravity", gravity);
		org.cocos2d.f.c.e().b().sendBroadcast(intent);
	}

	public void showInterstitial() {
		Intent intent = new Intent("com.alralio.talking.primitive.interstitial");
		org.cocos2d.f.c.e().b().sendBroadcast(intent);
	}

	// returns true when there is no screen to go back to and the exit prompt should be shown
	public boolean handleBack() {
		// BASE, and any state not listed below, keeps this true, so the exit prompt shows.
		boolean needPromptExit = true;
		switch (state) {
		case FAMILY:
			setState(BASE);
			needPromptExit = false;
			break;
		case PHOTO:
			setState(BASE);
			needPromptExit = false;
			break;
		case GAME:
			setState(BASE);
			needPromptExit = false;
			break;
		case PUZZLE:
			if(previousState == PHOTO){
				setState(BASE);
			} else {
				setState(GAME);
			}
			needPromptExit = false;
			break;
		}

		return needPromptExit;
	}
}
