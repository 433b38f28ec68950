/*
 * Checks a fresh start: home scene, visible banner, and the prologue clip advancing frame by frame
 * with its sound played.
 */
package com.alralio.talking.primitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alralio.talking.primitive.animation.SpeechRecorder;
import com.alralio.talking.primitive.screen.MenuLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startRunsTheHomeSceneAndPlaysThePrologueFrameByFrame() {
        App.start();
        assertTrue(App.scene() instanceof MenuLayer);
        View banner = App.get(App.activity, "adLayout");
        assertEquals(View.VISIBLE, banner.getVisibility());

        SpeechRecorder recorder = SpeechRecorder.getInstance();
        assertEquals("prologue/prologue_", recorder.getFramePrefix());
        // 0.1 s first, so the clip is running before the count.
        App.run(0.1);
        int first = recorder.getFrame();
        App.run(0.4);
        // Five frames in 0.4 s: one each 0.08 s.
        assertEquals(first + 5, recorder.getFrame());
        assertTrue(App.played(R.raw.prologue));
    }
}
