/*
 * Stand-in for the Baidu map SDK's Stroke: the outline width (pixels) and colour of a shape.
 */
package com.baidu.mapapi.map;

public final class Stroke {
    public final int strokeWidth;
    public final int color;

    public Stroke(int width, int color) {
        this.strokeWidth = width;
        this.color = color;
    }
}
