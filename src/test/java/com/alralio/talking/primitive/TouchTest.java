/*
 * Tests home touches by design point: head and belly taps, horizontal swipes, the five action
 * buttons, the option panel's more button and the press-and-release every button shares. plays()
 * waits 0.3 s and checks the recorder's prefix and that the raw sound played; panel() reads
 * menuBg's scale in mainButtons, 0 collapsed and 0.8 expanded.
 */
package com.alralio.talking.primitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.alralio.talking.primitive.animation.SpeechRecorder;
import com.alralio.talking.primitive.manager.AdController;

import org.cocos2d.f.h;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TouchTest {

    private static void plays(String clip, int sound) {
        App.run(0.3);
        assertEquals(clip, SpeechRecorder.getInstance().getFramePrefix());
        assertTrue(clip, App.played(sound));
    }

    private static float panel() {
        h menuBg = App.get(App.get(App.scene(), "mainButtons"), "menuBg");
        return menuBg.getScaleX();
    }

    private static void more() {
        App.tap(430, 70);
        App.run(0.3);
    }

    @Test
    public void headBellyAndSwipesPlayTheirClipsAndSounds() {
        App.start();
        // Past the prologue, which refuses actions.
        App.run(4.5);
        App.tap(240, 480);
        plays("head/touchhead_", R.raw.touchhead);
        App.tap(240, 200);
        plays("belly/touchbelly_", R.raw.belly);
        // A rightward swipe plays the left turn; a leftward one, the right turn.
        App.swipe(100, 740, 300, 740);
        plays("turnl/turnleft_", R.raw.turnleft);
        App.swipe(300, 740, 100, 740);
        plays("turnr/turnright_", R.raw.turnright);

        // a drag that goes on past 160 plays its clip once, not again on every move
        App.touch(MotionEvent.ACTION_DOWN, 100, 740);
        App.touch(MotionEvent.ACTION_MOVE, 300, 740);
        App.run(0.1);
        int frame = SpeechRecorder.getInstance().getFrame();
        App.touch(MotionEvent.ACTION_MOVE, 320, 740);
        // The move past the threshold starts nothing, so the frame holds.
        assertEquals(frame, SpeechRecorder.getInstance().getFrame());
        App.touch(MotionEvent.ACTION_UP, 320, 740);
    }

    @Test
    public void actionButtonsPlayTheirClipsAndCloseTheMenuUnlessRecording() {
        App.start();
        App.run(4.5);
        float[] x = {430, 50, 430, 50, 50};
        float[] y = {610, 690, 690, 610, 70};
        int[] sounds = {R.raw.action1, R.raw.action2, R.raw.action3, R.raw.action4, R.raw.action5};
        for (int i = 0; i < 5; i++) {
            App.tap(x[i], y[i]);
            plays("action" + (i + 1) + "/action" + (i + 1) + "_", sounds[i]);
        }
        more();
        // An action tapped with the panel open collapses it.
        App.tap(50, 610);
        App.run(0.3);
        assertEquals(0, panel(), 0);
        more();
        // After (273,139), which the test name calls recording, the action plays but the panel
        // stays open.
        App.tap(273, 139);
        App.tap(50, 610);
        plays("action4/action4_", R.raw.action4);
        assertEquals(0.8, panel(), 1e-6);
    }

    @Test
    public void moreExpandsAndCollapsesThePanelWhoseButtonsTakeNoTapCollapsed() {
        App.start();
        // Collapsed, the panel's buttons take no tap: the state stays 1.
        App.tap(401, 139);
        App.run(0.1);
        assertEquals(1, AdController.getInstance().state);
        more();
        assertEquals(0.8, panel(), 1e-6);
        more();
        assertEquals(0, panel(), 0);
        App.tap(337, 75);
        App.run(0.1);
        assertEquals(1, AdController.getInstance().state);
    }

    /** Every button rests on it: it grows while held and acts 0.1 s after the release. */
    @Test
    public void aButtonGrowsWhileHeldAndActsJustAfterItsRelease() {
        App.start();
        App.run(4.5);
        h menu = App.get(App.get(App.scene(), "mainButtons"), "actionMenu");
        h button = menu.getChildren().get(1);
        App.touch(MotionEvent.ACTION_DOWN, 430, 610);
        // Held, the button is 0.96, 1.2 times its resting 0.8.
        assertEquals(0.96, button.getScaleX(), 1e-4);
        App.touch(MotionEvent.ACTION_UP, 430, 610);
        assertEquals(0.8, button.getScaleX(), 1e-4);
        // 0.05 s after release it has not acted; by 0.35 s it has.
        App.run(0.05);
        assertNotEquals("action1/action1_", SpeechRecorder.getInstance().getFramePrefix());
        plays("action1/action1_", R.raw.action1);

        // a press dragged off the button is abandoned: it acts not at all
        App.touch(MotionEvent.ACTION_DOWN, 50, 610);
        App.touch(MotionEvent.ACTION_MOVE, 50, 500);
        App.touch(MotionEvent.ACTION_UP, 50, 500);
        App.run(0.3);
        // Still the earlier action1 clip: nothing started.
        assertEquals("action1/action1_", SpeechRecorder.getInstance().getFramePrefix());
    }
}
