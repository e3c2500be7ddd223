/*
 * Wraps one int position in the same shape as PositionEvent, but as a separate type, so the two
 * can be told apart by class.
 */
package com.obralin.event;

public class ScrollPositionEvent {
    private int position;
    public ScrollPositionEvent(int position){
        this.position=position;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
