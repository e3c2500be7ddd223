/*
 * Stand-in for the Baidu map SDK's WalkingRouteLine: one walking route, with its duration (seconds)
 * and its steps. The stand-in planner makes one straight step.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class WalkingRouteLine {
    private final int duration;
    private final List<WalkingStep> steps;

    WalkingRouteLine(int duration, List<WalkingStep> steps) {
        this.duration = duration;
        this.steps = steps;
    }

    public int getDuration() {
        return duration;
    }

    public List<WalkingStep> getAllStep() {
        return steps;
    }

    public static class WalkingStep {
        private final List<LatLng> wayPoints;

        WalkingStep(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
