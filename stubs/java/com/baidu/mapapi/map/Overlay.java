/*
 * Stand-in for the Baidu map SDK's Overlay: something added to a BaiduMap (marker, polygon, circle,
 * polyline). remove() takes it off the map it was added to; extraInfo is a Bundle the screens attach.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;

public abstract class Overlay {
    BaiduMap map;
    Bundle extraInfo;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }
}
