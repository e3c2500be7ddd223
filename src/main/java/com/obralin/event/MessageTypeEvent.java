/*
 * Wraps one integer type code; four constants, 1001 to 1004, are offered, but the constructor
 * accepts any int.
 */
package com.obralin.event;

public class MessageTypeEvent {
    public static final int TYPE_ONE = 1001;
    public static final int TYPE_TWO = 1002;
    public static final int TYPE_THREE = 1003;
    public static final int TYPE_FOUR = 1004;

    private int type;

    public MessageTypeEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
