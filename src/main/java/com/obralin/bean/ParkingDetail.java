/*
 * Holds one parking record together with the vehicles listed for it: a ParkingInfoBean with the
 * record's counts, codes and location, and a list of VehicleListBean entries. Both nested classes
 * are static, filled only through setters, and compute nothing. Each vehicle carries its own
 * parkingId, parkingCode and parkingName, which nothing here checks against the ParkingInfoBean's
 * id or code. The outer toString prints the parking info and then the list, and the list prints
 * each vehicle through that vehicle's own toString.
 */
package com.obralin.bean;

import java.util.List;

public class ParkingDetail {

    /**
     * Null until setParkingInfo is called, and getParkingInfo returns that null unchanged.
     */
    private ParkingInfoBean parkingInfo;
    /**
     * Null until set. A null list and an empty list are different states: toString prints
     * vehicleList=null for the first and vehicleList=[] for the second, so callers iterating it
     * must check for null.
     */
    private List<VehicleListBean> vehicleList;

    public ParkingInfoBean getParkingInfo() {
        return parkingInfo;
    }

    public void setParkingInfo(ParkingInfoBean parkingInfo) {
        this.parkingInfo = parkingInfo;
    }

    /**
     * Returns the stored list itself, so adding or removing vehicles through the returned
     * reference changes this object.
     */
    public List<VehicleListBean> getVehicleList() {
        return vehicleList;
    }

    /**
     * Keeps the caller's list reference without copying it, so later changes the caller makes to
     * that list are seen here.
     */
    public void setVehicleList(List<VehicleListBean> vehicleList) {
        this.vehicleList = vehicleList;
    }

    /**
     * String concatenation makes a null parkingInfo or list print as "null" without throwing. With
     * one vehicle the output looks like ParkingDetail{parkingInfo=ParkingInfoBean{...},
     * vehicleList=[VehicleListBean{...}]}.
     */
    @Override
    public String toString() {
        return "ParkingDetail{" +
                "parkingInfo=" + parkingInfo +
                ", vehicleList=" + vehicleList +
                '}';
    }

    /**
     * A static nested class holding one parking record's data. No field is derived from another.
     */
    public static class ParkingInfoBean {

        private int id;
        private String parkingName;
        /**
         * parkingGps, centerLon and centerLat are separate Strings that are never parsed. Nothing
         * keeps the GPS text and the center coordinates consistent.
         */
        private String parkingGps;
        private String parkingCode;
        private String parkingImg;
        /**
         * totalCarDigit, usedCarDigit, freeCarDigit and reserveCarDigit are four independent ints.
         * No code keeps free equal to total minus used and reserved, so with total 10 and used 3,
         * freeCarDigit stays at whatever was last set rather than 7.
         */
        private int totalCarDigit;
        private int usedCarDigit;
        private int freeCarDigit;
        private int reserveCarDigit;
        private int regionId;
        /**
         * gmtCreate is a long and createTime is a String. Both describe creation, but neither
         * setter updates the other.
         */
        private long gmtCreate;
        private String ibeaconNo;
        /**
         * replaceId and repairId default to 0 when unset, which cannot be told apart from an id of
         * 0.
         */
        private int replaceId;
        private int repairId;
        /**
         * graphType is stored as text with no allowed values checked.
         */
        private String graphType;
        private String centerLon;
        private String centerLat;
        /**
         * status is an int with no values defined here. Any int is stored as given.
         */
        private int status;
        private String regionName;
        private String createTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getParkingName() {
            return parkingName;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
        }

        public String getParkingGps() {
            return parkingGps;
        }

        public void setParkingGps(String parkingGps) {
            this.parkingGps = parkingGps;
        }

        public String getParkingCode() {
            return parkingCode;
        }

        public void setParkingCode(String parkingCode) {
            this.parkingCode = parkingCode;
        }

        public String getParkingImg() {
            return parkingImg;
        }

        public void setParkingImg(String parkingImg) {
            this.parkingImg = parkingImg;
        }

        public int getTotalCarDigit() {
            return totalCarDigit;
        }

        /**
         * Changing the total does not adjust the used, free or reserve counts.
         */
        public void setTotalCarDigit(int totalCarDigit) {
            this.totalCarDigit = totalCarDigit;
        }

        public int getUsedCarDigit() {
            return usedCarDigit;
        }

        public void setUsedCarDigit(int usedCarDigit) {
            this.usedCarDigit = usedCarDigit;
        }

        public int getFreeCarDigit() {
            return freeCarDigit;
        }

        /**
         * Stores the given free count as is, even if it exceeds totalCarDigit or goes negative.
         */
        public void setFreeCarDigit(int freeCarDigit) {
            this.freeCarDigit = freeCarDigit;
        }

        public int getReserveCarDigit() {
            return reserveCarDigit;
        }

        public void setReserveCarDigit(int reserveCarDigit) {
            this.reserveCarDigit = reserveCarDigit;
        }

        public int getRegionId() {
            return regionId;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public String getIbeaconNo() {
            return ibeaconNo;
        }

        public void setIbeaconNo(String ibeaconNo) {
            this.ibeaconNo = ibeaconNo;
        }

        public int getReplaceId() {
            return replaceId;
        }

        public void setReplaceId(int replaceId) {
            this.replaceId = replaceId;
        }

        public int getRepairId() {
            return repairId;
        }

        public void setRepairId(int repairId) {
            this.repairId = repairId;
        }

        public String getGraphType() {
            return graphType;
        }

        public void setGraphType(String graphType) {
            this.graphType = graphType;
        }

        public String getCenterLon() {
            return centerLon;
        }

        public void setCenterLon(String centerLon) {
            this.centerLon = centerLon;
        }

        public String getCenterLat() {
            return centerLat;
        }

        public void setCenterLat(String centerLat) {
            this.centerLat = centerLat;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Prints all 20 fields in declaration order, with Strings quoted and numbers bare, so an
         * unset parkingName shows as parkingName='null'.
         */
        @Override
        public String toString() {
            return "ParkingInfoBean{" +
                    "id=" + id +
                    ", parkingName='" + parkingName + '\'' +
                    ", parkingGps='" + parkingGps + '\'' +
                    ", parkingCode='" + parkingCode + '\'' +
                    ", parkingImg='" + parkingImg + '\'' +
                    ", totalCarDigit=" + totalCarDigit +
                    ", usedCarDigit=" + usedCarDigit +
                    ", freeCarDigit=" + freeCarDigit +
                    ", reserveCarDigit=" + reserveCarDigit +
                    ", regionId=" + regionId +
                    ", gmtCreate=" + gmtCreate +
                    ", ibeaconNo='" + ibeaconNo + '\'' +
                    ", replaceId=" + replaceId +
                    ", repairId=" + repairId +
                    ", graphType='" + graphType + '\'' +
                    ", centerLon='" + centerLon + '\'' +
                    ", centerLat='" + centerLat + '\'' +
                    ", status=" + status +
                    ", regionName='" + regionName + '\'' +
                    ", createTime='" + createTime + '\'' +
                    '}';
        }
    }

    /**
     * A static nested class holding one vehicle entry of the list. Its fields mix int flags,
     * String flags and location text, all stored as given.
     */
    public static class VehicleListBean {

        private int id;
        private String productId;
        private String operatorName;
        private int regionId;
        private String regionName;
        /**
         * parkingId, parkingCode and parkingName repeat parking data per vehicle. Nothing here
         * checks them against ParkingDetail.parkingInfo, so they can differ from it.
         */
        private int parkingId;
        private String parkingCode;
        private String parkingName;
        private String vehicleNo;
        private String vehicleModel;
        private String vehicleIdentity;
        private String vcuNo;
        /**
         * state is an int and stateName a String. setState does not update stateName, so the two
         * can disagree; for example, state 2 with stateName still null.
         */
        private int state;
        private String stateName;
        /**
         * batteryNum is an int, while motorNum and simNo below are Strings. No format is checked
         * on any of them.
         */
        private int batteryNum;
        private String ibeaconNo;
        /**
         * isOnline, isNormal and isAbnormal are three independent ints. Nothing prevents isNormal
         * and isAbnormal from both being 1, or both 0.
         */
        private int isOnline;
        private int isNormal;
        private int isAbnormal;
        /**
         * latitude and longitude are Strings that are never parsed here, so callers needing
         * numbers must convert them and handle null.
         */
        private String latitude;
        private String longitude;
        /**
         * electricity is an int while mileage is a String here, though OrderBean keeps its mileage
         * as an int, so values moved between the two need conversion.
         */
        private int electricity;
        private String mileage;
        private String simNo;
        private String motorNum;
        private String trackType;
        /**
         * Unlike the other is-fields, isBeyondRange is a String, so it must be compared as text
         * and can be null.
         */
        private String isBeyondRange;
        /**
         * available is an int flag that defaults to 0 when unset. Nothing here derives it from
         * state or lockStatus.
         */
        private int available;
        /**
         * feeCaseInfo and feeDetailList hold raw text. This class never splits or parses them into
         * fee objects.
         */
        private String feeCaseInfo;
        private String feeDetailList;
        /**
         * reserveUserId, reserveTime and reserveDuration are separate Strings. Nothing here
         * computes an end time from the start and the duration.
         */
        private String reserveUserId;
        /**
         * lockStatus is text, so its values are compared as strings and it can be null.
         */
        private String lockStatus;
        private String reserveTime;
        private String reserveDuration;
        private String vehicleOwner;
        private String issueName;
        /**
         * A long kept in the same form as ParkingInfoBean.gmtCreate, so the two can be compared
         * directly.
         */
        private long gmtCreate;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public int getRegionId() {
            return regionId;
        }

        public void setRegionId(int regionId) {
            this.regionId = regionId;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public int getParkingId() {
            return parkingId;
        }

        public void setParkingId(int parkingId) {
            this.parkingId = parkingId;
        }

        public String getParkingCode() {
            return parkingCode;
        }

        public void setParkingCode(String parkingCode) {
            this.parkingCode = parkingCode;
        }

        public String getParkingName() {
            return parkingName;
        }

        public void setParkingName(String parkingName) {
            this.parkingName = parkingName;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public void setVehicleNo(String vehicleNo) {
            this.vehicleNo = vehicleNo;
        }

        public String getVehicleModel() {
            return vehicleModel;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public String getVehicleIdentity() {
            return vehicleIdentity;
        }

        public void setVehicleIdentity(String vehicleIdentity) {
            this.vehicleIdentity = vehicleIdentity;
        }

        public String getVcuNo() {
            return vcuNo;
        }

        public void setVcuNo(String vcuNo) {
            this.vcuNo = vcuNo;
        }

        public int getState() {
            return state;
        }

        /**
         * Writes only the int state, so stateName must be set separately to match.
         */
        public void setState(int state) {
            this.state = state;
        }

        public String getStateName() {
            return stateName;
        }

        public void setStateName(String stateName) {
            this.stateName = stateName;
        }

        public int getBatteryNum() {
            return batteryNum;
        }

        public void setBatteryNum(int batteryNum) {
            this.batteryNum = batteryNum;
        }

        public String getIbeaconNo() {
            return ibeaconNo;
        }

        public void setIbeaconNo(String ibeaconNo) {
            this.ibeaconNo = ibeaconNo;
        }

        public int getIsOnline() {
            return isOnline;
        }

        public void setIsOnline(int isOnline) {
            this.isOnline = isOnline;
        }

        public int getIsNormal() {
            return isNormal;
        }

        public void setIsNormal(int isNormal) {
            this.isNormal = isNormal;
        }

        public int getIsAbnormal() {
            return isAbnormal;
        }

        public void setIsAbnormal(int isAbnormal) {
            this.isAbnormal = isAbnormal;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public int getElectricity() {
            return electricity;
        }

        public void setElectricity(int electricity) {
            this.electricity = electricity;
        }

        public String getMileage() {
            return mileage;
        }

        /**
         * Stores the mileage text as given, with no check that it is numeric.
         */
        public void setMileage(String mileage) {
            this.mileage = mileage;
        }

        public String getSimNo() {
            return simNo;
        }

        public void setSimNo(String simNo) {
            this.simNo = simNo;
        }

        public String getMotorNum() {
            return motorNum;
        }

        public void setMotorNum(String motorNum) {
            this.motorNum = motorNum;
        }

        public String getTrackType() {
            return trackType;
        }

        public void setTrackType(String trackType) {
            this.trackType = trackType;
        }

        public String getIsBeyondRange() {
            return isBeyondRange;
        }

        /**
         * Takes any String, including null or text other than a yes/no marker.
         */
        public void setIsBeyondRange(String isBeyondRange) {
            this.isBeyondRange = isBeyondRange;
        }

        public int getAvailable() {
            return available;
        }

        /**
         * Stores any int, so values other than 0 and 1 are accepted.
         */
        public void setAvailable(int available) {
            this.available = available;
        }

        public String getFeeCaseInfo() {
            return feeCaseInfo;
        }

        public void setFeeCaseInfo(String feeCaseInfo) {
            this.feeCaseInfo = feeCaseInfo;
        }

        public String getFeeDetailList() {
            return feeDetailList;
        }

        public void setFeeDetailList(String feeDetailList) {
            this.feeDetailList = feeDetailList;
        }

        public String getReserveUserId() {
            return reserveUserId;
        }

        public void setReserveUserId(String reserveUserId) {
            this.reserveUserId = reserveUserId;
        }

        public String getLockStatus() {
            return lockStatus;
        }

        public void setLockStatus(String lockStatus) {
            this.lockStatus = lockStatus;
        }

        public String getReserveTime() {
            return reserveTime;
        }

        public void setReserveTime(String reserveTime) {
            this.reserveTime = reserveTime;
        }

        public String getReserveDuration() {
            return reserveDuration;
        }

        public void setReserveDuration(String reserveDuration) {
            this.reserveDuration = reserveDuration;
        }

        public String getVehicleOwner() {
            return vehicleOwner;
        }

        public void setVehicleOwner(String vehicleOwner) {
            this.vehicleOwner = vehicleOwner;
        }

        public String getIssueName() {
            return issueName;
        }

        public void setIssueName(String issueName) {
            this.issueName = issueName;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        /**
         * Stores any long, including 0, which is also the default when unset.
         */
        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        /**
         * Prints all 37 fields in declaration order, with Strings quoted and numbers bare, so an
         * unset latitude prints as latitude='null' and an unset electricity as electricity=0.
         */
        @Override
        public String toString() {
            return "VehicleListBean{" +
                    "id=" + id +
                    ", productId='" + productId + '\'' +
                    ", operatorName='" + operatorName + '\'' +
                    ", regionId=" + regionId +
                    ", regionName='" + regionName + '\'' +
                    ", parkingId=" + parkingId +
                    ", parkingCode='" + parkingCode + '\'' +
                    ", parkingName='" + parkingName + '\'' +
                    ", vehicleNo='" + vehicleNo + '\'' +
                    ", vehicleModel='" + vehicleModel + '\'' +
                    ", vehicleIdentity='" + vehicleIdentity + '\'' +
                    ", vcuNo='" + vcuNo + '\'' +
                    ", state=" + state +
                    ", stateName='" + stateName + '\'' +
                    ", batteryNum=" + batteryNum +
                    ", ibeaconNo='" + ibeaconNo + '\'' +
                    ", isOnline=" + isOnline +
                    ", isNormal=" + isNormal +
                    ", isAbnormal=" + isAbnormal +
                    ", latitude='" + latitude + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", electricity=" + electricity +
                    ", mileage='" + mileage + '\'' +
                    ", simNo='" + simNo + '\'' +
                    ", motorNum='" + motorNum + '\'' +
                    ", trackType='" + trackType + '\'' +
                    ", isBeyondRange='" + isBeyondRange + '\'' +
                    ", available=" + available +
                    ", feeCaseInfo='" + feeCaseInfo + '\'' +
                    ", feeDetailList='" + feeDetailList + '\'' +
                    ", reserveUserId='" + reserveUserId + '\'' +
                    ", lockStatus='" + lockStatus + '\'' +
                    ", reserveTime='" + reserveTime + '\'' +
                    ", reserveDuration='" + reserveDuration + '\'' +
                    ", vehicleOwner='" + vehicleOwner + '\'' +
                    ", issueName='" + issueName + '\'' +
                    ", gmtCreate=" + gmtCreate +
                    '}';
        }
    }
}
