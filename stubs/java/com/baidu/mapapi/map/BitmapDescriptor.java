/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor: the image of a marker, kept as the drawable
 * resource id it was made from (a bitmap is not kept).
 */
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource id, or 0 when made from a bitmap. */
    public int getResourceId() {
        return resourceId;
    }
}
