/*
 * Hands a Context, Activity or FragmentActivity to the matching Glide.with overload and casts the
 * returned manager to GlideRequestManager. The cast throws ClassCastException unless Glide was set
 * up to create that type.
 */
package com.tallefen.bjgxyzkcgx.glide;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideHelper {

    public static GlideRequestManager with(Context context) {
        return (GlideRequestManager) Glide.with(context);
    }

    public static GlideRequestManager with(Activity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }

    public static GlideRequestManager with(FragmentActivity activity) {
        return (GlideRequestManager) Glide.with(activity);
    }
}
