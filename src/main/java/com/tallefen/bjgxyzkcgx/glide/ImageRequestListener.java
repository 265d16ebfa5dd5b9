package com.tallefen.bjgxyzkcgx.glide;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Drops the result of a load whose activity has finished or been destroyed, so no view of a dead
 * screen is touched; otherwise Glide delivers it as usual.
 */
public class ImageRequestListener implements RequestListener<Drawable> {

    private final Activity activity;

    public ImageRequestListener(Activity activity) {
        this.activity = activity;
    }

    private boolean gone() {
        return activity.isFinishing() || activity.isDestroyed();
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        return gone();
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return gone();
    }
}
