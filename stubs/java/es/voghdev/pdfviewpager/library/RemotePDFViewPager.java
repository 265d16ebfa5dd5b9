// Stand-in for PDFViewPager's RemotePDFViewPager (es.voghdev.pdfviewpager.library), written for this project.
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.util.FileUtil;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the PDF at once with OkHttp to cacheDir/<file name from the URL> and reports to the
 * listener on the main thread. The caller sets the adapter after onSuccess.
 */
public class RemotePDFViewPager extends ViewPager {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RemotePDFViewPager(Context context, final String pdfUrl, final DownloadFile.Listener listener) {
        super(context);
        final Request request;
        final File destination;
        try {
            request = new Request.Builder().url(pdfUrl).build();
            destination = new File(context.getCacheDir(), FileUtil.extractFileNameFromURL(pdfUrl));
        } catch (RuntimeException e) {
            mainHandler.post(() -> listener.onFailure(e));
            return;
        }
        // The download goes through OkHttp here, while the library's own downloader uses
        // HttpURLConnection.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code() + " for " + pdfUrl);
                    }
                    int total = (int) body.contentLength();
                    int done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(destination)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final int progress = done;
                            mainHandler.post(() -> listener.onProgressUpdate(progress, total));
                        }
                    }
                    mainHandler.post(() -> listener.onSuccess(pdfUrl, destination.getAbsolutePath()));
                } catch (IOException e) {
                    mainHandler.post(() -> listener.onFailure(e));
                }
            }
        });
    }
}
