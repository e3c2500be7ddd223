/*
 * Shows short or long messages through one shared Toast, created lazily from the application
 * context and placed at the bottom, 80 dp up. Because the instance is reused, a new message
 * replaces the text of the visible toast rather than queuing another. The duration is set only
 * when the toast is first created, so whichever of show or showLong runs first fixes it for all
 * later calls.
 */
package com.obralin.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 *
 * Toast工具类
 *
 */
public class ToastUtils {
    private static Toast toast;

    public static void show(Context context, String msg) {
        if (toast == null) {
            // Holding the application context keeps the long-lived static toast from referencing
            // an Activity.
            Context appContext = context.getApplicationContext();//将context转换成appContext
            toast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, DensityUtil.dp2px(context, 80.0F));
        }
        toast.setText(msg);
        toast.show();
    }

    public static void show(Context context, int msgId) {
        if (toast == null) {
            Context appContext = context.getApplicationContext();//将context转换成appContext
            toast = Toast.makeText(appContext, "", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, DensityUtil.dp2px(context, 80.0F));
        }
        toast.setText(msgId);
        toast.show();
    }

    public static void showLong(Context context, String msg) {
        if (toast == null) {
            Context appContext = context.getApplicationContext();//将context转换成appContext
            toast = Toast.makeText(appContext, "", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, DensityUtil.dp2px(context, 80.0F));
        }
        toast.setText(msg);
        toast.show();
    }

    public static void showLong(Context context, int msgId) {
        if (toast == null) {
            Context appContext = context.getApplicationContext();//将context转换成appContext
            toast = Toast.makeText(appContext, "", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, DensityUtil.dp2px(context, 80.0F));
        }
        toast.setText(msgId);
        toast.show();
    }
}
