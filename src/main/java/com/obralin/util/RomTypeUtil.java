package com.obralin.util;

import android.os.Build;

/**
 * Which way the system lets an app ask for dark status bar icons.
 */
public class RomTypeUtil {

    /**
     * @return 3 on Android 6 and later, which support dark status bar icons; 4 before it
     */
    public static int getLightStatausBarAvailableRomType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? 3 : 4;
    }
}
