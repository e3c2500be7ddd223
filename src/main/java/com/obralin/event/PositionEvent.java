/*
 * Carries a single int position that is set at construction and can be changed through its setter,
 * with no bounds check.
 */
package com.obralin.event;

public class PositionEvent {
    private int position;
    public  PositionEvent(int position){
        this.position=position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
