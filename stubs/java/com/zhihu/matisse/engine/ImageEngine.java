// Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine), written for this project.
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads pictures for a picker grid and preview. The stand-in picker is the system's own, so
 * nothing here calls it; the app passes one to SelectionCreator.imageEngine.
 */
public interface ImageEngine {
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);
}
