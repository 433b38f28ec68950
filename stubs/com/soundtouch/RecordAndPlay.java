// Stand-in: a small replacement for an outside voice record/playback library that can't be had
// here. It catches a voice on the microphone, plays it back pitched up, and keeps a sound track
// of the played voices for the video export. 16 kHz 16-bit mono. All runs on the main looper,
// where its callers are: the microphone is read every 50 ms, a read whose mean absolute amplitude
// is over 1000 is voice; a listen starts at the first loud read and keeps every read after it (at
// most 10 s); endListen() ends it once 0.4 s were quiet, and the voice plays 1.5 times higher.
package com.soundtouch;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class RecordAndPlay {

    public interface RPListener {
        void RP_OnError();
        void RP_OnStartPlay();
        void RP_OnStartRecord();
        void RP_OnStopPlay();
        void RP_OnStopRecord();
    }

    private static final int RATE = 16000;
    private static final int CHUNK = RATE / 20; // one 50 ms read

    private final RPListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final short[] chunk = new short[CHUNK];
    private final short[] voice = new short[RATE * 10];
    private int voiceLen;
    private int quiet;
    private boolean listening;
    private boolean playing;
    private AudioRecord mic;
    private AudioTrack videoPlayer;
    private short[] spoken;       // the pitched voice playing, until put into the track
    private long videoStart = -1; // uptime of starVedio, -1 while no track is open
    private short[] track = new short[0];
    private final Runnable tick = this::read;
    private final Runnable videoDone = () -> videoPlayer = release(videoPlayer);

    public RecordAndPlay(RPListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        if (mic != null) {
            return;
        }
        try {
            mic = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, RATE * 2);
            mic.startRecording();
            handler.postDelayed(tick, 50);
        } catch (RuntimeException e) {
            mic = null;
            listener.RP_OnError();
        }
    }

    /** Microphone off; an unfinished listen is dropped, a playback goes on. */
    public void StopRecord() {
        handler.removeCallbacks(tick);
        if (mic != null) {
            mic.release();
            mic = null;
        }
        clearRecordData();
    }

    public boolean islistening() {
        return listening;
    }

    public void endListen() {
        if (!listening || playing || quiet < RATE * 2 / 5) {
            return;
        }
        short[] p = spoken = new short[voiceLen * 2 / 3];
        for (int i = 0; i < p.length; i++) { // every 1.5th sample, linearly interpolated
            int j = i * 3 / 2;
            p[i] = (short) (i % 2 == 0 ? voice[j] : (voice[j] + voice[j + 1]) / 2);
        }
        clearRecordData();
        playing = true;
        listener.RP_OnStopRecord();
        listener.RP_OnStartPlay();
        AudioTrack t = play(p);
        handler.postDelayed(() -> {
            release(t);
            playing = false;
            listener.RP_OnStopPlay();
        }, p.length * 1000L / RATE);
    }

    public void clearRecordData() {
        listening = false;
        voiceLen = 0;
        quiet = 0;
    }

    public void starVedio() {
        videoStart = SystemClock.uptimeMillis();
        track = new short[0];
    }

    /** Puts the voice being played into the open track at this moment. */
    public void startSpeak() {
        if (videoStart >= 0 && spoken != null) {
            int at = sinceStart();
            track = Arrays.copyOf(track, Math.max(track.length, at + spoken.length));
            System.arraycopy(spoken, 0, track, at, spoken.length);
        }
        spoken = null;
    }

    public void endSpeak() {
        spoken = null;
    }

    /** Closes the track at its length: silence except where voices were put. */
    public void stopVedio() {
        if (videoStart >= 0) {
            track = Arrays.copyOf(track, sinceStart());
            videoStart = -1;
        }
    }

    public void playVedioSound() {
        stopVideoSound();
        videoPlayer = play(track);
        handler.postDelayed(videoDone, track.length * 1000L / RATE);
    }

    /** Writes the video sound track as a 16-bit PCM mono WAV; n is not used. */
    public void SaveAudioFile(String path, int n) throws IOException {
        int len = track.length * 2;
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + len).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(len);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(b.array());
            out.write(pcm(track));
        }
    }

    public void clearVedioData() {
        track = new short[0];
        videoStart = -1;
        spoken = null;
    }

    /** Microphone and video sound off; a voice playing back goes on. */
    public void stopRecordAnVedio() {
        StopRecord();
        stopVideoSound();
    }

    private int sinceStart() {
        return (int) ((SystemClock.uptimeMillis() - videoStart) * RATE / 1000);
    }

    private void stopVideoSound() {
        handler.removeCallbacks(videoDone);
        videoPlayer = release(videoPlayer);
    }

    // one read of the microphone; while a voice plays back, what it hears is dropped
    private void read() {
        int n = mic.read(chunk, 0, CHUNK, AudioRecord.READ_NON_BLOCKING);
        handler.postDelayed(tick, 50);
        if (n <= 0 || playing) {
            return;
        }
        long sum = 0;
        for (int i = 0; i < n; i++) {
            sum += Math.abs(chunk[i]);
        }
        boolean loud = sum / n > 1000;
        if (!listening && !loud) {
            return;
        }
        int k = Math.min(n, voice.length - voiceLen);
        System.arraycopy(chunk, 0, voice, voiceLen, k);
        voiceLen += k;
        quiet = loud ? 0 : quiet + n;
        if (!listening) {
            listening = true;
            listener.RP_OnStartRecord();
        }
    }

    private static AudioTrack play(short[] s) {
        if (s.length == 0) {
            return null;
        }
        AudioTrack t = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, s.length * 2, AudioTrack.MODE_STATIC);
        t.write(pcm(s), 0, s.length * 2);
        t.play();
        return t;
    }

    private static AudioTrack release(AudioTrack t) {
        if (t != null) {
            t.release();
        }
        return null;
    }

    private static byte[] pcm(short[] s) {
        ByteBuffer b = ByteBuffer.allocate(s.length * 2).order(ByteOrder.LITTLE_ENDIAN);
        b.asShortBuffer().put(s);
        return b.array();
    }
}
