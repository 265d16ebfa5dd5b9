package com.tallefen.bjgxyzkcgx.utils;

import android.content.Context;

/**
 * Records who logged in and how ("1" = account and password) in the app preferences; logout's
 * clear2 removes it with the rest.
 */
public class LoginStateSaver {

    public static void save(Context context, String userId, String state) {
        PreferenceHelper prefs = PreferenceHelper.getInstance(context);
        prefs.putString2("login_yhdm", userId);
        prefs.putString2("login_state", state);
    }
}
