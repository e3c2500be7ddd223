/*
 * Stand-in for the Baidu map SDK's Stroke: the outline width (pixels) and colour of a shape. Not
 * kept: nothing is drawn.
 */
package com.baidu.mapapi.map;

public final class Stroke {
    public Stroke(int width, int color) {
    }
}
