/*
 * Stand-in for the Baidu map SDK's Circle overlay: its radius (metres).
 */
package com.baidu.mapapi.map;

public final class Circle extends Overlay {
    private final int radius;

    Circle(int radius) {
        this.radius = radius;
    }

    public int getRadius() {
        return radius;
    }
}
