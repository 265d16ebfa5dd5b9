package com.tallefen.bjgxyzkcgx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of Html.fromHtml text with Glide. Each image starts as an empty drawable and,
 * once loaded, is set into it and the TextView redrawn. fitWidth scales an image to the
 * TextView's width (never beyond it); otherwise it keeps its size, shrunk only if wider.
 */
public class HtmlImageGetter implements Html.ImageGetter {

    private final TextView textView;
    private final Context context;
    private final boolean fitWidth;

    public HtmlImageGetter(TextView textView, Context context, boolean fitWidth) {
        this.textView = textView;
        this.context = context;
        this.fitWidth = fitWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable holder = new UrlDrawable();
        Glide.with(context).asBitmap().load(source).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                int w = bitmap.getWidth();
                int h = bitmap.getHeight();
                if (max > 0 && (fitWidth || w > max)) {
                    h = h * max / w;
                    w = max;
                }
                holder.drawable = new BitmapDrawable(context.getResources(), bitmap);
                holder.drawable.setBounds(0, 0, w, h);
                holder.setBounds(0, 0, w, h);
                textView.setText(textView.getText());
            }
        });
        return holder;
    }

    private static class UrlDrawable extends BitmapDrawable {
        Drawable drawable;

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) drawable.draw(canvas);
        }
    }
}
