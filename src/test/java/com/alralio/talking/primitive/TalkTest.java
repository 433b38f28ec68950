/*
 * Tests talking with a scripted microphone: an AudioRecord source fills each read with a square
 * wave of the set loudness and counts samples taken. clips() polls the recorder's prefix and frame
 * every 0.02 s to list clips as they start. The tests check random idle clips, the listen, speak
 * and speakend run with the spoken length against the voice heard, and that the prologue refuses
 * an action whose sound waits for its trigger frame.
 */
package com.alralio.talking.primitive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.alralio.talking.primitive.animation.SpeechRecorder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

@RunWith(RobolectricTestRunner.class)
public class TalkTest {
    private int level; // the voice's loudness: samples alternate +level, -level
    private int fed;   // samples read from the microphone

    /** Starts the app with a microphone that hears the voice. */
    private void start() {
        // Must be set before start() creates the AudioRecord.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Even indices get +level, odd ones -level; level 0 is silence.
                    buffer[offset + i] = (short) (i % 2 == 0 ? level : -level);
                }
                // Counts every sample asked for, measuring how fast the app reads.
                fed += size;
                return size;
            }
        });
        App.start();
    }

    private static SpeechRecorder engine() {
        return SpeechRecorder.getInstance();
    }

    /** The clip playing, then a new entry each time one starts over the next seconds. */
    private List<String> clips(double seconds) {
        List<String> clips = new ArrayList<>();
        String prefix = null;
        // Steps of 0.02 s, e.g. 8 seconds give 400 steps.
        for (int t = 0, frame = 0; t < seconds / 0.02; t++) {
            App.run(0.02);
            // A new entry when the prefix changes or the frame goes back; the first step always
            // adds, since prefix starts null.
            if (engine().getFrame() < frame || !engine().getFramePrefix().equals(prefix)) {
                clips.add(prefix = engine().getFramePrefix());
            }
            frame = engine().getFrame();
        }
        return clips;
    }

    @Test
    public void idleClipsFollowAtRandomNeverTwiceRunningAndTheMicrophoneListens() {
        start();
        level = 1000; // a quiet room: not over the voice level, so it starts no listen clip
        App.run(4.5);
        int heard = fed;
        List<String> clips = clips(8);
        // At least 90% of 8 s at 16000 samples a second is read while idle.
        assertTrue(fed - heard > 8 * 16000 * 0.9);
        assertTrue(clips.size() > 5);
        for (int i = 0; i < clips.size(); i++) {
            assertTrue(clips.get(i), clips.get(i).matches("idle[123]/idle[123]_"));
            // Never the same idle clip twice in a row.
            assertTrue(i == 0 || !clips.get(i).equals(clips.get(i - 1)));
        }
    }

    @Test
    public void aVoiceIsListenedToThenSpokenBackHigherAndIdleFollows() {
        start();
        App.run(4.5);
        List<Integer> written = new ArrayList<>(); // samples written, then voice samples heard
        int[] voice = new int[1];                   // fed when the voice began
        // Per write: its samples, two bytes each, then the voice samples read so far; the speak
        // clip must be on.
        ShadowAudioTrack.addAudioDataListener((track, bytes, format) -> {
            written.add(bytes.length / 2);
            written.add(fed - voice[0]);
            assertEquals("speak/speak_", engine().getFramePrefix());
        });
        // Loud enough for a voice; 0.06 s later listening has begun.
        level = 3000;
        App.run(0.06);
        // The voice counts as starting 800 samples back.
        voice[0] = fed - 800;
        assertEquals("listen/listen_", engine().getFramePrefix());
        App.run(0.5);
        level = 0;
        // Distinct, so the looping speak clip is listed once.
        List<String> clips = clips(5).stream().distinct().toList(); // the speak clip loops
        assertEquals(Arrays.asList("listen/listen_", "speak/speak_", "speakend/speakend_"),
                clips.subList(0, 3));
        assertTrue(clips.get(3).startsWith("idle"));
        assertEquals(2, written.size());
        // One write of two thirds the samples heard, e.g. 24000 heard give 16000 written: spoken
        // back higher.
        assertEquals(written.get(1) * 2 / 3, (int) written.get(0));
    }

    @Test
    public void theProloguesOffsetBitsRefuseAnActionAndItsSoundPlaysAtItsTriggerFrame() {
        start();
        App.run(1);
        // At 1 s, during the prologue, the action tap is ignored; at 4.5 s it is taken.
        App.tap(430, 610);
        assertEquals("prologue/prologue_", engine().getFramePrefix());
        App.run(3.5);
        App.touch(MotionEvent.ACTION_DOWN, 430, 610);
        App.touch(MotionEvent.ACTION_UP, 430, 610);
        boolean started = false; // the sound plays at frame 2, not before
        // Up to 40 steps of 0.01 s, until action1 is past frame 2.
        for (int i = 0; i < 40 && !(started && engine().getFrame() > 2); i++) {
            App.run(0.01);
            started |= engine().getFramePrefix().equals("action1/action1_");
            // The sound must play exactly once the action clip is on at frame 2 or later.
            assertEquals(started && engine().getFrame() >= 2, App.played(R.raw.action1));
        }
        assertTrue(App.played(R.raw.action1));
    }
}
