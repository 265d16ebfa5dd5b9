/*
 * Wraps an OkHttp response body so that reading it reports a download percent to the
 * ProgressListener stored under the same URL in ImageDownloader.listenerMap. The listener is
 * looked up once at construction, and progress is counted as bytes pass through the buffered
 * source.
 */
package com.tallefen.bjgxyzkcgx.imageshow.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(String url, ResponseBody responseBody) {
        this.responseBody = responseBody;
        // With no entry for the URL the listener is null and no progress is reported.
        progressListener= ImageDownloader.listenerMap.get(url);
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one byte count.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private class ProgressSource extends ForwardingSource {

        long bytesRead = 0;
        int lastPercent;

        ProgressSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesReaded = super.read(sink, byteCount);

            long  totalSize= responseBody.contentLength();
            // An unknown length (negative) skips progress reporting entirely.
            if (totalSize < 0) return bytesReaded;

            if (bytesReaded == -1) {
                // this source is exhausted
                bytesRead = totalSize;
            } else {
                bytesRead += bytesReaded;
            }

            // For example, 500 of 2000 bytes gives 25.
            int percent = (int) (100f * bytesRead / totalSize);

            // Reports only when the percent changes; lastPercent starts at 0, so 0 itself is never
            // reported.
            if (progressListener!=null&&percent != lastPercent)
                progressListener.onProgress(percent);

            // Once everything is read the listener is dropped, so no later read reports again.
            if (progressListener!=null&&bytesRead == totalSize)
                progressListener = null;

            lastPercent = percent;

            return bytesReaded;
        }
    }
}
