/*
 * The data file of the stand-in operator server (stubs/server/data.json): parking points with their
 * return areas, the service region, the scooters, prices and the lists the app shows; plus the
 * geometry the server needs on them (haversine distance, inside a polygon or a circle).
 */
package com.obralin.server;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

class Data {
    String servicePhone;
    double nearbyRadius;
    long pricePerMinute;
    int freeRideTime;
    long depositMoney;
    /** The Zhima credit score that rides without a deposit; 0: not offered (the deposit screen hides that choice). */
    int antCredit;
    NewUser newUser;
    Region region;
    List<Parking> parkings = new ArrayList<>();
    List<Scooter> scooters = new ArrayList<>();
    List<RidingCard> ridingCards = new ArrayList<>();
    Activity activity;
    List<String> rechargeRules = new ArrayList<>();
    List<College> colleges = new ArrayList<>();
    List<Notice> notifications = new ArrayList<>();
    AppVersion appVersion;

    static class NewUser {
        boolean verified;
        long wallet;
        long deposit;
        /** 1: rides on Zhima credit, without a deposit. */
        int zhimaCredit;
        List<Coupon> coupons = new ArrayList<>();
        /** The account's history so far, newest last. */
        List<Transaction> transactions = new ArrayList<>();
    }

    static class Transaction {
        String businessName;
        String businessCode;
        long money;
        int payType;
    }

    static class Coupon {
        int type;
        String denomination;
        String threshold;
        String discount;
        int days;
    }

    static class Region {
        int regionId;
        String regionName;
        String graphType;
        String regionGps;
    }

    static class Parking {
        int parkingId;
        String parkingCode;
        String parkingName;
        String graphType;
        String centerGps;
        String parkingGps;
        int spaces;
        String ibeaconNo;

        double lng() {
            return Double.parseDouble(centerGps.split(",")[0]);
        }

        double lat() {
            return Double.parseDouble(centerGps.split(",")[1]);
        }

        boolean contains(double lng, double lat) {
            return Data.inside(graphType, parkingGps, lng, lat);
        }
    }

    static class Scooter {
        String vehicleIdentity;
        String vehicleNo;
        String vehicleModel;
        String mac;
        int battery;
        String mileage;
        double lng;
        double lat;
        Integer parkingId;
        Integer available;
    }

    static class RidingCard {
        int id;
        String cardName;
        long price;
        int freeRideTime;
        int validDate;
    }

    static class Activity {
        String activityCode;
        String activityName;
        String activityType;
        Coupon coupon;
    }

    static class College {
        int id;
        String colleageName;
    }

    static class Notice {
        int id;
        String title;
        String descrip;
        String body;
        String img;
        long pushTime;
    }

    static class AppVersion {
        int id;
        String versionCode;
        String versionName;
        String updateLog;
        String srcUrl;
        int size;
    }

    static Data load(File file) throws IOException {
        try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            return OperatorServer.GSON.fromJson(reader, Data.class);
        }
    }

    Parking parking(int id) {
        for (Parking p : parkings) {
            if (p.parkingId == id) {
                return p;
            }
        }
        return null;
    }

    Scooter scooter(String vehicleIdentity) {
        for (Scooter s : scooters) {
            if (s.vehicleIdentity.equals(vehicleIdentity)) {
                return s;
            }
        }
        return null;
    }

    private static final double EARTH_RADIUS_M = 6371008.8;

    /** Great-circle distance in metres between two lng/lat points (haversine). */
    static double distance(double lng1, double lat1, double lng2, double lat2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    /**
     * Whether a point lies in an area written the app's way: "PNPOLY" with "lng,lat|lng,lat|..."
     * (ray casting) or "CIRCULAR" with "lng,lat|radius in metres".
     */
    static boolean inside(String graphType, String gps, double lng, double lat) {
        if (gps == null) {
            return false;
        }
        String[] parts = gps.split("\\|");
        if ("CIRCULAR".equals(graphType) && parts.length > 1) {
            String[] c = parts[0].split(",");
            return distance(Double.parseDouble(c[0]), Double.parseDouble(c[1]), lng, lat) <= Double.parseDouble(parts[1]);
        }
        if ("PNPOLY".equals(graphType)) {
            boolean in = false;
            for (int i = 0, j = parts.length - 1; i < parts.length; j = i++) {
                String[] a = parts[i].split(",");
                String[] b = parts[j].split(",");
                double xi = Double.parseDouble(a[0]), yi = Double.parseDouble(a[1]);
                double xj = Double.parseDouble(b[0]), yj = Double.parseDouble(b[1]);
                if ((yi > lat) != (yj > lat) && lng < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                    in = !in;
                }
            }
            return in;
        }
        return false;
    }
}
