// Stand-in: a small replacement for an outside voice record/playback library that can't be had
// here. It catches a voice on the microphone, plays it back pitched up, and keeps a sound track
// of the played voices for the video export.
package com.soundtouch;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * 16 kHz 16-bit mono throughout. The microphone is read every 50 ms on the main looper (no
 * threads); a read whose mean absolute amplitude is over 1000 is voice. Listening starts at the
 * first loud read and keeps every read after it (at most 10 s); endListen() ends it once the
 * last 0.4 s of samples were quiet, then the voice plays 1.5 times higher. All callbacks come
 * on the main thread.
 */
public class RecordAndPlay {

    public interface RPListener {
        void RP_OnError();

        void RP_OnStartPlay();

        void RP_OnStartRecord();

        void RP_OnStopPlay();

        void RP_OnStopRecord();
    }

    private static final String TAG = "RecordAndPlay";
    private static final int RATE = 16000;
    private static final int TICK_MS = 50;
    private static final int CHUNK = RATE * TICK_MS / 1000; // 800 samples per read
    private static final int LOUD = 1000;                 // mean |sample| above this is voice
    private static final int QUIET = RATE * 2 / 5;        // 0.4 s of quiet samples ends a listen
    private static final int MAX_VOICE = RATE * 10;       // a voice keeps at most 10 s
    private static final float PITCH = 1.5f;

    private final RPListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final short[] chunk = new short[CHUNK];
    private final short[] voice = new short[MAX_VOICE];
    private int voiceLen;
    private int quiet;
    private volatile boolean listening;
    private boolean playing;
    private AudioRecord mic;
    private AudioTrack voicePlayer;
    private AudioTrack videoPlayer;
    private short[] spoken;          // pitched voice being played, until put into the track
    private long videoStart = -1;    // uptime of starVedio, -1 while no track is open
    private short[] track;           // video sound track, null when there is none
    private int trackLen;

    private final Runnable tick = new Runnable() {
        public void run() {
            read();
        }
    };
    private final Runnable voiceDone = new Runnable() {
        public void run() {
            synchronized (RecordAndPlay.this) {
                release(voicePlayer);
                voicePlayer = null;
                playing = false;
            }
            listener.RP_OnStopPlay();
        }
    };
    private final Runnable videoDone = new Runnable() {
        public void run() {
            stopVideoPlayer();
        }
    };

    public RecordAndPlay(RPListener listener) {
        this.listener = listener;
    }

    public void startRecord() {
        if (!onMain(this::startRecord)) {
            return;
        }
        synchronized (this) {
            if (mic != null) {
                return;
            }
            mic = openMic();
            if (mic != null) {
                handler.postDelayed(tick, TICK_MS);
                return;
            }
        }
        listener.RP_OnError();
    }

    private static AudioRecord openMic() {
        AudioRecord r = null;
        try {
            int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            r = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(min, RATE * 2));
            if (r.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IllegalStateException("microphone not initialized");
            }
            r.startRecording();
            if (r.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                throw new IllegalStateException("microphone did not start");
            }
            return r;
        } catch (Exception e) {
            Log.e(TAG, "startRecord failed", e);
            release(r);
            return null;
        }
    }

    /** Microphone off; an unfinished listen is dropped, a playback going on continues. */
    public synchronized void StopRecord() {
        handler.removeCallbacks(tick);
        release(mic);
        mic = null;
        clearRecordData();
    }

    public boolean islistening() {
        return listening;
    }

    /** Ends the listen if the voice has been quiet for 0.4 s, and plays it pitched up. */
    public void endListen() {
        if (!listening || !onMain(this::endListen)) {
            return;
        }
        short[] p;
        synchronized (this) {
            if (!listening || playing || quiet < QUIET) {
                return;
            }
            p = pitch(Arrays.copyOf(voice, voiceLen));
            clearRecordData();
            spoken = p;
            playing = true;
        }
        listener.RP_OnStopRecord();
        listener.RP_OnStartPlay();
        synchronized (this) {
            release(voicePlayer);
            voicePlayer = play(p, p.length);
            handler.postDelayed(voiceDone, millis(p.length));
        }
    }

    public synchronized void clearRecordData() {
        listening = false;
        voiceLen = 0;
        quiet = 0;
    }

    public synchronized void starVedio() {
        videoStart = SystemClock.uptimeMillis();
        track = new short[0];
        trackLen = 0;
    }

    /** Puts the voice being played into the open track at the present time offset. */
    public synchronized void startSpeak() {
        if (videoStart < 0 || spoken == null || track == null) {
            return;
        }
        int off = samplesSince(videoStart);
        int end = off + spoken.length;
        if (end > track.length) {
            track = Arrays.copyOf(track, Math.max(end, track.length * 2));
        }
        for (int i = 0; i < spoken.length; i++) {
            int s = track[off + i] + spoken[i];
            track[off + i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, s));
        }
        trackLen = Math.max(trackLen, end);
        spoken = null;
    }

    public synchronized void endSpeak() {
        spoken = null;
    }

    /** Closes the track at its length; it is silent except where voices were put. */
    public synchronized void stopVedio() {
        if (videoStart < 0 || track == null) {
            return;
        }
        trackLen = samplesSince(videoStart);
        track = Arrays.copyOf(track, trackLen);
        videoStart = -1;
    }

    public synchronized void playVedioSound() {
        stopVideoPlayer();
        if (track != null && trackLen > 0) {
            videoPlayer = play(track, trackLen);
            handler.postDelayed(videoDone, millis(trackLen));
        }
    }

    /**
     * Writes the video sound track as a 16-bit PCM mono WAV (an empty one if there is no track).
     * n is not used: the format is always the same.
     */
    public synchronized void SaveAudioFile(String path, int n) throws IOException {
        int len = track == null ? 0 : trackLen;
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put(ascii("RIFF")).putInt(36 + len * 2).put(ascii("WAVEfmt ")).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE * 2)
                .putShort((short) 2).putShort((short) 16).put(ascii("data")).putInt(len * 2);
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(b.array());
            out.write(pcm(track, len));
        }
    }

    public synchronized void clearVedioData() {
        track = null;
        trackLen = 0;
        videoStart = -1;
        spoken = null;
    }

    /** Microphone and video sound off; the voice playback, if any, goes on. */
    public synchronized void stopRecordAnVedio() {
        StopRecord();
        stopVideoPlayer();
    }

    // one read of the microphone; while playing back its input is dropped
    private void read() {
        synchronized (this) {
            if (mic == null) {
                return;
            }
            Arrays.fill(chunk, (short) 0);
            int n = mic.read(chunk, 0, CHUNK, AudioRecord.READ_NON_BLOCKING);
            handler.postDelayed(tick, TICK_MS);
            if (n <= 0 || playing) {
                return;
            }
            long sum = 0;
            for (int i = 0; i < n; i++) {
                sum += Math.abs(chunk[i]);
            }
            boolean loud = sum / n > LOUD;
            if (!listening && !loud) {
                return;
            }
            int k = Math.min(n, MAX_VOICE - voiceLen);
            System.arraycopy(chunk, 0, voice, voiceLen, k);
            voiceLen += k;
            quiet = loud ? 0 : quiet + n;
            if (listening) {
                return;
            }
            listening = true;
        }
        listener.RP_OnStartRecord();
    }

    private synchronized void stopVideoPlayer() {
        handler.removeCallbacks(videoDone);
        release(videoPlayer);
        videoPlayer = null;
    }

    // true when on the main thread; otherwise r is posted there
    private boolean onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        handler.post(r);
        return false;
    }

    // reads every 1.5th sample, linearly interpolated
    private static short[] pitch(short[] v) {
        if (v.length == 0) {
            return v;
        }
        short[] out = new short[(int) ((v.length - 1) / PITCH) + 1];
        for (int i = 0; i < out.length; i++) {
            float p = i * PITCH;
            int j = (int) p;
            int k = Math.min(j + 1, v.length - 1);
            out[i] = (short) (v[j] + (v[k] - v[j]) * (p - j));
        }
        return out;
    }

    private static AudioTrack play(short[] s, int n) {
        if (n <= 0) {
            return null;
        }
        AudioTrack t = null;
        try {
            t = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, n * 2, AudioTrack.MODE_STATIC);
            t.write(pcm(s, n), 0, n * 2);
            t.play();
            return t;
        } catch (Exception e) {
            Log.e(TAG, "playback failed", e);
            release(t);
            return null;
        }
    }

    private static void release(AudioTrack t) {
        if (t != null) {
            try {
                t.stop();
            } catch (Exception ignored) {
            }
            t.release();
        }
    }

    private static void release(AudioRecord r) {
        if (r != null) {
            try {
                r.stop();
            } catch (Exception ignored) {
            }
            r.release();
        }
    }

    private static byte[] pcm(short[] s, int n) {
        ByteBuffer b = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < n; i++) {
            b.putShort(s[i]);
        }
        return b.array();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static int samplesSince(long start) {
        return (int) ((SystemClock.uptimeMillis() - start) * RATE / 1000);
    }

    private static long millis(int samples) {
        return (samples * 1000L + RATE - 1) / RATE;
    }
}
