package com.tallefen.bjgxyzkcgx.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Path of a picked picture; see FileUtils.getRealFilePath.
 */
public class UriUtils {

    public static String getFilePath(Context context, Uri uri) {
        return FileUtils.getRealFilePath(context, uri);
    }
}
