/*
 * Stand-in for the Baidu map SDK's UiSettings: keeps the gesture and compass switches the screens
 * set; nothing is drawn, so they change nothing else.
 */
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean compassEnabled = true;
    private boolean enlargeCenterWithDoubleClick;
    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setEnlargeCenterWithDoubleClickEnable(boolean enabled) {
        enlargeCenterWithDoubleClick = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGesturesEnabled = enabled;
    }
}
