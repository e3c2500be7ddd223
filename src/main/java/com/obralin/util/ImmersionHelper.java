/*
 * Makes the status bar transparent and lets the activity's content draw beneath it, on Android 5.0
 * and later; older systems are left unchanged.
 */
package com.obralin.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays an activity out under a transparent status bar: ImmersionHelper.with(activity).init().
 */
public class ImmersionHelper {

    private final Activity activity;

    private ImmersionHelper(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionHelper with(Activity activity) {
        return new ImmersionHelper(activity);
    }

    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Translucent status would lay a system scrim over the bar. The window must draw the
            // bar background itself for setStatusBarColor to take effect.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // This replaces every system UI flag already set, so StatusBarUtils.setLightStatusBar,
            // which keeps existing flags, must run after init.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
