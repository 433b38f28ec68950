// Engine stand-in: the sound engine, short sounds from raw resources through SoundPool.
package org.cocos2d.h;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class a_2 {
    private static a_2 instance;
    private final SoundPool pool = new SoundPool.Builder().setMaxStreams(8).build();
    private final SparseIntArray sounds = new SparseIntArray();
    private final SparseIntArray streams = new SparseIntArray();
    private float effectsVolume = 1;

    public static a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Effects volume. */
    public void b(float volume) {
        effectsVolume = volume;
    }

    /** Background music volume: no music is played here. */
    public void a(float volume) {
    }

    /** Preloads a sound. */
    public void a(Context context, int resId) {
        if (sounds.get(resId) == 0) {
            sounds.put(resId, pool.load(context, resId, 1));
        }
    }

    /** Plays a sound. */
    public void b(Context context, int resId) {
        a(context, resId);
        streams.put(resId, pool.play(sounds.get(resId), effectsVolume, effectsVolume, 1, 0, 1f));
    }

    /** Stops a sound. */
    public void c(Context context, int resId) {
        pool.stop(streams.get(resId));
    }

    /** Pauses all sounds. */
    public void b() {
        pool.autoPause();
    }

    /** Resumes the paused sounds. */
    public void c() {
        pool.autoResume();
    }
}
