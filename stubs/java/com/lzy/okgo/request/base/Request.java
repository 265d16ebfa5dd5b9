// Stand-in for OkGo 3.x (com.lzy.okgo.request.base.Request), written for this project.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * A request being built: string params (a later value replaces an earlier one; null keys or
 * values are skipped) and a tag for OkGo.cancelTag. execute runs it on okhttp and calls back on
 * the main thread; a non-2xx status is an error.
 */
public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> e : map.entrySet()) params(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        if (key != null && value != null) params.put(key, value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The okhttp request for this builder; callback gets upload progress if it has a body. */
    protected abstract okhttp3.Request generateRequest(AbsCallback<T> callback);

    public void execute(final AbsCallback<T> callback) {
        final Call call;
        try {
            call = OkGo.getInstance().getOkHttpClient().newCall(generateRequest(callback));
        } catch (RuntimeException e) { // e.g. a malformed URL
            deliver(null, () -> callback.onError(new Response<T>(null, 0, e)));
            return;
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(c, () -> callback.onError(new Response<T>(null, 0, e)));
            }

            @Override
            public void onResponse(Call c, okhttp3.Response response) {
                final int code = response.code();
                try {
                    if (!response.isSuccessful()) throw new IOException("HTTP " + code + " " + response.message());
                    final T body = callback.convertResponse(response);
                    deliver(c, () -> callback.onSuccess(new Response<T>(body, code, null)));
                } catch (Throwable e) {
                    deliver(c, () -> callback.onError(new Response<T>(null, code, e)));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Runs r on the main thread unless the call has been cancelled by then. */
    private static void deliver(final Call call, final Runnable r) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (call == null || !call.isCanceled()) r.run();
        });
    }
}
