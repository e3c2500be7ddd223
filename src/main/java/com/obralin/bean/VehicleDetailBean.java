package com.obralin.bean;

import java.util.List;

/**
 * A vehicle before renting: where it is, its charge and price plan.
 */
public class VehicleDetailBean {

    private String vehicleNo;
    private String parkingName;
    private String latitude;
    private String longitude;
    /**
     * Range left, shown as it arrives.
     */
    private String mileage;
    /**
     * Battery percent.
     */
    private int electricity;
    private int feeType;
    /**
     * Free minutes at the start of a ride.
     */
    private int freeRideTime;
    /**
     * 1 the vehicle may be rented, 0 it may not.
     */
    private int available;
    private List<FeeDetailListBean> feeDetailList;

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getParkingName() {
        return parkingName;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMileage() {
        return mileage;
    }

    public int getElectricity() {
        return electricity;
    }

    public int getFeeType() {
        return feeType;
    }

    public int getFreeRideTime() {
        return freeRideTime;
    }

    public int getAvailable() {
        return available;
    }

    public List<FeeDetailListBean> getFeeDetailList() {
        return feeDetailList;
    }

    /**
     * One fee rule: price cents per unit minutes, from start to end; with isLimit 1 at most
     * maxLimit cents per period hours.
     */
    public static class FeeDetailListBean {
        private int price;
        private int unit;
        private int isLimit;
        private int period;
        private int maxLimit;
        private int start;
        private int end;

        public int getPrice() {
            return price;
        }

        public int getUnit() {
            return unit;
        }

        public int getIsLimit() {
            return isLimit;
        }

        public int getPeriod() {
            return period;
        }

        public int getMaxLimit() {
            return maxLimit;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }
}
