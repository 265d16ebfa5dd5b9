// Stand-in for OkGo 3.x (com.lzy.okgo.callback.AbsCallback), written for this project.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

/**
 * Request callback. convertResponse runs on the network thread; every other method runs on the
 * main thread.
 */
public abstract class AbsCallback<T> {
    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }

    /** Turns a successful (2xx) response into the body handed to onSuccess. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
