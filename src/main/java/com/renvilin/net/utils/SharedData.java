package com.renvilin.net.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's stored values (id, balances, flags), kept in the app's shared preferences.
 */
public class SharedData {
    private static final String PREFS = "renvilin";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when the key was never saved.
     */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
