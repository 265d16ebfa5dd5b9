// Stand-in for PLDroidPlayer's PLMediaPlayer (com.pili.pldroid.player), written for this project: no decoding.
package com.pili.pldroid.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

/**
 * Keeps the source and state only: prepareAsync posts onPrepared(0) to the main thread; nothing
 * is played, so completion is never reported.
 */
public class PLMediaPlayer {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PLOnPreparedListener preparedListener;
    private PLOnCompletionListener completionListener;
    private String dataSource;
    private boolean looping;
    private boolean playing;

    public PLMediaPlayer(Context context) {
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        completionListener = listener;
    }

    public void setWakeMode(Context context, int mode) {
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
        playing = false;
    }

    public void prepareAsync() {
        mainHandler.post(() -> {
            if (preparedListener != null) {
                preparedListener.onPrepared(0);
            }
        });
    }

    public void start() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        playing = false;
        dataSource = null;
    }
}
