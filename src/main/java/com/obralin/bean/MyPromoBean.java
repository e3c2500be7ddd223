/*
 * Carries the fields of one promotion entry, with a plain getter and setter for each and a
 * toString that lists all ten. No check or conversion happens: setters store what they are given,
 * and a new instance starts with null Strings and zero for gmtExpire and type.
 */
package com.obralin.bean;

public class MyPromoBean {

    private String couponNo;
    private long gmtExpire;
    private String activityCode;
    private String activityTypeCode;
    private int type;
    private String threshold;
    private String discount;
    /**
     * regionNames and regionIds are held side by side as separate Strings; nothing here keeps them
     * in step, so updating one leaves the other as it was.
     */
    private String regionNames;
    /**
     * denomination is a String in this class, while GetCouponBean keeps it as an int, so copying
     * between the two needs a conversion such as Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    private String denomination;
    private String regionIds;

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public long getGmtExpire() {
        return gmtExpire;
    }

    public void setGmtExpire(long gmtExpire) {
        this.gmtExpire = gmtExpire;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityTypeCode() {
        return activityTypeCode;
    }

    public void setActivityTypeCode(String activityTypeCode) {
        this.activityTypeCode = activityTypeCode;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getRegionNames() {
        return regionNames;
    }

    public void setRegionNames(String regionNames) {
        this.regionNames = regionNames;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getRegionIds() {
        return regionIds;
    }

    public void setRegionIds(String regionIds) {
        this.regionIds = regionIds;
    }

    @Override
    public String toString() {
        // Quotes every String field and prints gmtExpire and type bare; a null String appears as
        // 'null'.
        return "MyPromoBean{" +
                "couponNo='" + couponNo + '\'' +
                ", gmtExpire=" + gmtExpire +
                ", activityCode='" + activityCode + '\'' +
                ", activityTypeCode='" + activityTypeCode + '\'' +
                ", type=" + type +
                ", threshold='" + threshold + '\'' +
                ", discount='" + discount + '\'' +
                ", regionNames='" + regionNames + '\'' +
                ", denomination='" + denomination + '\'' +
                ", regionIds='" + regionIds + '\'' +
                '}';
    }
}
