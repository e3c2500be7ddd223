/*
 * The answers of the stand-in operator server, one per http/ApiService path that DealerModelImpl
 * calls, and the little state they share: SMS codes sent, tokens, users with their wallet,
 * deposit, coupons, riding cards, transactions, orders and feedback, and where each scooter is.
 * Every answer is the envelope {"code", "msg", "data"}; "200" is success, refusals use the app's
 * own codes (util/ErrorCodes, and those the screens test for).
 */
package com.obralin.server;


import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

class Routes {
    static final String OK = "200";
    /** Missing or unknown token: ResultSubscriber sends the user to the login screen. */
    static final String NO_TOKEN = "4000";
    /** Wrong or expired SMS code. */
    static final String BAD_CODE = "4001";
    /** Anything else the server refuses (unknown order, bad input, ...). */
    static final String REFUSED = "5000";
    /** The scooter does not exist or cannot be rented. */
    static final String NO_VEHICLE = "3603";
    /** Rent refused while the user is already riding: the scooter screen stays open. */
    static final String RIDING = "3602";
    /** No deposit paid: the scooter screen opens the deposit screen. */
    static final String NO_DEPOSIT = "7403";
    /** Wallet too low: the scooter screen opens the recharge screen. */
    static final String LOW_WALLET = "7408";
    /** The scooter's lock is not in the state asked: the ride screen offers Bluetooth. */
    static final String LOCK_STATE = "6101";
    /** Return outside every return parking area. */
    static final String NOT_IN_PARKING = "6021";

    private static final long DAY_MS = 24L * 3600 * 1000;

    private final Data data;
    private final Downlink downlink;
    private final File uploads;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    /** vehicleIdentity -> order being ridden on it. */
    private final Map<String, Order> rides = new HashMap<>();
    private int nextId = 1;

    static class User {
        int id;
        String phone;
        String token;
        boolean verified;
        String realName;
        String idCardNo;
        String inviteCode;
        String changeSign;
        long wallet;
        long deposit;
        int zhimaCredit;
        List<Map<String, Object>> coupons = new ArrayList<>();
        List<Map<String, Object>> couponFlow = new ArrayList<>();
        List<Map<String, Object>> cards = new ArrayList<>();
        List<Map<String, Object>> transactions = new ArrayList<>();
        List<Map<String, Object>> feedback = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        boolean claimedActivity;
        Map<String, Object> studentAuth;
    }

    static class Order {
        int id;
        String orderNo;
        User user;
        Data.Scooter scooter;
        long gmtCollect;
        long gmtReturn;
        /** As the ride screens read it: 1 unlocked (riding), 0 locked. */
        int lockState = 1;
        List<double[]> track = new ArrayList<>();
        boolean returned;
        int duration;
        int mileage;
        long amount;
        boolean paid;
        long actuallyPaid;
        long freeAmount;
        String couponNo;
        String collectAddr;
        String returnAddr;
        Map<String, Object> abnormal;
    }

    Routes(Data data, Downlink downlink, File uploads) throws IOException {
        this.data = data;
        this.downlink = downlink;
        this.uploads = uploads;
        writeStaticFiles();
    }

    /** The update file of data.appVersion (its reported size), one page per notice and its picture, if any. */
    private void writeStaticFiles() throws IOException {
        if (data.appVersion != null) {
            File apk = new File(uploads, data.appVersion.srcUrl);
            apk.getParentFile().mkdirs();
            // The update file is written at the size data.appVersion names, but its bytes are a
            // computed repeating pattern and not a real package. A phone that downloads it gets
            // the expected length and nothing it could install.
            byte[] bytes = new byte[data.appVersion.size];
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (i * 31 + 7);
            }
            Files.write(apk.toPath(), bytes);
        }
        File notices = new File(uploads, "notice");
        notices.mkdirs();
        for (Data.Notice n : data.notifications) {
            String html = "<html><body><h3>" + n.title + "</h3><p>" + n.body + "</p></body></html>";
            Files.write(new File(notices, n.id + ".html").toPath(), html.getBytes(StandardCharsets.UTF_8));
            if (n.img != null) {
                // Whatever picture a notice names, the file written under that name is always one
                // flat-coloured 96 by 64 PNG.
                BufferedImage picture = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
                Graphics g = picture.getGraphics();
                g.setColor(new Color(0x3F51B5));
                g.fillRect(0, 0, 96, 64);
                ImageIO.write(picture, "png", new File(uploads, n.img));
            }
        }
    }

    // ------------------------------------------------------------------ envelope

    static Map<String, Object> answer(String code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("msg", msg);
        m.put("data", data);
        return m;
    }

    static Map<String, Object> ok(Object data) {
        return answer(OK, "success", data);
    }

    static Map<String, Object> fail(String code, String msg) {
        return answer(code, msg, null);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    // ------------------------------------------------------------------ dispatch

    synchronized Object answer(OperatorServer.Request r) throws IOException {
        String p = r.path;
        // Calls that need no user: the code, the login, and what the map shows before login.
        switch (r.method + " " + p) {
            case "GET challenger/lease/app/v1/getCodeByPhone":
                return sendCode(r.q("phone"));
            case "POST auth/app/login":
                return login(r);
            case "GET discovery/app/v1/queryNearByPlace":
                return nearByPlace(r.q("userLng"), r.q("userLat"));
            case "GET discovery/app/v1/queryCurRegion":
                return currentRegion(r.q("userLng"), r.q("userLat"));
            case "POST discovery/app/v1/nearReturnParking":
                return nearReturnParking(r);
            case "GET discovery/app/v1/queryParkingVehicle":
                return parkingVehicles(r.q("parkingId"));
            case "GET discovery/app/v1/queryVehicleDetail":
                return vehicleDetail(r.q("vehicleIdentity"));
            case "GET discovery/app/v1/phone/getServicePhone":
                return ok(data.servicePhone);
            default:
                break;
        }
        if ("GET".equals(r.method) && p.startsWith("challenger/lease/app/v1/appversion/check/")) {
            String[] parts = p.substring("challenger/lease/app/v1/appversion/check/".length()).split("/");
            return appVersion(parts.length > 1 ? parts[1] : "");
        }
        User u = r.token == null ? null : usersByToken.get(r.token);
        if (u == null) {
            return fail(NO_TOKEN, "Please log in again");
        }
        switch (r.method + " " + p) {
            case "GET app/login/cancle":
                usersByToken.remove(u.token);
                u.token = null;
                return ok(null);
            case "GET challenger/lease/app/v1/phoneCheck":
                return phoneCheck(u, r.q("phone"), r.q("code"));
            case "GET challenger/lease/app/v1/phone/change":
                return phoneChange(u, r.q("phone"), r.q("code"), r.q("sign"));
            case "POST challenger/lease/app/v1/check/realName":
                return realName(u, r);
            case "GET challenger/lease/app/v1/getUserAuthDetail":
                return ok(map("userState", u.verified ? "1" : "0"));
            case "GET discovery/app/v1/activity/getNewActivity":
                return newActivity(u);
            case "GET discovery/app/v1/coupons/getCoupons":
                return claimCoupon(u, r.q("activityCode"));
            case "GET discovery/app/v1/vehicle/queryVehicleNoOrDeviceNo":
                return vehicleNoOrIdentity(r.q("vehicleNum"), r.q("type"));
            case "GET discovery/app/v1/order/openRinging":
                return data.scooter(String.valueOf(r.q("vehicleIdentity"))) == null
                        ? fail(NO_VEHICLE, "The scooter does not exist") : ok(null);
            case "GET discovery/app/v1/order/isFirst":
                return ok(u.orders.isEmpty() ? "1" : "0");
            case "POST discovery/app/v1/order/unlockAndPlaceOrder":
                return rent(u, r);
            case "GET discovery/app/v1/order/lockOrUnlockByGps":
                return tempLock(u, r.q("vehicleIdentity"), r.q("status"), r.q("userLng"), r.q("userLat"));
            case "GET discovery/app/v1/order/lockOrUnlockByBluetooth":
                return bluetoothLockState(u, r.q("vehicleIdentity"), r.q("LockStatus"));
            case "GET discovery/app/v1/vehicle/getVehicleLockState":
                return lockState(u, r.q("vehicleIdentity"), r.q("lockState"));
            case "POST discovery/app/v1/order/returnVehicle":
                return returnVehicle(u, r);
            case "GET discovery/app/v1/order/queryCyclingInfo":
                return ridingDetail(u);
            case "GET discovery/app/v1/order/orderDetails":
                return orderDetail(u, r.q("orderNo"));
            case "GET discovery/app/v1/order/pay":
                return pay(u, r.q("orderNo"), r.q("couponNo"));
            case "POST discovery/app/v1/order/getMyTrips":
                return myTrips(u, r);
            case "POST discovery/app/v1/order/abnormal/apply":
                return orderAbnormal(u, r);
            case "POST discovery/app/v1/feedback/add":
                u.feedback.add(map("id", nextId++, "gmtCreate", System.currentTimeMillis(), "body", r.json()));
                return ok(null);
            case "POST zuul/mars/image/upload/challenger/identityAuditPath":
                return upload(r, "challenger/identityAuditPath");
            case "POST zuul/mars/image/upload/discovery/feedback":
                return upload(r, "discovery/feedback");
            case "GET challenger/fund/app/v1/wallet":
                return wallet(u);
            case "POST challenger/fund/app/v1/business/flow/list":
                return page(ofType(u.transactions, r.b("searchType")), r);
            case "GET discovery/app/v1/activity/getActivityInfo":
                return ok(map("rule", data.rechargeRules));
            case "POST challenger/fund/app/v1/wallet/recharge":
                return prepay(u, "Wallet recharge", r.b("channelType"), r.b("amount"));
            case "POST challenger/fund/app/v1/deposit/recharge":
                return prepay(u, "Deposit", r.b("channelType"), String.valueOf(data.depositMoney));
            case "GET discovery/app/v1/deposit/get":
                return ok(map("depositMoney", data.depositMoney, "antCredit", data.antCredit));
            case "GET challenger/fund/app/v1/deposit/refund/apply":
                return depositRefund(u);
            case "GET challenger/fund/alipay/preAuth":
                // The pre-authorisation string carries app_id 0 and sign "none", so Alipay cannot
                // accept it for a real deposit-free freeze. Only the order number inside it
                // varies, built from the user id and the current time.
                return ok("alipay_sdk=stand-in&app_id=0&biz_content=%7B%22out_order_no%22%3A%22ZM" + u.id + System.currentTimeMillis()
                        + "%22%7D&method=alipay.fund.auth.order.app.freeze&sign=none");
            case "GET discovery/app/v1/coupons/myCoupons":
                return myCoupons(u);
            case "POST discovery/app/v1/coupons/myCouponsflow":
                return page(u.couponFlow, r);
            case "GET discovery/app/v1/ridingCard/list":
                return ridingCardList(r);
            case "GET discovery/app/v1/ridingCard/buy":
                return buyRidingCard(u, r.q("ridingCardId"), r.q("payType"));
            case "GET discovery/app/v1/ridingCard/my":
                return myRidingCards(u, r);
            case "POST discovery/app/v1/notice/getNotices":
                return notices(r);
            case "GET challenger/lease/app/v1/inviteCode/crate":
                return ok(u.inviteCode);
            case "GET challenger/lease/app/v1/auth/init":
                return studentAuthInit(u);
            case "POST challenger/app/user/auth":
                return studentAuth(u, r);
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ account

    private Object sendCode(String phone) {
        if (phone == null || phone.isEmpty()) {
            return fail(REFUSED, "Phone number missing");
        }
        int digits = 4 + random.nextInt(3);
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        smsCodes.put(phone, code.toString());
        // The code goes only to this log line and to smsCodes, where sentCode reads it back. No
        // text message reaches the phone, whereas the operator's own service sends the code by
        // SMS.
        OperatorServer.log("SMS code for " + phone + ": " + code);
        return ok(null);
    }

    String sentCode(String phone) {
        return smsCodes.get(phone);
    }

    String inviteCode(String phone) {
        User u = usersByPhone.get(phone);
        return u == null ? null : u.inviteCode;
    }

    /** Accepts the code last sent to the phone, once. */
    private boolean takeCode(String phone, String code) {
        if (phone == null || code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private Object login(OperatorServer.Request r) {
        String phone = r.b("phone");
        if (!takeCode(phone, r.b("code"))) {
            return fail(BAD_CODE, "Wrong verification code");
        }
        User u = usersByPhone.get(phone);
        if (u == null) {
            u = newUser(phone);
        }
        if (u.token != null) {
            usersByToken.remove(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(u.token, u);
        Map<String, Object> answer = ok(map(
                "userBase", map("id", u.id, "loginName", u.phone, "inviteCode", u.inviteCode),
                "userState", u.verified ? "1" : "-1"));
        answer.put("token", map("token", u.token));
        return answer;
    }

    private User newUser(String phone) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.verified = data.newUser.verified;
        u.wallet = data.newUser.wallet;
        u.deposit = data.newUser.deposit;
        u.zhimaCredit = data.newUser.zhimaCredit;
        for (Data.Transaction t : data.newUser.transactions) {
            transaction(u, t.businessName, t.businessCode, t.money, t.payType);
        }
        u.inviteCode = String.format("%06d", 100000 + random.nextInt(900000));
        for (Data.Coupon c : data.newUser.coupons) {
            giveCoupon(u, c, "NEWUSER");
        }
        usersByPhone.put(phone, u);
        return u;
    }

    private Map<String, Object> giveCoupon(User u, Data.Coupon c, String activityCode) {
        long now = System.currentTimeMillis();
        Map<String, Object> coupon = map("id", nextId, "couponNo", "CP" + (nextId++), "activityCode", activityCode,
                "activityTypeCode", activityCode, "type", c.type, "denomination", c.denomination,
                "threshold", c.threshold, "discount", c.discount, "regionNames", data.region.regionName,
                "regionIds", String.valueOf(data.region.regionId), "gmtExpire", now + c.days * DAY_MS,
                "gmtCreate", now, "holderId", u.id, "isUse", 0, "userLoginName", u.phone);
        u.coupons.add(coupon);
        u.couponFlow.add(0, map("operationTime", time(now), "operation", "Received " + c.discount,
                "operationValue", couponValue(c.type, c.denomination)));
        return coupon;
    }

    private static String couponValue(int type, String denomination) {
        double d = Double.parseDouble(denomination);
        return type == 2 ? String.format("x%.2f", d / 100) : String.format("%.2f", d / 100);
    }

    private Object phoneCheck(User u, String phone, String code) {
        if (!u.phone.equals(phone) || !takeCode(phone, code)) {
            return fail(BAD_CODE, "Wrong verification code");
        }
        u.changeSign = UUID.randomUUID().toString().replace("-", "");
        return ok(map("sign", u.changeSign));
    }

    private Object phoneChange(User u, String phone, String code, String sign) {
        if (u.changeSign == null || !u.changeSign.equals(sign)) {
            return fail(REFUSED, "Verify the current phone number first");
        }
        if (!takeCode(phone, code)) {
            return fail(BAD_CODE, "Wrong verification code");
        }
        if (usersByPhone.containsKey(phone)) {
            return fail(REFUSED, "This phone number is already registered");
        }
        usersByPhone.remove(u.phone);
        u.phone = phone;
        u.changeSign = null;
        usersByPhone.put(phone, u);
        return ok(null);
    }

    private Object realName(User u, OperatorServer.Request r) {
        String name = r.b("realName");
        String idCard = r.b("idCardNo");
        if (name == null || name.isEmpty() || idCard == null || idCard.isEmpty()) {
            return fail(REFUSED, "Name and ID card number are required");
        }
        // Any non-empty name and ID card number pass. The user is marked verified at once, with no
        // check that the number belongs to the name.
        u.realName = name;
        u.idCardNo = idCard;
        u.verified = true;
        return ok(null);
    }

    private Object newActivity(User u) {
        Data.Activity a = data.activity;
        boolean open = a != null && !u.claimedActivity;
        return ok(map("userState", u.verified ? "1" : "0",
                "activityCode", open ? a.activityCode : null,
                "activityName", open ? a.activityName : null,
                "activityType", open ? a.activityType : null));
    }

    private Object claimCoupon(User u, String activityCode) {
        Data.Activity a = data.activity;
        if (a == null || a.coupon == null || !a.activityCode.equals(activityCode)) {
            return fail(REFUSED, "No such activity");
        }
        if (u.claimedActivity) {
            return fail(REFUSED, "The coupon has already been claimed");
        }
        u.claimedActivity = true;
        Map<String, Object> coupon = giveCoupon(u, a.coupon, a.activityCode);
        Map<String, Object> answer = new LinkedHashMap<>(coupon);
        answer.put("denomination", Integer.parseInt(a.coupon.denomination));
        return ok(answer);
    }

    // ------------------------------------------------------------------ map

    private static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    private int parkedCount(Data.Parking p) {
        int n = 0;
        for (Data.Scooter s : data.scooters) {
            if (s.parkingId != null && s.parkingId == p.parkingId && !rides.containsKey(s.vehicleIdentity)) {
                n++;
            }
        }
        return n;
    }

    private int availableCount(Data.Parking p) {
        int n = 0;
        for (Data.Scooter s : data.scooters) {
            if (s.parkingId != null && s.parkingId == p.parkingId && available(s)) {
                n++;
            }
        }
        return n;
    }

    private boolean available(Data.Scooter s) {
        return (s.available == null || s.available == 1) && !rides.containsKey(s.vehicleIdentity);
    }

    /** Parking points within nearbyRadius of the point, nearest first. */
    private List<Data.Parking> near(double lng, double lat) {
        List<Data.Parking> list = new ArrayList<>();
        if (Double.isNaN(lng) || Double.isNaN(lat)) {
            return list;
        }
        for (Data.Parking p : data.parkings) {
            if (Data.distance(lng, lat, p.lng(), p.lat()) <= data.nearbyRadius) {
                list.add(p);
            }
        }
        list.sort(Comparator.comparingDouble(p -> Data.distance(lng, lat, p.lng(), p.lat())));
        return list;
    }

    private Object nearByPlace(String lng, String lat) {
        List<Object> list = new ArrayList<>();
        for (Data.Parking p : near(num(lng), num(lat))) {
            list.add(map("parkingId", p.parkingId, "parkingCode", p.parkingCode, "parkingName", p.parkingName,
                    "graphType", p.graphType, "centerGps", p.centerGps, "parkingGps", p.parkingGps,
                    "availableCars", availableCount(p), "freeParkingSpaces", Math.max(0, p.spaces - parkedCount(p))));
        }
        return ok(list);
    }

    private Object currentRegion(String lng, String lat) {
        Data.Region g = data.region;
        if (g == null || !Data.inside(g.graphType, g.regionGps, num(lng), num(lat))) {
            return ok(null);
        }
        return ok(map("id", g.regionId, "regionName", g.regionName, "graphType", g.graphType, "regionGps", g.regionGps));
    }

    private Object nearReturnParking(OperatorServer.Request r) {
        List<Object> list = new ArrayList<>();
        double lng = num(r.b("userLng"));
        double lat = num(r.b("userLat"));
        for (Data.Parking p : near(lng, lat)) {
            list.add(map("parkingId", p.parkingId, "parkingCode", p.parkingCode, "parkingName", p.parkingName,
                    "graphType", p.graphType, "centerGps", p.centerGps, "parkingGps", p.parkingGps,
                    "freeParkingSpaces", Math.max(0, p.spaces - parkedCount(p)),
                    "distance", Math.round(Data.distance(lng, lat, p.lng(), p.lat()))));
        }
        return ok(map("parkList", list));
    }

    private Object parkingVehicles(String parkingId) {
        Data.Parking p;
        try {
            p = data.parking(Integer.parseInt(parkingId));
        } catch (Exception e) {
            p = null;
        }
        if (p == null) {
            return fail(REFUSED, "No such parking point");
        }
        List<Object> vehicles = new ArrayList<>();
        for (Data.Scooter s : data.scooters) {
            if (s.parkingId != null && s.parkingId == p.parkingId && !rides.containsKey(s.vehicleIdentity)) {
                vehicles.add(vehicle(s, p));
            }
        }
        int parked = parkedCount(p);
        Map<String, Object> info = map("id", p.parkingId, "parkingName", p.parkingName, "parkingCode", p.parkingCode,
                "parkingGps", p.parkingGps, "graphType", p.graphType, "centerLon", String.valueOf(p.lng()),
                "centerLat", String.valueOf(p.lat()), "totalCarDigit", p.spaces, "usedCarDigit", parked,
                "freeCarDigit", Math.max(0, p.spaces - parked), "reserveCarDigit", 0, "regionId", data.region.regionId,
                "regionName", data.region.regionName, "ibeaconNo", p.ibeaconNo, "status", 1);
        return ok(map("parkingInfo", info, "vehicleList", vehicles));
    }

    private Map<String, Object> vehicle(Data.Scooter s, Data.Parking p) {
        return map("id", data.scooters.indexOf(s) + 1, "vehicleIdentity", s.vehicleIdentity, "vehicleNo", s.vehicleNo,
                "vehicleModel", s.vehicleModel, "parkingId", p == null ? 0 : p.parkingId,
                "parkingCode", p == null ? null : p.parkingCode, "parkingName", p == null ? null : p.parkingName,
                "regionId", data.region.regionId, "regionName", data.region.regionName,
                "electricity", s.battery, "batteryNum", s.battery, "mileage", s.mileage,
                "latitude", String.valueOf(s.lat), "longitude", String.valueOf(s.lng),
                "available", available(s) ? 1 : 0, "isOnline", 1, "state", available(s) ? 1 : 2,
                "lockStatus", rides.containsKey(s.vehicleIdentity) ? "1" : "0");
    }

    private Object vehicleDetail(String vehicleIdentity) {
        Data.Scooter s = vehicleIdentity == null ? null : data.scooter(vehicleIdentity);
        if (s == null) {
            return fail(NO_VEHICLE, "The scooter does not exist");
        }
        Data.Parking p = s.parkingId == null ? null : data.parking(s.parkingId);
        Map<String, Object> detail = vehicle(s, p);
        detail.put("feeType", 1);
        detail.put("freeRideTime", data.freeRideTime);
        detail.put("feeDetailList", Collections.singletonList(map("price", data.pricePerMinute, "unit", 1,
                "isLimit", 0, "period", 0, "maxLimit", 0, "start", 0, "end", 24)));
        return ok(detail);
    }

    private Object vehicleNoOrIdentity(String number, String type) {
        for (Data.Scooter s : data.scooters) {
            if ("1".equals(type) && s.vehicleNo.equals(number)) {
                return ok(s.vehicleIdentity);
            }
            if (!"1".equals(type) && s.vehicleIdentity.equals(number)) {
                return ok(s.vehicleNo);
            }
        }
        return fail(NO_VEHICLE, "The scooter does not exist");
    }

    // ------------------------------------------------------------------ ride

    private Order unpaid(User u) {
        for (Order o : u.orders) {
            if (o.returned && !o.paid) {
                return o;
            }
        }
        return null;
    }

    private Order riding(User u) {
        for (Order o : u.orders) {
            if (!o.returned) {
                return o;
            }
        }
        return null;
    }

    private Object rent(User u, OperatorServer.Request r) {
        Data.Scooter s = data.scooter(String.valueOf(r.b("vehicleIdentity")));
        if (s == null) {
            return fail(NO_VEHICLE, "The scooter does not exist");
        }
        Order open = unpaid(u);
        if (open != null) {
            return ok(map("undoneOrderNo", open.orderNo, "orderNo", open.orderNo));
        }
        if (riding(u) != null) {
            return fail(RIDING, "A ride is already in progress");
        }
        if (!available(s)) {
            return fail(NO_VEHICLE, "The scooter cannot be rented now");
        }
        if (u.deposit < data.depositMoney) {
            return fail(NO_DEPOSIT, "Please pay the deposit first");
        }
        if (u.wallet <= 0) {
            return fail(LOW_WALLET, "Your wallet balance is too low, please recharge");
        }
        Order o = new Order();
        o.id = nextId++;
        o.orderNo = "OD" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + o.id;
        o.user = u;
        o.scooter = s;
        o.gmtCollect = System.currentTimeMillis();
        double lng = num(r.b("userLng"));
        double lat = num(r.b("userLat"));
        o.track.add(Double.isNaN(lng) || Double.isNaN(lat) ? new double[]{s.lng, s.lat} : new double[]{lng, lat});
        Data.Parking p = s.parkingId == null ? null : data.parking(s.parkingId);
        o.collectAddr = p == null ? null : p.parkingName;
        u.orders.add(0, o);
        rides.put(s.vehicleIdentity, o);
        downlink.publish(s.vehicleIdentity, u.phone, o.orderNo, 0, s.battery, 10, 20, 21);
        return ok(map("orderNo", o.orderNo));
    }

    /** Adds a reported position to the ride: the scooter goes where its rider is. */
    private void move(Order o, String lngText, String latText) {
        double lng = num(lngText);
        double lat = num(latText);
        if (!Double.isNaN(lng) && !Double.isNaN(lat)) {
            o.track.add(new double[]{lng, lat});
            o.scooter.lng = lng;
            o.scooter.lat = lat;
        }
    }

    private static int trackLength(Order o) {
        double m = 0;
        for (int i = 1; i < o.track.size(); i++) {
            double[] a = o.track.get(i - 1);
            double[] b = o.track.get(i);
            m += Data.distance(a[0], a[1], b[0], b[1]);
        }
        return (int) Math.round(m);
    }

    private static int minutes(Order o, long until) {
        return (int) Math.max(1, (until - o.gmtCollect + 59999) / 60000);
    }

    private long cost(int minutes) {
        return Math.max(0, minutes - data.freeRideTime) * data.pricePerMinute;
    }

    private Object tempLock(User u, String vehicleIdentity, String status, String lng, String lat) {
        Order o = rides.get(String.valueOf(vehicleIdentity));
        if (o == null || o.user != u) {
            return fail(REFUSED, "No ride in progress on this scooter");
        }
        move(o, lng, lat);
        // status is the screen's own lock state: 0 (unlocked) asks to lock, 1 (locked) to unlock.
        o.lockState = "1".equals(status) ? 1 : 0;
        downlink.publish(o.scooter.vehicleIdentity, u.phone, o.orderNo, trackLength(o), o.scooter.battery,
                o.lockState == 0 ? 11 : 12, 20, 21);
        return ok(null);
    }

    private Object bluetoothLockState(User u, String vehicleIdentity, String lockStatus) {
        Order o = rides.get(String.valueOf(vehicleIdentity));
        if (o == null || o.user != u) {
            return fail(REFUSED, "No ride in progress on this scooter");
        }
        // The screen reports its own state: 1 locked, 0 unlocked.
        o.lockState = "1".equals(lockStatus) ? 0 : 1;
        return ok(null);
    }

    /** Success when the scooter's lock is in the state asked (1 unlocked, 0 locked). */
    private Object lockState(User u, String vehicleIdentity, String lockState) {
        Data.Scooter s = data.scooter(String.valueOf(vehicleIdentity));
        if (s == null) {
            return fail(NO_VEHICLE, "The scooter does not exist");
        }
        Order o = rides.get(s.vehicleIdentity);
        int state = o == null || o.user != u ? 0 : o.lockState;
        return String.valueOf(state).equals(lockState) ? ok(null)
                : fail(LOCK_STATE, "The scooter did not answer, please try again");
    }

    private Object returnVehicle(User u, OperatorServer.Request r) {
        Order o = rides.get(String.valueOf(r.b("vehicleIdentity")));
        if (o == null || o.user != u) {
            return fail(REFUSED, "No ride in progress on this scooter");
        }
        double lng = num(r.b("userLng"));
        double lat = num(r.b("userLat"));
        String ibeacon = r.b("ibeacon");
        Data.Parking at = null;
        for (Data.Parking p : data.parkings) {
            if ((ibeacon != null && ibeacon.equalsIgnoreCase(p.ibeaconNo)) || p.contains(lng, lat)) {
                at = p;
                break;
            }
        }
        if (at == null) {
            return fail(NOT_IN_PARKING, "Please return the scooter inside a parking area");
        }
        move(o, r.b("userLng"), r.b("userLat"));
        o.returned = true;
        o.lockState = 0;
        o.gmtReturn = System.currentTimeMillis();
        o.duration = minutes(o, o.gmtReturn);
        o.mileage = trackLength(o);
        o.amount = cost(o.duration);
        o.returnAddr = at.parkingName;
        o.scooter.parkingId = at.parkingId;
        if (o.amount == 0) {
            o.paid = true;
        }
        rides.remove(o.scooter.vehicleIdentity);
        downlink.publish(o.scooter.vehicleIdentity, u.phone, o.orderNo, o.mileage, o.scooter.battery, 13);
        return ok(null);
    }

    private Object ridingDetail(User u) {
        Order o = riding(u);
        if (o == null) {
            Order open = unpaid(u);
            if (open == null) {
                return ok(map("toPage", 1));
            }
            return ok(map("toPage", 2, "orderNo", open.orderNo, "vehicleNo", open.scooter.vehicleNo,
                    "vehicleIdentity", open.scooter.vehicleIdentity, "orderState", 3));
        }
        int minute = minutes(o, System.currentTimeMillis());
        return ok(map("toPage", 3, "orderNo", o.orderNo, "vehicleNo", o.scooter.vehicleNo,
                "vehicleIdentity", o.scooter.vehicleIdentity, "distance", trackLength(o), "minute", minute,
                "electricity", o.scooter.battery, "cost", cost(minute), "orderState", 2,
                "vehicleLockStatus", o.lockState, "location", o.scooter.lng + "," + o.scooter.lat,
                "mac", o.scooter.mac));
    }

    private Order order(User u, String orderNo) {
        for (Order o : u.orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    /** 2 riding, 3 returned and unpaid, 0 paid. */
    private static int orderState(Order o) {
        return !o.returned ? 2 : o.paid ? 0 : 3;
    }

    private Map<String, Object> orderBean(Order o) {
        return map("id", o.id, "orderNo", o.orderNo, "regionId", data.region.regionId,
                "regionName", data.region.regionName, "userId", o.user.id, "loginName", o.user.phone,
                "vehicleNo", o.scooter.vehicleNo, "vehicleIdentity", o.scooter.vehicleIdentity, "orderType", 1,
                "orderState", orderState(o), "collectAddr", o.collectAddr, "returnAddr", o.returnAddr,
                "couponNo", o.couponNo, "feeCaseId", 1, "amount", o.returned ? o.amount : cost(minutes(o, System.currentTimeMillis())),
                "isPaid", o.paid ? 1 : 0, "actuallyPaid", String.valueOf(o.actuallyPaid), "gmtCollect", o.gmtCollect,
                "gmtReturn", o.gmtReturn, "mileage", o.returned ? o.mileage : trackLength(o),
                "freeRideTime", data.freeRideTime,
                "duration", o.returned ? o.duration : minutes(o, System.currentTimeMillis()),
                "freeAmount", o.freeAmount);
    }

    private Object orderDetail(User u, String orderNo) {
        Order o = order(u, orderNo);
        if (o == null) {
            return fail(REFUSED, "No such order");
        }
        List<String> track = new ArrayList<>();
        for (double[] pt : o.track) {
            track.add(pt[0] + "," + pt[1]);
        }
        Map<String, Object> feeDetail = map("id", 1, "caseId", 1, "feeName", "Per minute", "rangeType", 1,
                "start", 0, "end", 24, "price", data.pricePerMinute, "unit", 1, "isLimit", 0, "maxLimit", 0, "period", 0);
        Map<String, Object> feeCase = map("id", 1, "caseName", "Per minute", "feeType", 1,
                "freeRideTime", data.freeRideTime, "state", 1, "feeDetails", Collections.singletonList(feeDetail));
        Map<String, Object> caseDetail = new LinkedHashMap<>(feeDetail);
        caseDetail.put("start", "0");
        caseDetail.put("end", "24");
        return ok(map("order", orderBean(o), "feeCase", feeCase, "feeCaseDetail", Collections.singletonList(caseDetail),
                "orderAbnormal", o.abnormal, "bdGpsTrack", track));
    }

    private Object pay(User u, String orderNo, String couponNo) {
        Order o = order(u, orderNo);
        if (o == null || !o.returned) {
            return fail(REFUSED, "No such order");
        }
        if (o.paid) {
            return fail(REFUSED, "The order has already been paid");
        }
        Map<String, Object> coupon = null;
        long due = o.amount;
        if (couponNo != null && !couponNo.isEmpty()) {
            for (Map<String, Object> c : u.coupons) {
                if (couponNo.equals(c.get("couponNo")) && Integer.valueOf(0).equals(c.get("isUse"))
                        && (Long) c.get("gmtExpire") > System.currentTimeMillis()) {
                    coupon = c;
                }
            }
            if (coupon == null) {
                return fail(REFUSED, "The coupon cannot be used");
            }
            double d = Double.parseDouble((String) coupon.get("denomination"));
            due = (Integer) coupon.get("type") == 2 ? Math.round(o.amount * d / 100.0) : Math.max(0, o.amount - Math.round(d));
        }
        if (u.wallet < due) {
            return fail(LOW_WALLET, "Your wallet balance is too low, please recharge");
        }
        u.wallet -= due;
        o.paid = true;
        o.actuallyPaid = due;
        o.freeAmount = o.amount - due;
        if (coupon != null) {
            coupon.put("isUse", 1);
            coupon.put("useOrderNo", o.orderNo);
            coupon.put("gmtUes", time(System.currentTimeMillis()));
            o.couponNo = couponNo;
            u.couponFlow.add(0, map("operationTime", time(System.currentTimeMillis()), "operation",
                    "Used on order " + o.orderNo, "operationValue", couponValue((Integer) coupon.get("type"),
                            (String) coupon.get("denomination"))));
        }
        transaction(u, "Ride " + o.orderNo, "ddzf", due, 0);
        return ok(null);
    }

    private Object myTrips(User u, OperatorServer.Request r) {
        List<Map<String, Object>> trips = new ArrayList<>();
        for (Order o : u.orders) {
            Map<String, Object> t = orderBean(o);
            t.put("actuallyPaid", o.actuallyPaid);
            trips.add(t);
        }
        return page(trips, r);
    }

    private Object orderAbnormal(User u, OperatorServer.Request r) {
        Order o = order(u, r.b("orderNo"));
        if (o == null) {
            return fail(REFUSED, "No such order");
        }
        if (o.abnormal != null) {
            return fail(REFUSED, "This order has already been reported");
        }
        // Kept as the trip screens read it: type 1 asks for a refund; problemType 1 cannot return, 2 other.
        o.abnormal = map("id", nextId++, "orderNo", o.orderNo, "applyUserId", u.id, "applyReason", r.b("applyReason"),
                "gmtApply", System.currentTimeMillis(), "type", "1".equals(r.b("refund")) ? 1 : 0, "state", 1,
                "problemType", "1".equals(r.b("problemType")) ? 1 : 2, "applyImages", r.b("applyImages"));
        return ok(null);
    }

    // ------------------------------------------------------------------ files

    /** Stores the first file part of a multipart body and answers the path it is served at. */
    private Object upload(OperatorServer.Request r, String folder) throws IOException {
        String type = r.contentType == null ? "" : r.contentType;
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return fail(REFUSED, "No file");
        }
        String boundary = type.substring(b + "boundary=".length()).replace("\"", "");
        byte[] body = r.body;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length + 2;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int f = headers.indexOf("filename=\"");
            if (f >= 0) {
                String name = headers.substring(f + 10, headers.indexOf('"', f + 10));
                name = new File(name).getName().replaceAll("[^A-Za-z0-9._-]", "_");
                if (name.isEmpty()) {
                    name = "file";
                }
                String stored = System.currentTimeMillis() + "_" + (nextId++) + "_" + name;
                File dir = new File(uploads, folder);
                dir.mkdirs();
                int from = headerEnd + 4;
                Files.write(new File(dir, stored).toPath(), java.util.Arrays.copyOfRange(body, from, next));
                return ok("/" + folder + "/" + stored);
            }
            start = next + 2;
        }
        return fail(REFUSED, "No file");
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ------------------------------------------------------------------ wallet

    private Object wallet(User u) {
        int couponCount = 0;
        for (Map<String, Object> c : u.coupons) {
            if (Integer.valueOf(0).equals(c.get("isUse")) && (Long) c.get("gmtExpire") > System.currentTimeMillis()) {
                couponCount++;
            }
        }
        return ok(map("deposit", u.deposit, "wallet", u.wallet, "zhimaCredit", u.zhimaCredit, "status", 1, "couponCount", couponCount));
    }

    private void transaction(User u, String name, String code, long money, int payType) {
        u.transactions.add(0, map("id", nextId++, "gmtTrade", System.currentTimeMillis(), "businessName", name,
                "businessCode", code, "money", money, "payType", payType));
    }

    /**
     * A WeChat or Alipay prepay order. The payment services are stand-ins that never pay, so
     * nothing is credited.
     */
    private Object prepay(User u, String what, String channelType, String amount) {
        String orderNo = "PR" + System.currentTimeMillis() + (nextId++);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        OperatorServer.log("prepay " + orderNo + " for " + u.phone + ": " + what + " " + amount + " (channel " + channelType + ", never paid)");
        return ok(map("appid", "wx0000000000000000", "partnerid", "1900000000", "prepayid", "wx" + orderNo,
                "package", "Sign=WXPay", "noncestr", nonce, "timestamp", System.currentTimeMillis() / 1000,
                "sign", "none", "body", "app_id=0&biz_content=%7B%22out_trade_no%22%3A%22" + orderNo
                        + "%22%2C%22total_amount%22%3A%22" + amount + "%22%7D&method=alipay.trade.app.pay&sign=none",
                "orderNo", orderNo));
    }

    /**
     * The transactions of the screen's filter (searchType): 2 recharges (codes holding "cz", which the
     * screen shows as money in), 3 the rest, anything else all.
     */
    private static List<Map<String, Object>> ofType(List<Map<String, Object>> all, String searchType) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> t : all) {
            boolean recharge = ((String) t.get("businessCode")).contains("cz");
            if ("2".equals(searchType) ? recharge : !"3".equals(searchType) || !recharge) {
                list.add(t);
            }
        }
        return list;
    }

    private Object depositRefund(User u) {
        if (u.deposit <= 0) {
            return fail(REFUSED, "No deposit to refund");
        }
        transaction(u, "Deposit refund", "yjtk", u.deposit, 0);
        u.deposit = 0;
        return ok(null);
    }

    private Object myCoupons(User u) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> c : u.coupons) {
            if (Integer.valueOf(0).equals(c.get("isUse")) && (Long) c.get("gmtExpire") > System.currentTimeMillis()) {
                list.add(c);
            }
        }
        return ok(list);
    }

    private Object ridingCardList(OperatorServer.Request r) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Data.RidingCard c : data.ridingCards) {
            cards.add(map("id", c.id, "cardName", c.cardName, "price", c.price, "freeRideTime", c.freeRideTime,
                    "validDate", c.validDate, "status", 1));
        }
        Map<String, Object> page = pageOf(cards, intOr(r.q("page"), 1), intOr(r.q("pageSize"), 10));
        return ok(map("regionName", data.region.regionName, "list", page));
    }

    private Object buyRidingCard(User u, String cardId, String payType) {
        Data.RidingCard card = null;
        for (Data.RidingCard c : data.ridingCards) {
            if (String.valueOf(c.id).equals(cardId)) {
                card = c;
            }
        }
        if (card == null) {
            return fail(REFUSED, "No such riding card");
        }
        if (!"0".equals(payType)) {
            return prepay(u, card.cardName, payType, String.valueOf(card.price));
        }
        if (u.wallet < card.price) {
            return fail(LOW_WALLET, "Your wallet balance is too low, please recharge");
        }
        u.wallet -= card.price;
        long now = System.currentTimeMillis();
        u.cards.add(0, map("id", nextId++, "ridingCardId", card.id, "cardName", card.cardName,
                "freeRideTime", card.freeRideTime, "regionName", data.region.regionName, "price", card.price,
                "gmtCreate", now, "expired", now + card.validDate * DAY_MS, "status", 0));
        transaction(u, card.cardName, "gmqx", card.price, 0);
        return ok(null);
    }

    private Object myRidingCards(User u, OperatorServer.Request r) {
        long now = System.currentTimeMillis();
        for (Map<String, Object> c : u.cards) {
            c.put("status", (Long) c.get("expired") > now ? 0 : 1);
        }
        Map<String, Object> page = pageOf(u.cards, intOr(r.q("page"), 1), intOr(r.q("pageSize"), 10));
        return ok(page.get("records"));
    }

    private Object notices(OperatorServer.Request r) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Data.Notice n : data.notifications) {
            list.add(map("id", n.id, "title", n.title, "descrip", n.descrip, "img", n.img, "pushTime", n.pushTime,
                    "content", "http://" + (r.host != null ? r.host : "127.0.0.1") + "/mars/static/notice/" + n.id + ".html"));
        }
        return page(list, r);
    }

    // ------------------------------------------------------------------ student verification

    private Object studentAuthInit(User u) {
        return ok(map("colleageList", data.colleges, "userAuth", u.studentAuth));
    }

    private Object studentAuth(User u, OperatorServer.Request r) {
        String name = r.b("userName");
        String college = r.b("colleageId");
        String certNo = r.b("certNo");
        String certUrl = r.b("certUrl");
        if (name == null || college == null || certNo == null || certUrl == null) {
            return fail(REFUSED, "Please fill in every field");
        }
        String collegeName = null;
        for (Data.College c : data.colleges) {
            if (String.valueOf(c.id).equals(college)) {
                collegeName = c.colleageName;
            }
        }
        u.studentAuth = map("status", 2, "userName", name, "colleageName", collegeName, "certNo", certNo,
                "sex", intOr(r.b("sex"), 1), "certUrl", certUrl);
        return ok(null);
    }

    /** The operator's review of the rider's student verification: 3 rejects it with the reason. */
    synchronized void reviewStudentAuth(String phone, int status, String rejectReason) {
        Map<String, Object> auth = usersByPhone.get(phone).studentAuth;
        auth.put("status", status);
        auth.put("rejectReason", rejectReason);
    }

    // ------------------------------------------------------------------ app version

    /** isNew is true when the app's version code is the latest; the update file is under srcUrl. */
    private Object appVersion(String currentVersionCode) {
        Data.AppVersion v = data.appVersion;
        boolean isNew = intOr(currentVersionCode, 0) >= intOr(v.versionCode, 0);
        Map<String, Object> appVesion = map("id", v.id, "versionCode", v.versionCode, "srcUrl", v.srcUrl,
                "gmtCreate", System.currentTimeMillis(), "operationType", 1, "appType", 1,
                "versionName", v.versionName, "updateLog", v.updateLog);
        return ok(map("appVesion", appVesion, "isNew", isNew,
                "fizeSize", String.valueOf(new File(uploads, v.srcUrl).length())));
    }

    // ------------------------------------------------------------------ helpers

    private static int intOr(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    private static Map<String, Object> pageOf(List<Map<String, Object>> all, int page, int size) {
        page = Math.max(1, page);
        size = Math.max(1, size);
        int from = Math.min(all.size(), (page - 1) * size);
        int to = Math.min(all.size(), from + size);
        return map("records", new ArrayList<>(all.subList(from, to)), "total", all.size(), "size", size,
                "current", page, "pages", (all.size() + size - 1) / size);
    }

    /** A page of the list, with page and pageSize taken from the JSON body. */
    private static Object page(List<Map<String, Object>> all, OperatorServer.Request r) {
        return ok(pageOf(all, intOr(r.b("page"), 1), intOr(r.b("pageSize"), 10)));
    }

    private static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }
}
