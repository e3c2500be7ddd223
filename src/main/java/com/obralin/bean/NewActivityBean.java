/*
 * Holds an activity's code, name, type and user state as Strings, and nests two static classes for
 * related data. The outer class holds no field of either nested type, so each nested class is
 * created and filled on its own, as in new NewActivityBean.LastActivieyBean(). All three classes
 * only store and return values, and no setter checks its argument.
 */
package com.obralin.bean;

public class NewActivityBean {


    /**
     * Prints userState, activityCode and activityType in that order; activityName does not appear,
     * so two instances that differ only in name give the same text.
     */
    @Override
    public String toString() {
        return "NewActivityBean{" +
                "userState='" + userState + '\'' +
                ", activityCode='" + activityCode + '\'' +
                ", activityType='" + activityType + '\'' +
                '}';
    }


    /**
     * The fields are declared after toString; Java lets a method use fields declared later in the
     * class, so this order has no effect on behavior.
     */
    private String activityCode;
    private String activityName;
    private String activityType;
    private String userState;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }


    /**
     * A static nested class with no link to an outer instance. It has its own activityCode and
     * activityName fields, so values set here are separate from those of the outer class.
     */
    public static class LastActivieyBean {
        private int id;
        private String activityCode;
        private String activityName;
        private String activityRuleId;
        private String activityTypeCode;
        private String description;
        private int operator;
        /**
         * gmtOperate, gmtStart and gmtEnd are longs that default to 0, unlike gmtExpire further
         * down, which is an Object and defaults to null.
         */
        private long gmtOperate;
        private long gmtStart;
        private long gmtEnd;
        private int state;
        private int quota;
        private String regionIds;
        /**
         * imageUrl, threshold, currentDatetime and gmtExpire are typed Object, so a value of any
         * type can be stored, and callers must check or cast what they read back.
         */
        private Object imageUrl;
        /**
         * numUpperLimit, upperLimitPerDay, quota and defaultTerm are plain ints, and no relation
         * between them is enforced; a per-day limit above the overall limit is stored as given.
         */
        private int numUpperLimit;
        private int upperLimitPerDay;
        private Object threshold;
        private Object currentDatetime;
        private int defaultTerm;
        private Object gmtExpire;
        private String productId;
        /**
         * expireType is an int kept beside gmtExpire and defaultTerm, and the class does not
         * compute any one of them from the others.
         */
        private int expireType;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getActivityCode() {
            return activityCode;
        }

        public void setActivityCode(String activityCode) {
            this.activityCode = activityCode;
        }

        public String getActivityName() {
            return activityName;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public String getActivityRuleId() {
            return activityRuleId;
        }

        public void setActivityRuleId(String activityRuleId) {
            this.activityRuleId = activityRuleId;
        }

        public String getActivityTypeCode() {
            return activityTypeCode;
        }

        public void setActivityTypeCode(String activityTypeCode) {
            this.activityTypeCode = activityTypeCode;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getOperator() {
            return operator;
        }

        public void setOperator(int operator) {
            this.operator = operator;
        }

        public long getGmtOperate() {
            return gmtOperate;
        }

        public void setGmtOperate(long gmtOperate) {
            this.gmtOperate = gmtOperate;
        }

        public long getGmtStart() {
            return gmtStart;
        }

        public void setGmtStart(long gmtStart) {
            this.gmtStart = gmtStart;
        }

        public long getGmtEnd() {
            return gmtEnd;
        }

        public void setGmtEnd(long gmtEnd) {
            this.gmtEnd = gmtEnd;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getQuota() {
            return quota;
        }

        public void setQuota(int quota) {
            this.quota = quota;
        }

        public String getRegionIds() {
            return regionIds;
        }

        public void setRegionIds(String regionIds) {
            this.regionIds = regionIds;
        }

        public Object getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(Object imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getNumUpperLimit() {
            return numUpperLimit;
        }

        public void setNumUpperLimit(int numUpperLimit) {
            this.numUpperLimit = numUpperLimit;
        }

        public int getUpperLimitPerDay() {
            return upperLimitPerDay;
        }

        public void setUpperLimitPerDay(int upperLimitPerDay) {
            this.upperLimitPerDay = upperLimitPerDay;
        }

        public Object getThreshold() {
            return threshold;
        }

        public void setThreshold(Object threshold) {
            this.threshold = threshold;
        }

        public Object getCurrentDatetime() {
            return currentDatetime;
        }

        public void setCurrentDatetime(Object currentDatetime) {
            this.currentDatetime = currentDatetime;
        }

        public int getDefaultTerm() {
            return defaultTerm;
        }

        public void setDefaultTerm(int defaultTerm) {
            this.defaultTerm = defaultTerm;
        }

        public Object getGmtExpire() {
            return gmtExpire;
        }

        public void setGmtExpire(Object gmtExpire) {
            this.gmtExpire = gmtExpire;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getExpireType() {
            return expireType;
        }

        public void setExpireType(int expireType) {
            this.expireType = expireType;
        }

        @Override
        public String toString() {
            // Object fields are printed without quotes, through their own toString or as null when
            // unset, unlike the String fields, so a stored Long 5 prints as gmtExpire=5.
            return "LastActivieyBean{" +
                    "id=" + id +
                    ", activityCode='" + activityCode + '\'' +
                    ", activityName='" + activityName + '\'' +
                    ", activityRuleId='" + activityRuleId + '\'' +
                    ", activityTypeCode='" + activityTypeCode + '\'' +
                    ", description='" + description + '\'' +
                    ", operator=" + operator +
                    ", gmtOperate=" + gmtOperate +
                    ", gmtStart=" + gmtStart +
                    ", gmtEnd=" + gmtEnd +
                    ", state=" + state +
                    ", quota=" + quota +
                    ", regionIds='" + regionIds + '\'' +
                    ", imageUrl=" + imageUrl +
                    ", numUpperLimit=" + numUpperLimit +
                    ", upperLimitPerDay=" + upperLimitPerDay +
                    ", threshold=" + threshold +
                    ", currentDatetime=" + currentDatetime +
                    ", defaultTerm=" + defaultTerm +
                    ", gmtExpire=" + gmtExpire +
                    ", productId='" + productId + '\'' +
                    ", expireType=" + expireType +
                    '}';
        }
    }

    /**
     * Holds three String fields with upper-case names, and the accessors keep the upper-case part,
     * as in getTOPUP and setTOPUP. The class defines no toString, so printing an instance uses
     * Object's default class-name-and-hash form.
     */
    public static class ActivityTypeBean {

        /**
         * No values are assigned here, so each of the three fields is null until its setter runs.
         */
        private String TOPUP;
        private String BONUS;
        private String INVITE;

        public String getTOPUP() {
            return TOPUP;
        }

        public void setTOPUP(String TOPUP) {
            this.TOPUP = TOPUP;
        }

        public String getBONUS() {
            return BONUS;
        }

        public void setBONUS(String BONUS) {
            this.BONUS = BONUS;
        }

        public String getINVITE() {
            return INVITE;
        }

        public void setINVITE(String INVITE) {
            this.INVITE = INVITE;
        }
    }
}
