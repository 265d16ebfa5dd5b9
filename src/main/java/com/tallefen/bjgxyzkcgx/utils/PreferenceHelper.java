package com.tallefen.bjgxyzkcgx.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file: the saved login (token, username, password, yhdm, xm, jsdm,
 * yhlx, tx, mrjs, jsmc, dlzylj), profile fields, search history, test drafts and image dates.
 * putString/remove write in the background (apply); the "2" variants write at once (commit).
 * Both go to the same file, so getString reads back whatever either stored.
 */
public class PreferenceHelper {

    private static final String FILE = "config";
    private static PreferenceHelper instance;

    private final Context app;
    private final SharedPreferences prefs;

    private PreferenceHelper(Context app) {
        this.app = app;
        this.prefs = app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Rebuilt when the application context changes (e.g. a new test application).
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new PreferenceHelper(app);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putString2(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }

    public void remove2(String key) {
        prefs.edit().remove(key).commit();
    }

    /**
     * Clears everything, saved login included (used on logout and password change).
     */
    public void clear2() {
        prefs.edit().clear().commit();
    }
}
