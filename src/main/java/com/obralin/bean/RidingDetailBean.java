package com.obralin.bean;

/**
 * The user's current ride. toPage tells the app where to go: 1 map, 2 payment, 3 riding,
 * 4 re-order.
 */
public class RidingDetailBean {

    private int toPage;
    private String orderNo;
    private String vehicleNo;
    private String vehicleIdentity;
    /**
     * Metres ridden.
     */
    private int distance;
    private int minute;
    /**
     * Battery percent.
     */
    private int electricity;
    /**
     * In cents.
     */
    private int cost;
    /**
     * 4 and 5 are abnormal orders.
     */
    private int orderState;
    private int vehicleLockStatus;
    /**
     * Vehicle position "lng,lat".
     */
    private String location;
    /**
     * Bluetooth address of the vehicle.
     */
    private String mac;

    public int getToPage() {
        return toPage;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public String getVehicleIdentity() {
        return vehicleIdentity;
    }

    public int getDistance() {
        return distance;
    }

    public int getMinute() {
        return minute;
    }

    public int getElectricity() {
        return electricity;
    }

    public int getCost() {
        return cost;
    }

    public int getOrderState() {
        return orderState;
    }

    public int getVehicleLockStatus() {
        return vehicleLockStatus;
    }

    public String getLocation() {
        return location;
    }

    public String getMac() {
        return mac;
    }
}
