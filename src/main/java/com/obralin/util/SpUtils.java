/*
 * Reads and writes keys in one private SharedPreferences file, "config". Every method goes through
 * preferences, which takes the application context from whatever Context is passed, so an activity
 * and the application reach the same file. Writes use apply: a read right after sees the new
 * value, and the disk write happens in the background.
 */
package com.obralin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obralin.application.MyApplication;

/**
 * The app's one preferences file. The forms without a Context use the application.
 */
public class SpUtils {

    private static final String FILE_NAME = "config";

    private static SharedPreferences preferences(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return getString(MyApplication.getApp(), key, defValue);
    }

    public static String getString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void putString(String key, String value) {
        putString(MyApplication.getApp(), key, value);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * getInt on a key saved by putString throws ClassCastException, since SharedPreferences does
     * not convert types.
     */
    public static int getInt(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    public static void removeKey(Context context, String key) {
        preferences(context).edit().remove(key).apply();
    }
}
