/*
 * Loads each member's head with Glide into a 120-pixel bitmap, collects the heads in URL order and
 * gives the full set to AvatarStackUtils for drawing. Each setHeadUrls call clears the current
 * heads, so the view is blank until every load of that call has reported. Results from an earlier
 * call are dropped by comparing list references. With an empty list nothing is loaded and nothing
 * is drawn.
 */
package com.tallefen.bjgxyzkcgx.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tallefen.bjgxyzkcgx.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A group avatar: up to AvatarLayout.getMaxCount() member heads cut into circles and stacked by
 * AvatarStackUtils. It draws once every head has loaded; a head that fails shows the default one.
 */
public class CircleRoundHead extends View {

    private static final int HEAD_SIZE = 120;

    /**
     * Empty means draw nothing; the list is replaced as a whole and never edited.
     */
    private List<Bitmap> heads = new ArrayList<>();
    /**
     * Compared by reference: a new list with the same URLs makes older loads stale, while the same
     * list object keeps them valid.
     */
    private List<String> shownUrls;

    public CircleRoundHead(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadUrls(Activity activity, List<String> urls) {
        shownUrls = urls;
        heads = new ArrayList<>();
        invalidate();
        if (activity.isDestroyed()) {
            return;
        }
        // Only the first getMaxCount() URLs are loaded; any beyond that are ignored.
        int count = Math.min(urls.size(), AvatarLayout.getMaxCount());
        final Bitmap[] loaded = new Bitmap[count];
        // A one-element array lets the anonymous targets count down a shared value; Glide delivers
        // these callbacks on the main thread.
        final int[] pending = {count};
        for (int i = 0; i < count; i++) {
            final int index = i;
            Glide.with(activity).asBitmap().load(urls.get(i)).into(new SimpleTarget<Bitmap>(HEAD_SIZE, HEAD_SIZE) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    done(resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // The placeholder still counts as a finished load, so one failed head doesn't
                    // leave the whole avatar blank.
                    done(BitmapFactory.decodeResource(getResources(), R.mipmap.tx_holder));
                }

                private void done(Bitmap head) {
                    // A newer setHeadUrls (a recycled row) makes this load stale.
                    if (shownUrls != urls) {
                        return;
                    }
                    loaded[index] = head;
                    // Only the last of the count callbacks publishes, so heads keeps the order of
                    // urls whatever order the loads finish in.
                    if (--pending[0] == 0) {
                        heads = Arrays.asList(loaded);
                        invalidate();
                    }
                }
            });
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (heads.isEmpty()) {
            return;
        }
        AvatarStackUtils.drawAvatarStack(canvas, Math.min(getWidth(), getHeight()), heads);
    }
}
