/*
 * Covers the home scene's stones layer and the banner. The stones test follows the cloud, a rolled
 * stone and an animated spot through timed runs and taps, reading their nodes from the scene's
 * stones field. The banner test swaps in a SoundPool shadow recording autoPause and autoResume,
 * pauses and resumes the activity, then walks the screens, checking the banner's visibility and
 * that its layout params are the very object in the named activity field.
 */
package com.alralio.talking.primitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.SoundPool;
import android.view.View;

import com.alralio.talking.primitive.animation.SpeechRecorder;

import org.cocos2d.f.h;
import org.cocos2d.f.j;
import org.cocos2d.f.k;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class StonesAndBannerTest {

    /** SoundPool's pause of all sounds, seen. */
    @Implements(SoundPool.class)
    public static class Pool extends ShadowSoundPool {
        /**
         * Static, so the test reads it without the shadow instance; pause sets it, resume clears
         * it.
         */
        static boolean paused;

        @Implementation
        protected void autoPause() {
            paused = true;
        }

        @Implementation
        protected void autoResume() {
            paused = false;
        }
    }

    private static <T> T stones(String field) {
        return App.get(App.get(App.scene(), "stones"), field);
    }

    private static void at(h node, float x, float y) {
        // Two design points either way, since moving nodes are sampled between looper steps.
        assertEquals(x, node.getPosition().a, 2);
        assertEquals(y, node.getPosition().b, 2);
    }

    private static void banner(int visibility, String params) {
        App.run(0.5);
        View banner = App.get(App.activity, "adLayout");
        assertEquals(visibility, banner.getVisibility());
        if (params != null) {
            // Same object, not equal values.
            assertSame(App.get(App.activity, params), banner.getLayoutParams());
        }
    }

    @Test
    public void stonesRollAwayAndBackTheSpotAnimatesAndTheCloudStartsOver() {
        App.start();
        j cloud = stones("cloud");
        // At 22 s the cloud is at (90,462.5); by 43.9 s it is past x -185; by 44.2 s it starts
        // over at (367,445).
        App.run(22);
        at(cloud, 90, 462.5f);
        App.run(21.9);
        assertTrue(cloud.getPosition().a < -185);
        App.run(0.3);
        at(cloud, 367, 445);

        j stone = stones("stone1");
        // The tapped stone is at x 0 after 1.3 s and back at 430 five seconds later.
        App.tap(430, 370);
        App.run(1.3);
        at(stone, 0, 370);
        App.run(5);
        at(stone, 430, 370);

        j spot = stones("stoneAnimSprite");
        k first = spot.displayedFrame();
        // A tap changes the spot's frame; once that ends, another tap changes it again.
        App.tap(340, 300);
        App.run(0.5);
        assertNotSame(first, spot.displayedFrame());
        App.run(1);
        k last = spot.displayedFrame();
        App.tap(340, 300);
        App.run(0.5);
        assertNotSame(last, spot.displayedFrame());
    }

    @Test
    @Config(shadows = Pool.class)
    public void bannerFollowsTheScreenAndPauseStopsSoundsAndEngine() {
        App.start();
        App.run(0.5);
        App.controller.pause();
        assertTrue(Pool.paused);
        int frame = SpeechRecorder.getInstance().getFrame();
        App.run(1);
        // The frame holds while paused and moves on after resume.
        assertEquals(frame, SpeechRecorder.getInstance().getFrame());
        App.controller.resume();
        assertFalse(Pool.paused);
        App.run(0.5);
        assertTrue(SpeechRecorder.getInstance().getFrame() > frame);

        // The banner sits top centre at home and at the bottom on the family page and the picker.
        banner(View.VISIBLE, "centerTopParams");
        App.option(337, 75);
        banner(View.VISIBLE, "bottomParams");
        App.tap(240, 120);
        banner(View.VISIBLE, "centerTopParams");
        App.option(401, 139);
        banner(View.VISIBLE, "bottomParams");
        App.tap(240, 500);
        App.run(2);
        // The puzzle hides it; closing the puzzle and then the picker brings it back, and the
        // photo screen hides it again.
        banner(View.GONE, null);
        App.tap(440, 752);
        App.tap(240, 114);
        banner(View.VISIBLE, "centerTopParams");
        App.option(337, 139);
        banner(View.GONE, null);
    }
}
