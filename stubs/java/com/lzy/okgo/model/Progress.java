// Stand-in for OkGo 3.x (com.lzy.okgo.model.Progress), written for this project.
package com.lzy.okgo.model;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Transfer state of an upload or download; download tasks persist it through DownloadManager. */
public class Progress {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String filePath;
    public String fileName;
    /** Free field; the app stores the course id here. */
    public String extra1;
    public float fraction;
    /** Bytes; -1 while unknown. */
    public long totalSize = -1;
    public long currentSize;
    /** Bytes per second. */
    public long speed;
    public int status = NONE;
    public transient Throwable exception;

    /** Copies a body to disk, counting into this progress; report runs at most every interval ms. */
    public void copy(InputStream in, OutputStream out, long interval, Runnable report) throws IOException {
        byte[] buffer = new byte[8192];
        long last = SystemClock.uptimeMillis();
        long lastSize = currentSize;
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
            currentSize += n;
            long now = SystemClock.uptimeMillis();
            if (now - last >= interval) {
                speed = (currentSize - lastSize) * 1000 / (now - last);
                fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
                last = now;
                lastSize = currentSize;
                report.run();
            }
        }
    }

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", status=" + status + ", " + currentSize + "/" + totalSize
                + ", speed=" + speed + ", filePath=" + filePath + "}";
    }
}
