/*
 * Maps one page of trip history into read-only objects. The outer object holds only the record
 * list, and each record exposes its fields through plain getters with no setters or conversion, so
 * every value keeps the unit the server sends.
 */
package com.obralin.bean;

import java.util.List;

/**
 * One page of the user's trips.
 */
public class MyTripBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Static, so records can be built without an outer MyTripBean instance. orderType is kept as a
     * raw int that nothing here interprets.
     */
    public static class RecordsBean {
        private String orderNo;
        private String vehicleNo;
        /**
         * 0 finished, 2 riding, 3 waiting for payment.
         */
        private int orderState;
        private int orderType;
        /**
         * Start time in milliseconds.
         */
        private long gmtCollect;
        /**
         * Minutes.
         */
        private int duration;
        /**
         * Metres.
         */
        private long mileage;
        /**
         * In cents.
         */
        private long actuallyPaid;

        public String getOrderNo() {
            return orderNo;
        }

        public String getVehicleNo() {
            return vehicleNo;
        }

        public int getOrderState() {
            return orderState;
        }

        public int getOrderType() {
            return orderType;
        }

        public long getGmtCollect() {
            return gmtCollect;
        }

        public int getDuration() {
            return duration;
        }

        public long getMileage() {
            return mileage;
        }

        public long getActuallyPaid() {
            return actuallyPaid;
        }
    }
}
