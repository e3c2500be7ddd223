/*
 * Stand-in for the Baidu map SDK's SDKInitializer: the application calls initialize(Context) once
 * before any map view is made. It keeps the application context, which the search stand-ins'
 * Geocoder uses. Its key check is a licence check with no key server here, so it always refuses:
 * it leaves the sticky "permission check error" broadcast that MapActivity's SDKReceiver listens
 * for, which each map screen gets as it registers the receiver. The maps work as the code allows.
 */
package com.baidu.mapapi;

import android.content.Context;
import android.content.Intent;

public class SDKInitializer {
    public static final String SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR = "permission check error";
    /** The refusal's error code: the key could not be checked. */
    private static final int KEY_NOT_CHECKED = -1;

    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
        appContext.sendStickyBroadcast(new Intent(SDK_BROADTCAST_ACTION_STRING_PERMISSION_CHECK_ERROR)
                .putExtra("error_code", KEY_NOT_CHECKED));
    }

    public static Context getContext() {
        return appContext;
    }
}
