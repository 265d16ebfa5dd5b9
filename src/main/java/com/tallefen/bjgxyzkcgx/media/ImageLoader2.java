/*
 * Singleton enum that starts Glide loads through GlideHelper with the application context. The
 * methods differ in source and placeholder: a URL with a placeholder resource, a URL that keeps
 * the view's current drawable, a drawable resource id, or an avatar delegated to
 * CachedImageLoader.
 */
package com.tallefen.bjgxyzkcgx.media;

import android.app.Activity;
import android.widget.ImageView;

import com.tallefen.bjgxyzkcgx.R;
import com.tallefen.bjgxyzkcgx.base.MainApplication;
import com.tallefen.bjgxyzkcgx.glide.GlideHelper;

public enum ImageLoader2 {

    INSTANCE;

    public void loadUrl(ImageView imageView, String url, int placeholderResId) {
        GlideHelper.with(MainApplication.getContext())
                .load(url)
                .setPlaceholderRes(placeholderResId)
                .into(imageView);
    }

    public void loadUrlKeepingDrawable(ImageView imageView, int errorResId, String url) {
        // The drawable already shown stays visible as the placeholder until the new image arrives.
        GlideHelper.with(MainApplication.getContext())
                .load(url)
                .setPlaceholder(imageView.getDrawable())
                .into(imageView);
    }

    public void loadResId(ImageView imageView, int resId) {
        GlideHelper.with(MainApplication.getContext())
                .load(Integer.valueOf(resId))
                .into(imageView);
    }

    public void loadAvatarSafely(Activity activity, String url, ImageView imageView, int errorResId) {
        // Skips loads for a destroyed activity, and the error image passed on is always the
        // tx_holder mipmap.
        if (!activity.isDestroyed()) {
            CachedImageLoader.loadCachedImage(activity, url, imageView, R.mipmap.tx_holder);
        }
    }
}
