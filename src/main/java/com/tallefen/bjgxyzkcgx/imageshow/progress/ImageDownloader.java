package com.tallefen.bjgxyzkcgx.imageshow.progress;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * The app's Glide module (Glide reaches it through com.bumptech.glide.GeneratedAppGlideModuleImpl):
 * Glide fetches URLs with OkHttp, and every response body reports its download progress to the
 * listener registered here for its URL.
 */
public class ImageDownloader extends AppGlideModule {

    /** Progress listeners by image URL; read by ProgressResponseBody. */
    public static final Map<String, ProgressListener> listenerMap = new ConcurrentHashMap<>();

    public static void addProgressListener(String url, ProgressListener listener) {
        listenerMap.put(url, listener);
    }

    public static void removeProgressListener(String url) {
        listenerMap.remove(url);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addNetworkInterceptor(chain -> {
                    Response response = chain.proceed(chain.request());
                    return response.newBuilder()
                            .body(new ProgressResponseBody(chain.request().url().toString(), response.body()))
                            .build();
                })
                .build();
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
