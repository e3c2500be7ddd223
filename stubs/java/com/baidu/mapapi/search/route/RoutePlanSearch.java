/*
 * Stand-in for the Baidu map SDK's RoutePlanSearch (a route-planning server). walkingSearch answers,
 * on the main looper, with one walking route straight from the start to the end: its duration is
 * the great-circle distance between them at walking speed (1.25 m/s, 4.5 km/h). Nothing is
 * answered after destroy().
 */
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RoutePlanSearch {
    private static final double WALKING_SPEED_M_PER_S = 1.25;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        LatLng from = option.from.getLocation();
        LatLng to = option.to.getLocation();
        double metres = DistanceUtil.getDistance(from, to);
        List<WalkingRouteLine.WalkingStep> steps = new ArrayList<>();
        steps.add(new WalkingRouteLine.WalkingStep(Arrays.asList(from, to)));
        List<WalkingRouteLine> lines = new ArrayList<>();
        lines.add(new WalkingRouteLine((int) Math.round(metres / WALKING_SPEED_M_PER_S), steps));
        final WalkingRouteResult result = new WalkingRouteResult(lines);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetWalkingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
