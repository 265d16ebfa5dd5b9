/*
 * Hashes the first signing certificate's bytes with MD5 and hex-encodes the 16-byte digest.
 */
package com.tallefen.bjgxyzkcgx.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * The MD5 of the app's signing certificate as 32 lower-case hex digits; "" when it has none.
 */
public class SignatureUtil {

    public static String getSignature(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures == null || info.signatures.length == 0) return "";
            byte[] digest = MessageDigest.getInstance("MD5").digest(info.signatures[0].toByteArray());
            StringBuilder sb = new StringBuilder();
            // b & 0xff makes the byte unsigned, so %02x gives exactly two digits; e.g. byte -1
            // becomes "ff".
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
