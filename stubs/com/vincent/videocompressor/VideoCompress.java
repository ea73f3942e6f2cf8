package com.vincent.videocompressor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the VideoCompress library, which is not served here, and no served package
 * transcodes video. It writes the destination from the source unchanged, reporting start,
 * progress and the end through the listener, on the caller's thread.
 */
public class VideoCompress {
    private VideoCompress() {
    }

    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compressVideoHigh(String srcPath, String destPath, CompressListener listener) {
        listener.onStart();
        File src = new File(srcPath);
        byte[] buffer = new byte[64 * 1024];
        long done = 0;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(destPath)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                listener.onProgress(100f * done / src.length());
            }
        } catch (IOException e) {
            new File(destPath).delete();
            listener.onFail();
            return;
        }
        listener.onSuccess();
    }
}
