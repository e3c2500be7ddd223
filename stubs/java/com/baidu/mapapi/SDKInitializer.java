/*
 * Stand-in for the Baidu map SDK's SDKInitializer: the application calls initialize(Context) once
 * before any map view is made. It keeps the application context; there is no key check, so none of
 * the broadcasts below is ever sent. The action strings are the ones MapActivity's SDKReceiver
 * listens for.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static final String SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_OK = "permission check ok";
    public static final String SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR = "permission check error";
    public static final String SDK_BROADCAST_ACTION_STRING_NETWORK_ERROR = "network error";

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
