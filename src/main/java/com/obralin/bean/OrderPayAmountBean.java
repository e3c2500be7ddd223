/*
 * Carries a pay-amount result made of three parts: a top-level int amount, one nested CouponBean
 * and one nested OrderBean. Every value is read and written through plain getters and setters,
 * with no checks and no derived values. Nothing links the top-level amount to the order's amount
 * or freeAmount or to the coupon's denomination, so whoever fills the object must keep them
 * consistent. The toString methods chain, and the outer one embeds the nested beans' own output.
 */
package com.obralin.bean;

public class OrderPayAmountBean {

    /**
     * Defaults to 0 until setAmount is called, so an unset amount and a real zero look the same.
     * It is a separate field from OrderBean.amount, and setting one never changes the other.
     */
    private int amount;
    /**
     * Stays null until setCoupon is called, and getCoupon returns that null as is, so callers must
     * check it before reading coupon fields.
     */
    private CouponBean coupon;
    /**
     * Null until setOrder is called, and it is handled the same way as coupon: getOrder can return
     * null.
     */
    private OrderBean order;

    /**
     * Concatenation turns a null coupon or order into the text "null" instead of throwing, so with
     * amount 500 and nothing else set the result is OrderPayAmountBean{amount=500, coupon=null,
     * order=null}.
     */
    @Override
    public String toString() {
        return "OrderPayAmountBean{" +
                "amount=" + amount +
                ", coupon=" + coupon +
                ", order=" + order +
                '}';
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Accepts any int, including negative values, because no range check is made.
     */
    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored instance itself, not a copy, so changing its fields changes this bean's
     * coupon too.
     */
    public CouponBean getCoupon() {
        return coupon;
    }

    /**
     * Keeps the caller's reference, so later changes the caller makes to that CouponBean show up
     * here.
     */
    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * A static nested class, so a CouponBean can be created and filled on its own without an
     * enclosing OrderPayAmountBean. Its fields mix numeric ids, text codes and times kept in
     * different forms.
     */
    public static class CouponBean {

        private int id;
        private String couponNo;
        private String activityCode;
        private int holderId;
        /**
         * gmtExpire and gmtCreate are long values while gmtUes is a String, so comparing a use
         * time with the expiry needs a conversion that this class does not do.
         */
        private long gmtExpire;
        private long gmtCreate;
        private int createrId;
        /**
         * isUse and type are plain ints with no allowed values defined here. Any int is stored as
         * given, and an unset value reads as 0.
         */
        private int isUse;
        private int type;
        /**
         * denomination is an int, while threshold and discount below are Strings, so no arithmetic
         * can use the threshold or discount text directly.
         */
        private int denomination;
        private String gmtUes;
        private String useOrderNo;
        /**
         * regionIds is one String even if it lists several ids. This class never splits or parses
         * it.
         */
        private String regionIds;
        private String productId;
        private String activityTypeCode;
        private String awardType;
        private String userLoginName;
        /**
         * Stored as free text and never compared with any amount by this class.
         */
        private String threshold;//使用门槛
        private String discount;//优惠说明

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

        /**
         * Every field appears in declaration order. String fields are wrapped in single quotes and
         * numbers are printed bare, so a null couponNo prints as couponNo='null' and cannot be
         * told apart from the literal text "null".
         */
        @Override
        public String toString() {
            return "CouponBean{" +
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

    /**
     * A static nested class holding one order record, filled only through its setters. Ids and
     * flags are ints, times are split between long and String, and the paid value is text.
     */
    public static class OrderBean {

        private int id;
        private String orderNo;
        private int regionId;
        private String orgCode;
        private int userId;
        private String vehicleNo;
        private String vehicleIdentity;
        /**
         * orderType and orderState are plain ints with no value set defined here, so any int is
         * stored as given.
         */
        private int orderType;
        private int orderState;
        private String collectAddr;
        private String returnAddr;
        /**
         * Kept apart from CouponBean.couponNo and CouponBean.useOrderNo. Nothing here checks that
         * an order and the coupon held beside it refer to each other.
         */
        private String couponNo;
        private int feeCaseId;
        private String ridingCardUserId;
        /**
         * Its type is int while actuallyPaid is a String, so comparing the fee with the amount
         * paid needs parsing outside this class.
         */
        private int amount;//订单产生的费用
        /**
         * isPaid is an int and is never updated from actuallyPaid. For example, setting
         * actuallyPaid to "300" leaves isPaid at 0.
         */
        private int isPaid;//是否已支付
        private String actuallyPaid;//实际支付费用
        /**
         * gmtCollect and gmtReturn are longs, while gmtEnd further down is a String, so the three
         * times do not share one form.
         */
        private long gmtCollect;
        private long gmtReturn;
        private int mileage;
        /**
         * No code here derives freeRideTime from duration or the reverse. Each keeps only what its
         * setter was given.
         */
        private int freeRideTime;//骑行过程中享受的免费时长
        private int duration;//骑行时间
        private String gmtEnd;
        /**
         * freeAmount is separate from amount, and nothing here subtracts it from amount.
         */
        private int freeAmount;
        private String loginName;
        private String outOrderNo;
        private String regionName;
        private String ownerId;

        /**
         * operatorName and handleSuggestion default to null and are printed by toString like the
         * other fields.
         */
        private String operatorName;
        private String handleSuggestion;

        /**
         * All 30 fields are printed in declaration order, with Strings quoted and numbers bare, so
         * an order left entirely unset prints id=0 and orderNo='null'.
         */
        @Override
        public String toString() {
            return "OrderBean{" +
                    "id=" + id +
                    ", orderNo='" + orderNo + '\'' +
                    ", regionId=" + regionId +
                    ", orgCode='" + orgCode + '\'' +
                    ", userId=" + userId +
                    ", vehicleNo='" + vehicleNo + '\'' +
                    ", vehicleIdentity='" + vehicleIdentity + '\'' +
                    ", orderType=" + orderType +
                    ", orderState=" + orderState +
                    ", collectAddr='" + collectAddr + '\'' +
                    ", returnAddr='" + returnAddr + '\'' +
                    ", couponNo='" + couponNo + '\'' +
                    ", feeCaseId=" + feeCaseId +
                    ", ridingCardUserId='" + ridingCardUserId + '\'' +
                    ", amount=" + amount +
                    ", isPaid=" + isPaid +
                    ", actuallyPaid='" + actuallyPaid + '\'' +
                    ", gmtCollect=" + gmtCollect +
                    ", gmtReturn=" + gmtReturn +
                    ", mileage=" + mileage +
                    ", freeRideTime=" + freeRideTime +
                    ", duration=" + duration +
                    ", gmtEnd='" + gmtEnd + '\'' +
                    ", freeAmount=" + freeAmount +
                    ", loginName='" + loginName + '\'' +
                    ", outOrderNo='" + outOrderNo + '\'' +
                    ", regionName='" + regionName + '\'' +
                    ", ownerId='" + ownerId + '\'' +
                    ", operatorName='" + operatorName + '\'' +
                    ", handleSuggestion='" + handleSuggestion + '\'' +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getRegionId() {
            return regionId;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public String getVehicleIdentity() {
            return vehicleIdentity;
        }

        public void setVehicleIdentity(String vehicleIdentity) {
            this.vehicleIdentity = vehicleIdentity;
        }

        public int getOrderType() {
            return orderType;
        }

        public void setOrderType(int orderType) {
            this.orderType = orderType;
        }

        public int getOrderState() {
            return orderState;
        }

        public void setOrderState(int orderState) {
            this.orderState = orderState;
        }

        public String getCollectAddr() {
            return collectAddr;
        }

        public void setCollectAddr(String collectAddr) {
            this.collectAddr = collectAddr;
        }

        public String getReturnAddr() {
            return returnAddr;
        }

        public void setReturnAddr(String returnAddr) {
            this.returnAddr = returnAddr;
        }

        public String getCouponNo() {
            return couponNo;
        }

        public void setCouponNo(String couponNo) {
            this.couponNo = couponNo;
        }

        public int getFeeCaseId() {
            return feeCaseId;
        }

        public void setFeeCaseId(int feeCaseId) {
            this.feeCaseId = feeCaseId;
        }

        public String getRidingCardUserId() {
            return ridingCardUserId;
        }

        public void setRidingCardUserId(String ridingCardUserId) {
            this.ridingCardUserId = ridingCardUserId;
        }

        public int getAmount() {
            return amount;
        }

        /**
         * Writes only this order's amount. The outer OrderPayAmountBean.amount keeps whatever
         * value was set on it.
         */
        public void setAmount(int amount) {
            this.amount = amount;
        }

        public int getIsPaid() {
            return isPaid;
        }

        public void setIsPaid(int isPaid) {
            this.isPaid = isPaid;
        }

        public String getActuallyPaid() {
            return actuallyPaid;
        }

        /**
         * Stores the text as given, with no check that it is a number.
         */
        public void setActuallyPaid(String actuallyPaid) {
            this.actuallyPaid = actuallyPaid;
        }

        public long getGmtCollect() {
            return gmtCollect;
        }

        public void setGmtCollect(long gmtCollect) {
            this.gmtCollect = gmtCollect;
        }

        public long getGmtReturn() {
            return gmtReturn;
        }

        public void setGmtReturn(long gmtReturn) {
            this.gmtReturn = gmtReturn;
        }

        public int getMileage() {
            return mileage;
        }

        public void setMileage(int mileage) {
            this.mileage = mileage;
        }

        public int getFreeRideTime() {
            return freeRideTime;
        }

        public void setFreeRideTime(int freeRideTime) {
            this.freeRideTime = freeRideTime;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getGmtEnd() {
            return gmtEnd;
        }

        public void setGmtEnd(String gmtEnd) {
            this.gmtEnd = gmtEnd;
        }

        public int getFreeAmount() {
            return freeAmount;
        }

        /**
         * Accepts any int, including one larger than amount, because no relation between the two
         * is enforced.
         */
        public void setFreeAmount(int freeAmount) {
            this.freeAmount = freeAmount;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public String getOutOrderNo() {
            return outOrderNo;
        }

        public void setOutOrderNo(String outOrderNo) {
            this.outOrderNo = outOrderNo;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getOwnerId() {
            return ownerId;
        }

        public void setOwnerId(String ownerId) {
            this.ownerId = ownerId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public String getHandleSuggestion() {
            return handleSuggestion;
        }

        /**
         * The last setter of OrderBean. Like the others, it overwrites the field with no check.
         */
        public void setHandleSuggestion(String handleSuggestion) {
            this.handleSuggestion = handleSuggestion;
        }
    }
}
