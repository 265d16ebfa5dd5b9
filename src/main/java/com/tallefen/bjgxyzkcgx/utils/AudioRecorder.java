package com.tallefen.bjgxyzkcgx.utils;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.IOException;

/**
 * Records one voice clip (AAC in ADTS) to filePath. getRecorder() is non-null only while
 * recording; getDuration() gives the clip's whole seconds after stopRecording().
 */
public class AudioRecorder {

    private final Context context;
    private final String filePath;
    private MediaRecorder recorder;
    private long startedAt;
    private long stoppedAt;

    public AudioRecorder(Context context, String filePath) {
        this.context = context;
        this.filePath = filePath;
    }

    /**
     * On failure (no microphone, say) nothing is recording and getRecorder() stays null.
     */
    public void startRecording() {
        MediaRecorder r = new MediaRecorder();
        try {
            r.setAudioSource(MediaRecorder.AudioSource.MIC);
            r.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            r.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            r.setOutputFile(filePath);
            r.prepare();
            r.start();
        } catch (IOException | RuntimeException e) {
            r.release();
            ToastUtils.showDefaultToast(context, "录音失败");
            return;
        }
        recorder = r;
        startedAt = SystemClock.elapsedRealtime();
        stoppedAt = startedAt;
    }

    public void stopRecording() {
        if (recorder == null) return;
        stoppedAt = SystemClock.elapsedRealtime();
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped too soon after start: the clip is empty
        }
        recorder.release();
        recorder = null;
    }

    public int getDuration() {
        return (int) ((stoppedAt - startedAt) / 1000);
    }

    public String getFilePath() {
        return filePath;
    }

    public MediaRecorder getRecorder() {
        return recorder;
    }
}
