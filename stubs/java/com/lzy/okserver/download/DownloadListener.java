// Stand-in for OkServer 2.x (com.lzy.okserver.download.DownloadListener), written for this project.
package com.lzy.okserver.download;

import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * Download task callbacks, all on the main thread; onProgress also reports every status change.
 * A task keeps one listener per tag (see DownloadTask.register). The app overrides onFinish
 * either as (File, Progress) or as (Object, Progress); the task calls the Object one, which by
 * default hands on to the File one.
 */
public abstract class DownloadListener {
    public final Object tag;

    public DownloadListener(Object tag) {
        this.tag = tag;
    }

    public abstract void onStart(Progress progress);

    public abstract void onProgress(Progress progress);

    public abstract void onError(Progress progress);

    public abstract void onRemove(Progress progress);

    public void onFinish(File file, Progress progress) {
    }

    public void onFinish(Object file, Progress progress) {
        onFinish((File) file, progress);
    }
}
