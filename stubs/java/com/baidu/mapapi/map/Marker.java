/*
 * Stand-in for the Baidu map SDK's Marker: an icon at a position, kept with what its MarkerOptions
 * set.
 */
package com.baidu.mapapi.map;

public final class Marker extends Overlay {
    private final BitmapDescriptor icon;

    Marker(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }
}
