package com.obralin.map.overlay;

import android.graphics.Color;
import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.WalkingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a walking route on a BaiduMap as one polyline through the way points of all its steps.
 * Call setData, then addToMap; removeFromMap takes the line off again. Walking is the only
 * router type there is.
 */
public class RouteOverlay {

    public static final int ROUTER_TYPE_WALKING = 0;

    private final BaiduMap baiduMap;
    private WalkingRouteLine routeLine;
    private Bundle tempBundle;
    private Overlay polyline;

    public RouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    /**
     * Walking, the only router type, is always drawn: nothing to keep.
     */
    public void setRouterType(int routerType) {
    }

    /**
     * Extra info attached to the line drawn by the next addToMap.
     */
    public void setTempBundle(Bundle tempBundle) {
        this.tempBundle = tempBundle;
    }

    public void setData(WalkingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * Replaces any line this overlay drew before. A route with fewer than two points draws nothing.
     */
    public void addToMap() {
        removeFromMap();
        List<LatLng> points = new ArrayList<>();
        for (WalkingRouteLine.WalkingStep step : routeLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        if (points.size() < 2) {
            return;
        }
        polyline = baiduMap.addOverlay(new PolylineOptions().width(10).color(Color.parseColor("#3A8DFF")).points(points));
        polyline.setExtraInfo(tempBundle);
    }

    public void removeFromMap() {
        if (polyline != null) {
            polyline.remove();
            polyline = null;
        }
    }
}
