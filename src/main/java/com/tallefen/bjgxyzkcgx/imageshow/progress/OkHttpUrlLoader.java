/*
 * Lets Glide fetch GlideUrl models over an OkHttp Call.Factory instead of its default network
 * stack. Glide asks Factory to build a loader; every loader from one Factory shares that Factory's
 * client, and each load wraps the URL in an OkHttpStreamFetcher.
 */
package com.tallefen.bjgxyzkcgx.imageshow.progress;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import java.io.InputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkHttpUrlLoader implements ModelLoader<GlideUrl, InputStream> {


    public static class Factory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Shared default client, created on first use through double-checked locking; volatile
         * makes the created client visible to other threads once it is set.
         */
        private static volatile Call.Factory internalClient;
        private final Call.Factory client;

        private static Call.Factory getInternalClient() {
            if (internalClient == null) {
                synchronized (Factory.class) {
                    if (internalClient == null) {
                        internalClient = new OkHttpClient();
                    }
                }
            }
            return internalClient;
        }

        /**
         * Factories built without a client all share the single default OkHttpClient.
         */
        public Factory() {
            this(getInternalClient());
        }


        public Factory(Call.Factory client) {
            this.client = client;
        }

        @Override
        public ModelLoader<GlideUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new OkHttpUrlLoader(client);
        }

        /**
         * Nothing is released here, so the shared client stays alive.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    private final Call.Factory client;

    public OkHttpUrlLoader(Call.Factory client) {
        this.client = client;
    }

    @Override
    public LoadData<InputStream> buildLoadData(GlideUrl model, int width, int height, Options
            options) {
        // The URL itself serves as the load key.
        return new LoadData<>(model, new OkHttpStreamFetcher(client, model));
    }

    @Override
    public boolean handles(GlideUrl url) {
        // Accepts every GlideUrl, so this loader takes all URL loads it is registered for.
        return true;
    }
}
