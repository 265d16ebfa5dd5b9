package com.tallefen.bjgxyzkcgx.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Sampled decoding of large pictures, and progress percentages.
 */
public class BitmapUtils {

    /**
     * Decodes the file at the largest power-of-two reduction that keeps it at least reqWidth x
     * reqHeight; null if it is not an image.
     */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * current as a whole percentage of total; 0 when total is unknown (0 or less).
     */
    public static int percent(long current, long total) {
        return total <= 0 ? 0 : (int) (current * 100 / total);
    }
}
