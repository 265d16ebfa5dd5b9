// Stand-in for OkServer 2.x (com.lzy.okserver.download.DownloadTask), written for this project.
package com.lzy.okserver.download;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.ResponseBody;

/**
 * One download into progress.filePath, run on OkDownload's thread pool. A restart resumes with a
 * Range header when the partial file matches currentSize (from zero if the server ignores it).
 * Listeners are called on the main thread; call the public methods on the main thread too.
 */
public class DownloadTask implements Runnable {
    public final Progress progress;
    private final String folder;
    private final Map<String, DownloadListener> listeners = new LinkedHashMap<>();
    private volatile boolean pausing;
    private volatile Call call;

    public DownloadTask(Progress progress, String folder) {
        this.progress = progress;
        this.folder = folder;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        progress.filePath = new File(folder, fileName).getPath();
        return this;
    }

    public DownloadTask extra1(String extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** Adds the task to DownloadManager (persisted). */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** Replaces any listener registered under the same tag. */
    public DownloadTask register(DownloadListener listener) {
        listeners.put(String.valueOf(listener.tag), listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /** Queues the download; a finished task whose file is still there only reports onFinish. */
    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        File file = new File(progress.filePath);
        if (progress.status == Progress.FINISH && file.exists() && file.length() == progress.totalSize) {
            dispatch(l -> l.onFinish((Object) file, progress));
            return;
        }
        pausing = false;
        progress.status = Progress.WAITING;
        progress.exception = null;
        DownloadManager.getInstance().flush();
        dispatch(l -> l.onStart(progress));
        dispatch(l -> l.onProgress(progress));
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    public void pause() {
        if (progress.status == Progress.WAITING && OkDownload.getInstance().getThreadPool().remove(this)) {
            progress.status = Progress.PAUSE;
            DownloadManager.getInstance().flush();
            dispatch(l -> l.onProgress(progress));
        } else if (progress.status == Progress.LOADING || progress.status == Progress.WAITING) {
            pausing = true;
            Call c = call;
            if (c != null) c.cancel();
        }
    }

    /** Stops the task, forgets it (OkDownload and DownloadManager) and optionally deletes the file. */
    public void remove(boolean deleteFile) {
        pause();
        OkDownload.getInstance().getTaskMap().remove(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        if (deleteFile && progress.filePath != null) new File(progress.filePath).delete();
        dispatch(l -> l.onRemove(progress));
        listeners.clear();
    }

    @Override
    public void run() {
        if (pausing) {
            end(Progress.PAUSE, null);
            return;
        }
        progress.status = Progress.LOADING;
        File file = new File(progress.filePath);
        long start = file.exists() && progress.currentSize > 0 && file.length() == progress.currentSize ? progress.currentSize : 0;
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(progress.url);
        if (start > 0) builder.header("Range", "bytes=" + start + "-");
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
            if (pausing) call.cancel();
            try (okhttp3.Response response = call.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
                if (response.code() != 206) start = 0;
                ResponseBody body = response.body();
                long length = body.contentLength();
                progress.totalSize = length < 0 ? -1 : start + length;
                progress.currentSize = start;
                file.getParentFile().mkdirs();
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                    // Reports only go to listeners; the saved JSON is rewritten just at start,
                    // pause and end, unlike OkServer, which also saves on progress updates. If the
                    // process dies mid-download, the saved currentSize is older than the file
                    // length, so the next run starts again from zero.
                    progress.copy(in, out, 300, () -> dispatch(l -> l.onProgress(progress)));
                }
            }
            progress.totalSize = progress.currentSize;
            progress.fraction = 1;
            end(Progress.FINISH, null);
        } catch (Throwable e) {
            end(pausing ? Progress.PAUSE : Progress.ERROR, pausing ? null : e);
        } finally {
            call = null;
        }
    }

    private void end(int status, Throwable e) {
        progress.status = status;
        progress.speed = 0;
        progress.exception = e;
        DownloadManager.getInstance().flush();
        dispatch(l -> l.onProgress(progress));
        if (status == Progress.FINISH) dispatch(l -> l.onFinish((Object) new File(progress.filePath), progress));
        if (status == Progress.ERROR) dispatch(l -> l.onError(progress));
    }

    private interface ListenerCall {
        void call(DownloadListener listener);
    }

    /** Calls every listener on the main thread (a copy, so listeners may register others). */
    private void dispatch(final ListenerCall action) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (DownloadListener l : new ArrayList<>(listeners.values())) action.call(l);
        });
    }
}
