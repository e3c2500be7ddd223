/*
 * Stand-in for the Baidu map SDK's BitmapDescriptorFactory. fromBitmap keeps nothing of the
 * bitmap (nothing is drawn), so the screens may recycle it right after handing it over.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(0);
    }
}
