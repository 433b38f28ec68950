/*
 * Lazily created singleton that maps game sound ids to raw resource ids and forwards them to the
 * org.cocos2d.h.a_2 singleton. preload loads every mapped resource, play and stop look the id up
 * first and only log when it is unmapped, and stopAll and resume forward calls that carry no id.
 */
package com.alralio.talking.primitive.manager;

import android.content.Context;
import android.util.Log;
import android.util.SparseIntArray;

import com.alralio.talking.primitive.R;

public class SoundManager {

	/**
	 * The field is static but filled by the private constructor, so it stays null until
	 * getInstance runs once. Its keys are sparse: 0, 5, 17, 23, 31, 9, 10, 13, 14, 15 and 40.
	 */
	public static SparseIntArray sounds;
	private static SoundManager instance;

	private SoundManager() {
		sounds = new SparseIntArray();
		sounds.put(0, R.raw.action1);
		sounds.put(5, R.raw.action2);
		sounds.put(17, R.raw.action3);
		sounds.put(23, R.raw.action4);
		sounds.put(31, R.raw.action5);
		sounds.put(9, R.raw.prologue);
		sounds.put(10, R.raw.belly);
		sounds.put(13, R.raw.touchhead);
		sounds.put(14, R.raw.turnleft);
		sounds.put(15, R.raw.turnright);
		sounds.put(40, R.raw.button);

	}

	public static SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}

		return instance;
	}
	private void setDefaultVolume(){
		org.cocos2d.h.a_2 sm = org.cocos2d.h.a_2.a();
		sm.b(1.0f);
		sm.a(1.0f);

	}

	public void play(int soundId) {
		try {
			// SparseIntArray.get returns 0 for a missing key, and resource ids are nonzero, so 0
			// means unmapped; for example, play(1) only logs. Exceptions are caught and logged
			// rather than thrown.
			if (sounds.get(soundId) > 0) {
				Log.e("开始播放", "**********" + soundId);
				org.cocos2d.h.a_2.a().b(org.cocos2d.f.c.e().b(), sounds.get(soundId));
			}

			else {
				Log.e("playgame", "sound source null");
			}
		} catch (Exception e) {
			Log.e("game", e.toString());
		}
	}



	public void preload(Context context) {
		setDefaultVolume();
		// Walks the map by index with valueAt, so each of the eleven mapped resources is passed
		// once.
		for (int i = 0; i < sounds.size(); i++) {
			org.cocos2d.h.a_2.a().a(context, sounds.valueAt(i));
		}
	}

	public void stopAll() {
		org.cocos2d.h.a_2.a().b();
	}

	public void stop(int soundId) {
		try {
			// Uses the same unmapped-id test as play, returning 0 for a missing key.
			if (sounds.get(soundId) > 0) {
				Log.e("停止播放", "**********" + soundId);
				org.cocos2d.h.a_2.a().c(org.cocos2d.f.c.e().b(), sounds.get(soundId));
			} else {
				Log.e("stopgame", "sound source null");
			}
		} catch (Exception e) {
			Log.e("game", e.toString());
		}
	}

	public void resume() {
		org.cocos2d.h.a_2.a().c();
	}
}
