/*
 * Shows a remote image and refreshes it only when the server reports a change. Each URL's stored
 * Last-Modified value serves both as the Glide signature and as the If-Modified-Since header.
 * loadCachedImage shows the cached copy right away when a stored value exists, then
 * fetchRemoteImage sends an asynchronous OkHttp request. A 2xx reply stores the new Last-Modified
 * under the URL and reloads with it as the signature. A network failure, or any status other than
 * 2xx or 304, loads through Glide with the old signature.
 */
package com.tallefen.bjgxyzkcgx.media;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.signature.ObjectKey;
import com.tallefen.bjgxyzkcgx.glide.GlideHelper;
import com.tallefen.bjgxyzkcgx.glide.ImageRequestListener;
import com.tallefen.bjgxyzkcgx.utils.PreferenceHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CachedImageLoader {

    /**
     * One shared client serves every check request, with a 5-second connect timeout.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .build();

    private static HashMap<String, String> recents = new HashMap<String, String>();
    public static void loadCachedImage(final Activity activity, final String url, final ImageView imageView, final int errorResId) {
        String cacheKey = null;

        // The preference key is the URL itself, so each URL has its own stored date.
        cacheKey = PreferenceHelper.getInstance(activity).getString(url, null);
        if (cacheKey == null) {
            cacheKey = "";
        }

        // Only a URL with a stored date gets an immediate load, and the view otherwise keeps its
        // drawable until the network answer.
        if(cacheKey != null && !cacheKey.equals("")){
            GlideHelper.with(activity)
                    .load(url).listener(new ImageRequestListener(activity)).setDontTransition()
                    .setPlaceholder(imageView.getDrawable())
                    .setSignature(new ObjectKey(cacheKey))
                    .setErrorRes(errorResId)
                    .into(imageView);
        }

        // Runs even after a cached load, so the server is always asked whether the image changed.
        fetchRemoteImage(activity, url, imageView, cacheKey, errorResId);
    }

    private static void fetchRemoteImage(final Activity activity, final String url, final ImageView imageView, final String cacheKey, final int errorResId) {
        if (url == null || url.equals("")) {
            return;
        }

        // For a URL never fetched, the header carries the empty cacheKey.
        Request request = new Request.Builder()
                .addHeader("If-Modified-Since", cacheKey)
                .url(url)
                .build();

        // OkHttp calls back on a background thread, which is why each Glide load below is posted
        // with runOnUiThread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Glide rejects loads started for a destroyed activity, so a reply
                        // arriving after the screen closed is dropped.
                        if (!activity.isDestroyed()) {
                            GlideHelper.with(activity)
                                    .load(url).listener(new ImageRequestListener(activity))
                                    .setSignature(new ObjectKey(cacheKey))
                                    .setErrorRes(errorResId)
                                    .into(imageView);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                int statusCode = response.code();
                // Only the status code and headers are read, so the body is closed at once to free
                // the connection.
                response.close();
                // A 304 means the image already shown from the cached load is current, so nothing
                // is reloaded.
                if (statusCode == 304) {
                    new ObjectKey(cacheKey);
                } else if (statusCode / 100 == 2) {
                    final String lastModifiedDate = response.header("Last-Modified");

                    // lastModifiedDate is null when the server sends no Last-Modified header.
                    PreferenceHelper.getInstance(activity).putString2(url, lastModifiedDate);

                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!activity.isDestroyed()) {
                                // Use the Last-Modified value as signature to refresh the image
                                GlideHelper.with(activity)
                                        .load(url).listener(new ImageRequestListener(activity)).setDontTransition()
                                        .setPlaceholder(imageView.getDrawable())
                                        .setSignature(new ObjectKey(lastModifiedDate == null ? "" : lastModifiedDate))
                                        .setErrorRes(errorResId)
                                        .into(imageView);
                            }
                        }
                    });
                } else {
                    // Statuses such as 404 or 500 reuse the failure path, so the image still loads
                    // with the old signature.
                    onFailure(call, new IOException("HTTP " + statusCode));
                }
            }
        });
    }
}
