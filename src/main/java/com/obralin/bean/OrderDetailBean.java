/*
 * Models one nested detail record as a tree of plain mutable value objects: the root groups one
 * FeeCaseBean, a list of FeeCaseDetailBean rows, one OrderAbnormalBean, one OrderBean, a name
 * string and a list of strings. No type declares a constructor, so each has the implicit public
 * no-argument one, and all reference fields start as null and all numeric fields as zero. Getters
 * and setters only store and hand back what they are given, with no validation, copying or
 * conversion, so the values read out are exactly the ones put in. Each toString builds a labeled
 * text form, and the root's toString pulls in the nested beans' and lists' text, so printing the
 * root prints the whole tree.
 */
package com.obralin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Root holder with no behavior of its own; every field stays null until its setter runs, so
 * callers must null-check each part before walking into it.
 */
public class OrderDetailBean {

    /**
     * Holds a single FeeCaseBean, which carries its own feeDetails list; that list is separate
     * from feeCaseDetail below, and nothing here keeps the two in step.
     */
    private FeeCaseBean feeCase;
    private String ridingCardName;
    private OrderAbnormalBean orderAbnormal;
    private OrderBean order;
    /**
     * Declared as ArrayList while the getter widens it to List, so the getter and setter do not
     * accept the same type.
     */
    private ArrayList<FeeCaseDetailBean> feeCaseDetail;

    /**
     * Declared as List, unlike feeCaseDetail, so any List implementation, including an
     * unmodifiable one, is stored as given.
     */
    private List<String> bdGpsTrack;

    /**
     * Returns the stored reference itself, so changes made through the returned object are seen by
     * this bean and by anyone else holding it.
     */
    public FeeCaseBean getFeeCase() {
        return feeCase;
    }

    public void setFeeCase(FeeCaseBean feeCase) {
        this.feeCase = feeCase;
    }

    public String getRidingCardName() {
        return ridingCardName;
    }

    public void setRidingCardName(String ridingCardName) {
        this.ridingCardName = ridingCardName;
    }

    public OrderAbnormalBean getOrderAbnormal() {
        return orderAbnormal;
    }

    public void setOrderAbnormal(OrderAbnormalBean orderAbnormal) {
        this.orderAbnormal = orderAbnormal;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    /**
     * Returns the same ArrayList instance typed as List; adding to it changes this bean's data,
     * and it is null if the setter was never called.
     */
    public List<FeeCaseDetailBean> getFeeCaseDetail() {
        return feeCaseDetail;
    }

    /**
     * Accepts only an ArrayList, so a value read back through getFeeCaseDetail as a List must be
     * cast or copied into a new ArrayList before it can be set again; the reference is stored
     * without a copy.
     */
    public void setFeeCaseDetail(ArrayList<FeeCaseDetailBean> feeCaseDetail) {
        this.feeCaseDetail = feeCaseDetail;
    }

    public List<String> getBdGpsTrack() {
        return bdGpsTrack;
    }

    /**
     * Stores the caller's list directly, so later edits the caller makes to that list show up here
     * as well.
     */
    public void setBdGpsTrack(List<String> bdGpsTrack) {
        this.bdGpsTrack = bdGpsTrack;
    }

    @Override
    public String toString() {
        // Built by string concatenation, so each null field prints as the word null and each
        // nested bean contributes its own toString; for example, ridingCardName "A" with every
        // other field unset gives OrderDetailBean{feeCase=null, ridingCardName='A',
        // orderAbnormal=null, order=null, feeCaseDetail=null, bdGpsTrack=null}, and a non-null
        // list prints its elements between square brackets.
        return "OrderDetailBean{" +
                "feeCase=" + feeCase +
                ", ridingCardName='" + ridingCardName + '\'' +
                ", orderAbnormal=" + orderAbnormal +
                ", order=" + order +
                ", feeCaseDetail=" + feeCaseDetail +
                ", bdGpsTrack=" + bdGpsTrack +
                '}';
    }

    /**
     * Flat row type with the same field names as FeeCaseBean.FeeDetailsBean, except that start and
     * end are strings here and ints there, so values cannot be copied between the two types
     * without converting.
     */
    public static class FeeCaseDetailBean{
        private int id;
        private int caseId;
        private String feeName;
        /**
         * Plain int; nothing restricts it to a set of values, and an unset row reads as 0.
         */
        private int rangeType;
        /**
         * Kept as text with no parsing, so any comparison or arithmetic on start and end needs the
         * caller to parse them first, and null is possible.
         */
        private String start;
        private String end;
        /**
         * Plain int with no range check; negative values are stored as given.
         */
        private int price;
        private int unit;
        /**
         * Held as an int rather than a boolean, so any int value is accepted, and nothing ties it
         * to maxLimit, which is stored independently.
         */
        private int isLimit;
        private int maxLimit;
        private int period;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCaseId() {
            return caseId;
        }

        public void setCaseId(int caseId) {
            this.caseId = caseId;
        }

        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public int getRangeType() {
            return rangeType;
        }

        public void setRangeType(int rangeType) {
            this.rangeType = rangeType;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public void setIsLimit(int isLimit) {
            this.isLimit = isLimit;
        }

        public int getMaxLimit() {
            return maxLimit;
        }

        public void setMaxLimit(int maxLimit) {
            this.maxLimit = maxLimit;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }

        @Override
        public String toString() {
            // Quotes only the string fields, so start "0" and end "30" print as start='0',
            // end='30', while ints such as price 5 print bare as price=5.
            return "FeeCaseDetailBean{" +
                    "id=" + id +
                    ", caseId=" + caseId +
                    ", feeName='" + feeName + '\'' +
                    ", rangeType=" + rangeType +
                    ", start='" + start + '\'' +
                    ", end='" + end + '\'' +
                    ", price=" + price +
                    ", unit=" + unit +
                    ", isLimit=" + isLimit +
                    ", maxLimit=" + maxLimit +
                    ", period=" + period +
                    '}';
        }
    }

    /**
     * Header type for a fee case that also owns a list of FeeDetailsBean rows; the rows' caseId
     * values are not checked against this id.
     */
    public static class FeeCaseBean{
        private int id;
        private String caseName;
        private String description;
        private int feeType;
        private int freeRideTime;
        private int state;
        /**
         * Raw long stored and returned unchanged; no conversion to a date type happens here.
         */
        private long gmtCreate;
        /**
         * Same ArrayList-in, List-out arrangement as the root's feeCaseDetail field, so the
         * getter's result cannot be passed straight back to the setter.
         */
        private ArrayList<FeeDetailsBean> feeDetails;

        @Override
        public String toString() {
            // Declared above the fields, which Java allows inside a method body; output follows
            // the order written here, and feeDetails prints through ArrayList's bracketed element
            // list or as null.
            return "FeeCaseBean{" +
                    "id=" + id +
                    ", caseName='" + caseName + '\'' +
                    ", description='" + description + '\'' +
                    ", feeType=" + feeType +
                    ", freeRideTime=" + freeRideTime +
                    ", state=" + state +
                    ", gmtCreate=" + gmtCreate +
                    ", feeDetails=" + feeDetails +
                    '}';
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCaseName() {
            return caseName;
        }

        public void setCaseName(String caseName) {
            this.caseName = caseName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getFeeType() {
            return feeType;
        }

        public void setFeeType(int feeType) {
            this.feeType = feeType;
        }

        public int getFreeRideTime() {
            return freeRideTime;
        }

        public void setFreeRideTime(int freeRideTime) {
            this.freeRideTime = freeRideTime;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        /**
         * Hands out the stored list itself, so edits through it change this bean's rows.
         */
        public List<FeeDetailsBean> getFeeDetails() {
            return feeDetails;
        }

        /**
         * Requires an ArrayList and keeps the given reference without copying it.
         */
        public void setFeeDetails(ArrayList<FeeDetailsBean> feeDetails) {
            this.feeDetails = feeDetails;
        }

        /**
         * Static nested type, so it can be created without a FeeCaseBean instance and is named
         * from outside as OrderDetailBean.FeeCaseBean.FeeDetailsBean.
         */
        public static class FeeDetailsBean{
            private int id;
            private int caseId;
            private String feeName;
            private int rangeType;
            /**
             * Ints here, unlike the string start and end of FeeCaseDetailBean, and an unset value
             * reads as 0, which cannot be told apart from an explicit 0.
             */
            private int start;
            private int end;
            private int price;
            private int unit;
            private int isLimit;
            private int maxLimit;
            private int period;

            @Override
            public String toString() {
                // Wraps the int fields start and end in single quotes although they are numbers,
                // so start 0 and end 30 print as start='0', end='30'; text that parses this output
                // must allow for the quotes.
                return "FeeDetailsBean{" +
                        "id=" + id +
                        ", caseId=" + caseId +
                        ", feeName='" + feeName + '\'' +
                        ", rangeType=" + rangeType +
                        ", start='" + start + '\'' +
                        ", end='" + end + '\'' +
                        ", price=" + price +
                        ", unit=" + unit +
                        ", isLimit=" + isLimit +
                        ", maxLimit=" + maxLimit +
                        ", period=" + period +
                        '}';
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getCaseId() {
                return caseId;
            }

            public void setCaseId(int caseId) {
                this.caseId = caseId;
            }

            public String getFeeName() {
                return feeName;
            }

            public void setFeeName(String feeName) {
                this.feeName = feeName;
            }

            public int getRangeType() {
                return rangeType;
            }

            public void setRangeType(int rangeType) {
                this.rangeType = rangeType;
            }

            /**
             * Returns the primitive value, so there is no null case; the default is 0.
             */
            public int getStart() {
                return start;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public int getEnd() {
                return end;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getUnit() {
                return unit;
            }

            public void setUnit(int unit) {
                this.unit = unit;
            }

            public int getIsLimit() {
                return isLimit;
            }

            public void setIsLimit(int isLimit) {
                this.isLimit = isLimit;
            }

            public int getMaxLimit() {
                return maxLimit;
            }

            public void setMaxLimit(int maxLimit) {
                this.maxLimit = maxLimit;
            }

            public int getPeriod() {
                return period;
            }

            public void setPeriod(int period) {
                this.period = period;
            }


        }
    }

    /**
     * Holds one record tied to an order number; the orderNo here is not checked against
     * OrderBean's orderNo.
     */
    public static class OrderAbnormalBean{
        private int id;
        private String orderNo;
        private int applyUserId;
        private String applyReason;
        /**
         * Raw long values, like gmtHandle below, stored and returned with no conversion.
         */
        private long gmtApply;
        private int type;
        private int state;
        private String handleSuggestion;
        private int handleId;
        private long gmtHandle;
        private int handleType;
        private String orgCode;

        /**
         * Kept as a String, not a number, so any sum or comparison needs the caller to parse it,
         * and it may be null.
         */
        private String handleAmount;
        /**
         * A single String and not a list; no splitting or parsing is done here.
         */
        private String applyImages;

        /**
         * Set and read like the other fields, but left out of this type's toString, so two beans
         * that differ only here print the same text.
         */
        private int problemType;
        public int getProblemType() {
            return problemType;
        }
        public void setProblemType(int problemType) {
            this.problemType = problemType;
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

        public int getApplyUserId() {
            return applyUserId;
        }

        public void setApplyUserId(int applyUserId) {
            this.applyUserId = applyUserId;
        }

        public String getApplyReason() {
            return applyReason;
        }

        public void setApplyReason(String applyReason) {
            this.applyReason = applyReason;
        }

        public long getGmtApply() {
            return gmtApply;
        }

        public void setGmtApply(long gmtApply) {
            this.gmtApply = gmtApply;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getHandleSuggestion() {
            return handleSuggestion;
        }

        public void setHandleSuggestion(String handleSuggestion) {
            this.handleSuggestion = handleSuggestion;
        }

        public int getHandleId() {
            return handleId;
        }

        public void setHandleId(int handleId) {
            this.handleId = handleId;
        }

        public long getGmtHandle() {
            return gmtHandle;
        }

        public void setGmtHandle(long gmtHandle) {
            this.gmtHandle = gmtHandle;
        }

        public int getHandleType() {
            return handleType;
        }

        public void setHandleType(int handleType) {
            this.handleType = handleType;
        }

        public String getOrgCode() {
            return orgCode;
        }

        public void setOrgCode(String orgCode) {
            this.orgCode = orgCode;
        }

        public String getHandleAmount() {
            return handleAmount;
        }

        public void setHandleAmount(String handleAmount) {
            this.handleAmount = handleAmount;
        }

        public String getApplyImages() {
            return applyImages;
        }

        public void setApplyImages(String applyImages) {
            this.applyImages = applyImages;
        }

        @Override
        public String toString() {
            // Concatenates every field except problemType; string fields are quoted and null
            // strings print as 'null' inside the quotes.
            return "OrderAbnormalBean{" +
                    "id=" + id +
                    ", orderNo='" + orderNo + '\'' +
                    ", applyUserId=" + applyUserId +
                    ", applyReason='" + applyReason + '\'' +
                    ", gmtApply=" + gmtApply +
                    ", type=" + type +
                    ", state=" + state +
                    ", handleSuggestion='" + handleSuggestion + '\'' +
                    ", handleId=" + handleId +
                    ", gmtHandle=" + gmtHandle +
                    ", handleType=" + handleType +
                    ", orgCode='" + orgCode + '\'' +
                    ", handleAmount='" + handleAmount + '\'' +
                    ", applyImages='" + applyImages + '\'' +
                    '}';
        }
    }

    /**
     * Largest leaf type, holding only fields and accessors; money-like values use three numeric
     * types (float amount and freeAmount, long actuallyPaid), so mixing them needs explicit casts.
     */
    public static class OrderBean{
        @Override
        public String toString() {
            // Quotes two long fields, actuallyPaid and gmtReturn, but not the other longs, so
            // actuallyPaid 100 prints as actuallyPaid='100' while gmtCollect 100 prints as
            // gmtCollect=100; floats print through Float.toString, so amount 3 prints as
            // amount=3.0.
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
                    ", gmtReturn='" + gmtReturn + '\'' +
                    ", mileage=" + mileage +
                    ", freeRideTime=" + freeRideTime +
                    ", duration=" + duration +
                    ", gmtEnd=" + gmtEnd +
                    ", freeAmount=" + freeAmount +
                    ", loginName='" + loginName + '\'' +
                    ", outOrderNo='" + outOrderNo + '\'' +
                    ", regionName='" + regionName + '\'' +
                    ", ownerId='" + ownerId + '\'' +
                    ", operatorName='" + operatorName + '\'' +
                    ", handleSuggestion='" + handleSuggestion + '\'' +
                    '}';
        }

        private int id;
        private String orderNo;
        private int regionId;
        private String orgCode;
        private int userId;
        private String vehicleNo;
        private String vehicleIdentity;
        private int orderType;
        private int orderState;
        private String collectAddr;
        private String returnAddr;
        private String couponNo;
        private int feeCaseId;
        /**
         * A String, while userId is an int, so the two cannot be compared without converting one
         * of them.
         */
        private String ridingCardUserId;
        /**
         * A float keeps only 24 bits of mantissa, so whole numbers above 16777216 are not all
         * exact; for example, setAmount(16777217) stores 16777216.0.
         */
        private float amount;
        /**
         * Stored as an int, so values other than 0 and 1 are accepted unchanged.
         */
        private int isPaid;
        /**
         * A long, unlike the float amount and freeAmount, so arithmetic combining them promotes to
         * float and can lose precision for large values.
         */
        private long actuallyPaid;
        /**
         * Raw long values, like gmtReturn and gmtEnd, with no conversion here; an unset field
         * reads as 0.
         */
        private long gmtCollect;
        private long gmtReturn;
        /**
         * Stored as a long while duration and freeRideTime are ints, so each has its own range.
         */
        private long mileage;
        private int freeRideTime;
        private int duration;
        private long gmtEnd;
        private float freeAmount;
        private String loginName;
        private String outOrderNo;
        private String regionName;
        private String ownerId;
        private String operatorName;
        /**
         * Independent of OrderAbnormalBean's handleSuggestion; setting one never changes the
         * other.
         */
        private String handleSuggestion;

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

        /**
         * Returns the float as stored, with any rounding already applied when the setter received
         * it.
         */
        public float getAmount() {
            return amount;
        }

        /**
         * An int or long argument is widened to float here, which rounds magnitudes above
         * 16777216.
         */
        public void setAmount(float amount) {
            this.amount = amount;
        }

        public int getIsPaid() {
            return isPaid;
        }

        public void setIsPaid(int isPaid) {
            this.isPaid = isPaid;
        }

        public long getActuallyPaid() {
            return actuallyPaid;
        }

        public void setActuallyPaid(long actuallyPaid) {
            this.actuallyPaid = actuallyPaid;
        }

        public long getGmtCollect() {
            return gmtCollect;
        }

        public void setGmtCollect(long gmtCollect) {
            this.gmtCollect = gmtCollect;
        }

        /**
         * Returns the long unchanged, even though toString prints this field inside quotes.
         */
        public long getGmtReturn() {
            return gmtReturn;
        }

        public void setGmtReturn(long gmtReturn) {
            this.gmtReturn = gmtReturn;
        }

        public long getMileage() {
            return mileage;
        }

        public void setMileage(long mileage) {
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

        public long getGmtEnd() {
            return gmtEnd;
        }

        public void setGmtEnd(long gmtEnd) {
            this.gmtEnd = gmtEnd;
        }

        public float getFreeAmount() {
            return freeAmount;
        }

        public void setFreeAmount(float freeAmount) {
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

        /**
         * Reads only this bean's own copy and never the abnormal record's copy.
         */
        public String getHandleSuggestion() {
            return handleSuggestion;
        }

        public void setHandleSuggestion(String handleSuggestion) {
            this.handleSuggestion = handleSuggestion;
        }


    }
}
