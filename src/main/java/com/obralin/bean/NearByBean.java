/*
 * Describes one parking location with nine fields, each with a getter and setter and all listed by
 * toString. Positions and the image are kept as Strings, and the counts and the id as ints.
 * Nothing is parsed or validated, so any format inside the GPS strings is left to the code that
 * fills and reads them.
 */
package com.obralin.bean;

public class NearByBean {

    private String parkingImg;
    private String graphType;
    private String centerGps;
    /**
     * availableCars and freeParkingSpaces are independent ints; the setters accept any value,
     * including negatives, and an unset instance reports 0 for both.
     */
    private int availableCars;
    private int freeParkingSpaces;
    /**
     * parkingId is an int while parkingCode is a String, so the two identifiers are stored
     * separately and neither is derived from the other.
     */
    private int parkingId;
    private String parkingGps;
    private String parkingCode;
    private String parkingName;

    public String getParkingImg() {
        return parkingImg;
    }

    public void setParkingImg(String parkingImg) {
        this.parkingImg = parkingImg;
    }

    public String getGraphType() {
        return graphType;
    }

    public void setGraphType(String graphType) {
        this.graphType = graphType;
    }

    public String getCenterGps() {
        return centerGps;
    }

    public void setCenterGps(String centerGps) {
        this.centerGps = centerGps;
    }

    public int getAvailableCars() {
        return availableCars;
    }

    public void setAvailableCars(int availableCars) {
        this.availableCars = availableCars;
    }

    public int getFreeParkingSpaces() {
        return freeParkingSpaces;
    }

    public void setFreeParkingSpaces(int freeParkingSpaces) {
        this.freeParkingSpaces = freeParkingSpaces;
    }

    public int getParkingId() {
        return parkingId;
    }

    public void setParkingId(int parkingId) {
        this.parkingId = parkingId;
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

    public String getParkingName() {
        return parkingName;
    }

    public void setParkingName(String parkingName) {
        this.parkingName = parkingName;
    }

    @Override
    public String toString() {
        // Prints every String field inside single quotes and every int bare, in declaration order.
        return "NearByBean{" +
                "parkingImg='" + parkingImg + '\'' +
                ", graphType='" + graphType + '\'' +
                ", centerGps='" + centerGps + '\'' +
                ", availableCars=" + availableCars +
                ", freeParkingSpaces=" + freeParkingSpaces +
                ", parkingId=" + parkingId +
                ", parkingGps='" + parkingGps + '\'' +
                ", parkingCode='" + parkingCode + '\'' +
                ", parkingName='" + parkingName + '\'' +
                '}';
    }
}
