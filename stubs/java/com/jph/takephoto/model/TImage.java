/*
 * Stand-in for TakePhoto's TImage: one picture taken (its file path is not kept).
 */
package com.jph.takephoto.model;

public class TImage {
    private TImage() {
    }

    public static TImage of() {
        return new TImage();
    }
}
