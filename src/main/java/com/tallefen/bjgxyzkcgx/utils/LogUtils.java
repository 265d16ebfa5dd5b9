/*
 * All three methods write the same debug-level entry; String.valueOf turns a null message into the
 * text "null", so any object can be passed.
 */
package com.tallefen.bjgxyzkcgx.utils;

import android.util.Log;

/**
 * Debug logging through android.util.Log.
 */
public class LogUtils {

    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
