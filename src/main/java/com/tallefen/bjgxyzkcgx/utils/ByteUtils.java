package com.tallefen.bjgxyzkcgx.utils;

import android.util.Base64;

/**
 * Names of downloaded videos: encode turns the title's bytes into Base64 text (which may hold
 * '/', so the caller swaps it for ';' and back), toBytes turns that text back into the bytes.
 */
public class ByteUtils {

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] toBytes(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
