/*
 * Density scaling with rounding: 3 dp at density 1.5 is 4.5, plus 0.5 truncates to 5 px.
 */
package com.obralin.util;

import android.content.Context;

public class DensityUtil {

    /**
     * Converts dp to whole pixels, rounded.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
