/*
 * Implements Glide's DataFetcher over an OkHttp Call.Factory. loadData runs the request
 * synchronously and hands Glide either the body stream or the failure. cancel may arrive from
 * another thread, and cleanup closes what loadData opened once Glide is done with it.
 */
package com.tallefen.bjgxyzkcgx.imageshow.progress;

import android.support.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches a GlideUrl with OkHttp on Glide's source thread and hands Glide the body's stream.
 */
public class OkHttpStreamFetcher implements DataFetcher<InputStream> {

    private final Call.Factory client;
    private final GlideUrl url;
    /**
     * Volatile because cancel runs on a thread other than the one blocked in loadData.
     */
    private volatile Call call;
    private ResponseBody body;
    private InputStream stream;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        this.client = client;
        this.url = url;
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
        Request.Builder request = new Request.Builder().url(url.toStringUrl());
        for (Map.Entry<String, String> header : url.getHeaders().entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        // execute blocks until the response arrives; a cancel in the meantime makes it throw
        // IOException, which goes to onLoadFailed.
        call = client.newCall(request.build());
        try {
            Response response = call.execute();
            body = response.body();
            // Any non-2xx status, for example 404, fails with an HttpException that holds that
            // code and the reply message, and no stream is handed on.
            if (!response.isSuccessful() || body == null) {
                callback.onLoadFailed(new HttpException(response.message(), response.code()));
                return;
            }
            // Passing the declared length lets ContentLengthInputStream throw when the body ends
            // early.
            stream = ContentLengthInputStream.obtain(body.byteStream(), body.contentLength());
            callback.onDataReady(stream);
        } catch (IOException e) {
            callback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException ignored) {
            // Closing is best effort.
        }
        // The body is closed even when closing the stream failed.
        if (body != null) {
            body.close();
        }
    }

    @Override
    public void cancel() {
        // Reading the volatile field once keeps the null check and the cancel on the same call.
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    @NonNull
    @Override
    public Class<InputStream> getDataClass() {
        return InputStream.class;
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return DataSource.REMOTE;
    }
}
