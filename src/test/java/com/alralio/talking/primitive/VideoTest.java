/*
 * Robolectric tests of the video feature, driven only by screen taps and simulated time. home()
 * gives each test a started app with the option panel open and an empty save folder, and record()
 * makes one recording with the video button; tests then tap play, save, share or close. Checks
 * read scene fields through App.get, the recorder's captured frame names, Robolectric's shadow
 * toasts, dialogs, audio data and started activities, and the files under Constants.savePath. The
 * order matters: home() comes before record(), and record() comes before any play, save or share
 * tap, since those act on the capture just made.
 */
package com.alralio.talking.primitive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;

import com.alralio.talking.primitive.animation.SpeechRecorder;
import com.alralio.talking.primitive.manager.PrefsManager;
import com.alralio.talking.primitive.util.Constants;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2d.f.h;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /** Starts the app, waits out the prologue, opens the option panel, empties the save folder. */
    private static void home() {
        App.start();
        App.run(4.5);
        App.tap(430, 70);
        App.run(0.2);
        // listFiles() gives null when the folder does not exist yet, and the loop condition allows
        // for that. Emptying the folder lets every test expect its first export to be numbered 1
        // and the folder to hold only what that test wrote.
        File[] old = new File(Constants.savePath).listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
    }

    /** Records for about the given time with the video button, then lets the panel grow. */
    private static void record(double seconds) {
        App.tap(273, 139);
        App.run(seconds);
        App.tap(273, 139);
        App.run(0.4);
    }

    /**
     * Reads the named field of the current scene; the result's type comes from the caller's
     * assignment.
     */
    private static <T> T home(String field) {
        return App.get(App.scene(), field);
    }

    /**
     * Copies the recorder's frame list, so a list or size taken now stays fixed while the recorder
     * goes on adding names.
     */
    private static List<String> captured() {
        return new ArrayList<>(App.<List<String>>get(SpeechRecorder.getInstance(), "frames"));
    }

    /**
     * All three conditions must hold, so a visible panel whose menu does not yet take touches
     * still counts as not showing.
     */
    private static boolean panelShows() {
        h panel = home("videoPanel");
        return panel.getVisible() && App.<Boolean>get(App.get(panel, "menu"), "touchEnabled")
                && !App.<h>get(App.scene(), "mainButtons").getVisible();
    }

    /** The n-th exported video: a real mp4 that ffmpeg wrote. */
    private static File mp4(int n) throws Exception {
        File file = new File(Constants.savePath + "TalkingPrimitiveVedio" + n + ".mp4");
        // Longer than 8 bytes, so that bytes 4 to 7 read below exist.
        assertTrue(file + " written", file.length() > 8);
        // In an mp4 the first box's type follows its 4-byte size at bytes 4 to 7, and is "ftyp".
        byte[] box = Arrays.copyOfRange(Files.readAllBytes(file.toPath()), 4, 8);
        assertEquals("ftyp", new String(box, "US-ASCII"));
        return file;
    }

    /** Records 1 s and shares it unsaved; returns what was sent. */
    private static Intent share() {
        home();
        record(1);
        App.tap(240, 480);
        // getNextStartedActivity takes the intent off Robolectric's queue, so a later call gets
        // the next activity started, not this one again.
        return shadowOf(App.activity).getNextStartedActivity();
    }

    @Test
    public void videoButtonRecordsWithABlinkingLogoUntilPressedAgainThenThePanelShows() {
        home();
        h buttons = home("mainButtons");
        h logo = App.get(buttons, "videoLogo");
        h goal = App.get(buttons, "videoGoal");
        // The first tap starts recording, and the logo and its goal show at once.
        App.tap(273, 139);
        assertTrue(logo.getVisible() && goal.getVisible());
        int opacity = logo.getOpacity();
        // Within 0.15 s the blink must already have changed the logo's opacity.
        App.run(0.15);
        assertNotEquals(opacity, logo.getOpacity());
        int frames = captured().size();
        App.run(0.5);
        assertTrue(captured().size() > frames);
        assertFalse(panelShows());

        // The second tap stops recording. After 0.4 s the panel is up and capture has ended, so
        // the frame count no longer grows.
        App.tap(273, 139);
        App.run(0.4);
        assertFalse(logo.getVisible() || goal.getVisible());
        assertTrue(panelShows());
        frames = captured().size();
        App.run(0.5);
        assertEquals(frames, captured().size());
    }

    @Test
    public void playShowsTheCapturedFramesInOrderWithTheRecordedSoundThenThePanelReturns() {
        home();
        record(1); // captures 1.2 s: from 0.1 s after the first release to 0.1 s after the second
        List<String> frames = captured();
        double[] seconds = {0};
        // Adds each played buffer's length in seconds, as bytes / (sample rate × bytes per frame).
        // At 16 kHz 16-bit mono that is 32000 bytes a second, so 1.2 s is about 38400 bytes.
        ShadowAudioTrack.addAudioDataListener((track, audio, format) -> seconds[0] +=
                audio.length / (double) (format.getSampleRate() * format.getFrameSizeInBytes()));
        App.tap(240, 600);
        assertFalse(panelShows());
        h sprite = App.get(home("prologue"), "prologueSprite");
        List<String> shown = new ArrayList<>();
        // At most 200 steps of 0.01 s, about 2 s, so a panel that never returns ends the loop and
        // fails below instead of hanging.
        for (int i = 0; i < 200 && !panelShows(); i++) {
            String name = App.get(sprite, "textureFile");
            // Only changes of texture are kept, so a frame shown over several steps counts once
            // and the list can be compared with the captured names.
            if (shown.isEmpty() || !name.equals(shown.get(shown.size() - 1))) {
                shown.add(name);
            }
            App.run(0.01);
        }
        assertTrue(panelShows());
        assertEquals(frames, shown);
        assertEquals(1.2, seconds[0], 0.1);
    }

    @Test
    public void saveExportsAnMp4OnceAndLeavesNoFramesOrSound() throws Exception {
        home();
        record(1);
        App.tap(240, 360);
        mp4(1);
        // The saved-video count preference goes from 0 to 1 with this first export, which is why
        // the file is number 1.
        assertEquals(1, PrefsManager.getInstance().get("vediocount", 0));
        String[] left = new File(Constants.savePath).list();
        assertArrayEquals(new String[] {"TalkingPrimitiveVedio1.mp4"}, left);
        // The export shows a progress dialog, which must be dismissed by now.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && !progress.isShowing());
        assertEquals("video save:" + Constants.savePath, ShadowToast.getTextOfLatestToast());

        // A second save tap must show no new toast (the count stays 1) and write nothing.
        App.tap(240, 360);
        assertEquals(1, ShadowToast.shownToastCount());
        assertArrayEquals(left, new File(Constants.savePath).list());
    }

    @Test
    public void aFrameFileThatCannotBeOpenedEndsTheFramesAndThoseBeforeItStillBecomeTheMp4()
            throws Exception {
        home();
        record(1);
        // A directory at this frame file's path cannot be opened as a file, and the mp4 must be
        // written anyway.
        new File(Constants.savePath + "vedioaction001.jpg").mkdirs();
        App.tap(240, 360);
        mp4(1);
    }

    @Test
    public void shareExportsAnUnsavedVideoThenSendsThatMp4() throws Exception {
        Intent sent = share();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(Uri.fromFile(mp4(1)), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void closeGoesBackToThePrologueAndTheMainButtonsAndSaveWorksAgain() throws Exception {
        home();
        record(1);
        App.tap(240, 360);
        // This close tap comes after a save; recording from the main buttons must then work again.
        App.tap(240, 240);
        assertEquals("prologue/prologue_", SpeechRecorder.getInstance().getFramePrefix());
        assertTrue(App.<h>get(App.scene(), "mainButtons").getVisible());
        assertFalse(App.<h>get(App.scene(), "videoPanel").getVisible());
        // The second export is numbered 2, because the count preference is 1 and the first mp4 was
        // kept.
        record(1);
        App.tap(240, 360);
        mp4(2);
    }

    @Test
    public void fifteenSecondsOfCaptureStopTheRecordingOnceAndTheHiddenButtonsTakeNoTaps() {
        home();
        h logo = App.get(home("mainButtons"), "videoLogo");
        App.tap(273, 139);
        // At 14.6 s the logo still shows, so recording has not stopped early.
        App.run(14.6);
        assertTrue(logo.getVisible());
        assertFalse(panelShows());
        // 14.6 + 1.5 = 16.1 s leaves room past the 15 s cap for the stop and for the panel to come
        // up.
        App.run(1.5);
        assertFalse(logo.getVisible());
        assertTrue(panelShows());

        // A tap where a hidden main button sat must not start its action, so the frame prefix must
        // not become action1's.
        App.tap(430, 610);
        assertNotEquals("action1/action1_", SpeechRecorder.getInstance().getFramePrefix());
        assertTrue(panelShows());
    }

    @Test
    public void afterAShareSaveOnlyToastsAndShareSendsTheSameMp4Again() throws Exception {
        share();
        // After a share the mp4 already exists, so save only toasts "video saved:", unlike "video
        // save:" on a first export. The count and the file list stay at 1.
        App.tap(240, 360);
        assertEquals("video saved:" + Constants.savePath, ShadowToast.getTextOfLatestToast());
        App.tap(240, 480);
        // share() already took the first intent off the queue, so this is the second one, and it
        // must name the same file.
        Intent second = shadowOf(App.activity).getNextStartedActivity();
        assertEquals(Uri.fromFile(mp4(1)), second.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(1, PrefsManager.getInstance().get("vediocount", 0));
        assertEquals(1, new File(Constants.savePath).list().length);
    }

    @Test
    public void whileRecordingTheListenClipIsCapturedAsMouthFramesAndTheSpeakClipNotAtAll() {
        home();
        App.tap(273, 139);
        SpeechRecorder recorder = SpeechRecorder.getInstance();
        // Calls the listen-start callback directly instead of making sound at the microphone.
        recorder.RP_OnStartRecord();
        int before = captured().size();
        App.run(0.5);
        // Keeps only the names added since then; captured() gives a fresh copy on each call.
        List<String> listen = captured().subList(before, captured().size());
        assertTrue(listen.size() > 4);
        for (int i = 0; i < listen.size(); i++) {
            // The listen frames are the speak frames, in order and numbered from 001 in three
            // digits.
            assertEquals(String.format("speak/speak_%03d.jpg", i + 1), listen.get(i));
        }
        // Once the play callback comes, the speak prefix stays but nothing more is captured for
        // 0.5 s.
        recorder.RP_OnStartPlay();
        before = captured().size();
        App.run(0.5);
        assertEquals("speak/speak_", recorder.getFramePrefix());
        assertEquals(before, captured().size());
    }
}
