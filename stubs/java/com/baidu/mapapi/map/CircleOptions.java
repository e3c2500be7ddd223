/*
 * Stand-in for the Baidu map SDK's CircleOptions: the radius (metres) of a circle to add; its
 * centre, outline and fill are not kept (nothing is drawn).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class CircleOptions extends OverlayOptions {
    private int radius;

    public CircleOptions center(LatLng center) {
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions stroke(Stroke stroke) {
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Circle(radius);
    }
}
