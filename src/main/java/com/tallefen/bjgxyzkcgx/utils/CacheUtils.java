package com.tallefen.bjgxyzkcgx.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's cache: the internal and external cache dirs (Glide's disk cache included).
 */
public class CacheUtils {

    public static String getCacheSize(Context context) {
        return FileUtils.formatFileSize(size(context.getCacheDir()) + size(context.getExternalCacheDir()));
    }

    /**
     * Deletes what is inside both cache dirs; the dirs themselves stay.
     */
    public static void clearCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long size(File f) {
        if (f == null) return 0;
        File[] children = f.listFiles();
        if (children == null) return f.length();
        long sum = 0;
        for (File c : children) sum += size(c);
        return sum;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File c : children) {
            clear(c);
            c.delete();
        }
    }
}
