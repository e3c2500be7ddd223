/*
 * Thin wrappers over android.util.Log at error and info level; String.valueOf turns a null message
 * into the text "null" before Log sees it. e(msg) behaves exactly like logError(msg), and e(tag,
 * msg) exactly like logErrorWithTag.
 */
package com.obralin.util;

import android.util.Log;

/**
 * Log wrapper; the forms without a tag use "ZapLog".
 */
public class ZapLog {

    private static final String TAG = "ZapLog";

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logErrorWithTag(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
