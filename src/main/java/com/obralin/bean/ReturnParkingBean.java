package com.obralin.bean;

import java.util.List;

/**
 * Parking points where a vehicle may be returned, near a position.
 */
public class ReturnParkingBean {

    private List<ParkListBean> parkList;

    public List<ParkListBean> getParkList() {
        return parkList;
    }

    /**
     * One parking point. graphType is "PNPOLY" (parkingGps "lng,lat|lng,lat|...") or "CIRCULAR"
     * (parkingGps "lng,lat|radius"); centerGps is "lng,lat".
     */
    public static class ParkListBean {
        private String centerGps;
        private int freeParkingSpaces;
        private String graphType;
        private String parkingGps;

        public String getCenterGps() {
            return centerGps;
        }

        public int getFreeParkingSpaces() {
            return freeParkingSpaces;
        }

        public String getGraphType() {
            return graphType;
        }

        public String getParkingGps() {
            return parkingGps;
        }
    }
}
