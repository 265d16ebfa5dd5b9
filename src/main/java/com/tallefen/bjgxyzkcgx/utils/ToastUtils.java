/*
 * Shows toasts with the caller's Context or with MainApplication.getContext(). showLongToast alone
 * uses LENGTH_LONG; the two Context forms behave identically, as do showToast and showShortToast.
 */
package com.tallefen.bjgxyzkcgx.utils;

import android.content.Context;
import android.widget.Toast;

import com.tallefen.bjgxyzkcgx.base.MainApplication;

/**
 * Toasts. The forms without a Context use the application context.
 */
public class ToastUtils {

    public static void showDefaultToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs no Activity, but like any Toast it must be made on a thread with a Looper.
     */
    public static void showToast(String msg) {
        Toast.makeText(MainApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showShortToast(String msg) {
        Toast.makeText(MainApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(MainApplication.getContext(), msg, Toast.LENGTH_LONG).show();
    }
}
