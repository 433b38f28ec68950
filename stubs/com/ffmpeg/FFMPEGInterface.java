// Stand-in: a small replacement for an outside video-encoding library that can't be had here.
// It hands the work on to the system's ffmpeg program.
package com.ffmpeg;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class FFMPEGInterface {

    /**
     * Turns numbered jpg frames plus a WAV into an mp4 with the ffmpeg program, waiting for it.
     * Failures (no ffmpeg, non-zero exit) are only logged.
     */
    public static void jpgToVideo(String audioPath, String imagePattern, String frameRate,
            String size, String codec, String outputPath) {
        try {
            ProcessBuilder pb = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-loglevel", "error",
                    "-framerate", frameRate, "-i", imagePattern, "-i", audioPath,
                    "-s", size, "-vcodec", codec, "-pix_fmt", "yuv420p", "-acodec", "aac",
                    outputPath);
            pb.redirectErrorStream(true);
            Process p = pb.start();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = p.getInputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            int rc = p.waitFor();
            if (rc != 0) {
                Log.e("FFMPEGInterface", "ffmpeg exit " + rc + ": " + out);
            }
        } catch (Exception e) {
            Log.e("FFMPEGInterface", "ffmpeg failed", e);
        }
    }
}
