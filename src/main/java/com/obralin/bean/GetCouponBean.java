/*
 * Holds one coupon record as a mutable set of fields, with a getter and setter for each and no
 * other logic. Nothing is checked or derived: every setter stores its argument as given, so a
 * negative denomination or a null code passes through unchanged. Only the implicit no-argument
 * constructor exists, so a new instance has 0 in each int and long field and null in each String
 * field until its setters run. toString renders these defaults as text too.
 */
package com.obralin.bean;

public class GetCouponBean {
    private int id;
    private String couponNo;
    private String activityCode;
    private int holderId;
    /**
     * gmtExpire and gmtCreate are long numbers, while gmtUes further down is a String, so the
     * three gmt-prefixed fields cannot be compared or swapped without a conversion.
     */
    private long gmtExpire;
    private long gmtCreate;
    private int createrId;
    /**
     * isUse and type are plain ints; the class defines no constants for them, and any int value,
     * including 0 and negatives, is accepted and stored.
     */
    private int isUse;
    private int type;
    /**
     * denomination is an int here, whereas threshold and discount are Strings, so any arithmetic
     * that combines them needs a parse step outside this class, such as Integer.parseInt, which
     * throws NumberFormatException on non-numeric text.
     */
    private int denomination;
    private String gmtUes;
    private String useOrderNo;
    private String regionIds;
    private String productId;
    private String activityTypeCode;
    private String awardType;
    /**
     * userLoginName is stored beside the holderId and createrId ints, and nothing here keeps the
     * name and the ids consistent with each other.
     */
    private String userLoginName;
    private String threshold;
    private String discount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public int getHolderId() {
        return holderId;
    }

    public void setHolderId(int holderId) {
        this.holderId = holderId;
    }

    public long getGmtExpire() {
        return gmtExpire;
    }

    public void setGmtExpire(long gmtExpire) {
        this.gmtExpire = gmtExpire;
    }

    public long getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(long gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public int getCreaterId() {
        return createrId;
    }

    public void setCreaterId(int createrId) {
        this.createrId = createrId;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDenomination() {
        return denomination;
    }

    public void setDenomination(int denomination) {
        this.denomination = denomination;
    }

    public String getGmtUes() {
        return gmtUes;
    }

    public void setGmtUes(String gmtUes) {
        this.gmtUes = gmtUes;
    }

    public String getUseOrderNo() {
        return useOrderNo;
    }

    public void setUseOrderNo(String useOrderNo) {
        this.useOrderNo = useOrderNo;
    }

    public String getRegionIds() {
        return regionIds;
    }

    public void setRegionIds(String regionIds) {
        this.regionIds = regionIds;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getActivityTypeCode() {
        return activityTypeCode;
    }

    public void setActivityTypeCode(String activityTypeCode) {
        this.activityTypeCode = activityTypeCode;
    }

    public String getAwardType() {
        return awardType;
    }

    public void setAwardType(String awardType) {
        this.awardType = awardType;
    }

    public String getUserLoginName() {
        return userLoginName;
    }

    public void setUserLoginName(String userLoginName) {
        this.userLoginName = userLoginName;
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

    @Override
    public String toString() {
        // Builds a one-line description that wraps String fields in single quotes and prints
        // numbers bare, in declaration order. A null String appears as the four letters null
        // inside the quotes, so a fresh instance gives text beginning GetCouponBean{id=0,
        // couponNo='null'.
        return "GetCouponBean{" +
                "id=" + id +
                ", couponNo='" + couponNo + '\'' +
                ", activityCode='" + activityCode + '\'' +
                ", holderId=" + holderId +
                ", gmtExpire=" + gmtExpire +
                ", gmtCreate=" + gmtCreate +
                ", createrId=" + createrId +
                ", isUse=" + isUse +
                ", type=" + type +
                ", denomination=" + denomination +
                ", gmtUes='" + gmtUes + '\'' +
                ", useOrderNo='" + useOrderNo + '\'' +
                ", regionIds='" + regionIds + '\'' +
                ", productId='" + productId + '\'' +
                ", activityTypeCode='" + activityTypeCode + '\'' +
                ", awardType='" + awardType + '\'' +
                ", userLoginName='" + userLoginName + '\'' +
                ", threshold='" + threshold + '\'' +
                ", discount='" + discount + '\'' +
                '}';
    }
}
