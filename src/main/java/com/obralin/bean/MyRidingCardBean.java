package com.obralin.bean;

/**
 * One riding card the user owns.
 */
public class MyRidingCardBean {

    private String cardName;
    private int freeRideTime;
    private String regionName;
    /**
     * In cents.
     */
    private int price;
    /**
     * Expiry time in milliseconds.
     */
    private long expired;
    /**
     * 0 means the card is in use; other values are shown greyed.
     */
    private int status;

    public String getCardName() {
        return cardName;
    }

    public int getFreeRideTime() {
        return freeRideTime;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getPrice() {
        return price;
    }

    public long getExpired() {
        return expired;
    }

    public int getStatus() {
        return status;
    }
}
