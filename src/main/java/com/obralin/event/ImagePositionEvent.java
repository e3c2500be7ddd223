/*
 * Carries two integer indexes, position and imagePosition, that are fixed at construction and can
 * be changed through setters.
 */
package com.obralin.event;

public class ImagePositionEvent {
    private int position;
    private int imagePosition;
    /**
     * Argument order matters: the first int becomes position and the second imagePosition, and
     * neither is bounds-checked.
     */
    public ImagePositionEvent(int position,int imagePosition){
        this.position=position;
        this.imagePosition=imagePosition;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }
}
