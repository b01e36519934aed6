package com.sg.cynovan.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the app, kept in one preferences file.
 */
public class SharedPreferencesHelper {
    private static final String FILE_NAME = "cynovan";
    private final SharedPreferences preferences;

    private SharedPreferencesHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesHelper getInstance(Context context) {
        return new SharedPreferencesHelper(context);
    }

    public String get(String key, String def) {
        return preferences.getString(key, def);
    }

    // commit writes at once, so a value stored before a crash is still there on the next launch
    public void put(String key, String value) {
        preferences.edit().putString(key, value).commit();
    }
}
