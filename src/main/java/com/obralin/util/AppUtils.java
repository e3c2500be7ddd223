/*
 * Static helpers for the app: loading country images from assets, blank-checking and formatting
 * strings and numbers, parsing "longitude,latitude" text into arrays or map LatLng points,
 * measuring distances, hiding the soft keyboard, and reverse-geocoding coordinates. The three
 * geocoding methods share one flow: Geocoder runs inside an Observable on the RxJava io scheduler,
 * and the resulting string goes to an AddressReadyListener on the main thread, with a fallback
 * string when lookup fails. The only mutable state is the lazily cached AssetManager. Several
 * methods reach resources through MyApplication.getApp(), so they need the application object to
 * exist.
 */
package com.obralin.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mapapi.model.LatLng;
import com.obralin.application.MyApplication;
import com.obralin.callback.AddressReadyListener;

import java.io.IOException;
import java.io.InputStream;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import static java.lang.Math.asin;
import static java.lang.Math.cos;
import static java.lang.Math.pow;
import static java.lang.Math.sin;
import static java.lang.Math.sqrt;
import static rx.android.schedulers.AndroidSchedulers.mainThread;

/**
 * 有关app的一些工具方法
 */
public class AppUtils {

    /**
     * Filled on the first getDrawableByPath call from the application's resources and reused after
     * that.
     */
    private static AssetManager assetManager = null;
    /**
     * Radius in meters, so the haversine result in the boolean getDistance is in meters too.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Get the Drawable from the assets folder, via the file name.
     *
     * @param name The file name that exists in the asset folder.
     * @return Drawable image that's stored in the "/asset/" folder.
     */
    public static Drawable getDrawableByPath(String name) {
        Drawable imageDrawable = null;
        // A null or empty name skips loading and returns null; so does any failure to open or
        // decode the file under "country/".
        if (name != null && name.length() >= 1) {
            if (assetManager == null) {
                assetManager = MyApplication.getApp().getResources().getAssets();
            }
            InputStream is = null;
            try {
                is = assetManager.open("country/" + name);
                imageDrawable = Drawable.createFromStream(is, name);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether or not decoding succeeded; a failure to close is
                // only printed.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return imageDrawable;
    }


    /**
     * Blank means null, empty, or only spaces and "\n" characters: " \n " gives true and "a b"
     * gives false, while a lone tab gives false because tabs are not removed.
     */
    public static boolean isStrIsEmpty(String str) {
        return !TextUtils.isEmpty(str) ? TextUtils.isEmpty((str.replaceAll("\n", "")
                .replaceAll(" ", ""))) : true;
    }

    public static String getLanguage() {
        String lang = MyApplication.getApp().getResources().getConfiguration().locale.getLanguage().toLowerCase();
        // Any language other than English maps to "cn", so "fr" also returns "cn".
        return "en".equals(lang) ? "en" : "cn";
    }

    private static double toRadians(double degrees) {
        return (degrees * Math.PI) / 180;
    }

    /**
     * Haversine great-circle distance between two points given as longitude then latitude in
     * degrees; returns true only when it is strictly below limitCondition meters. Example: same
     * longitude and latitudes 0.001 degrees apart give a central angle of about 1.745e-5 radians,
     * times EARTH_RADIUS about 111.3 m, so a limit of 200 returns true and a limit of 100 returns
     * false.
     */
    public static boolean getDistance(double lng1, double lat1, double lng2, double lat2, double limitCondition) {
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double calculatedLat = radLat1 - radLat2;
        double calculatedLng = toRadians(lng1) - toRadians(lng2);

        double calculatedCondition = 2 * asin(sqrt(pow(sin(calculatedLat / 2), 2) +
                cos(radLat1) * cos(radLat2) * pow(sin(calculatedLng / 2), 2)));
        calculatedCondition = calculatedCondition * EARTH_RADIUS;
        return calculatedCondition < limitCondition;
    }


    /**
     * 格式化手机号码
     * @param countryCode
     * @param phoneNum
     * @return
     */
    public static String formatPhoneNumber(String countryCode, String phoneNum) {
        // Two spaces separate the code from the number, so ("1", "5550100") gives "+1  5550100"; a
        // code that already starts with "+" gets a second one.
        StringBuilder builder = new StringBuilder();
        builder.append("+").append(countryCode).append("  ").append(phoneNum);
        return builder.toString();
    }


    /**
     * 转换地图坐标对象，经纬度范围值参考百度地图
     * @param data
     * @return double[2]  [0,1]->[longitude,latitude]
     */
    public static double[] formatGps(String data) {

        // Empty or null input returns [0.0, 0.0]; otherwise the text needs two comma-separated
        // numbers, so "116.4,39.9" gives [116.4, 39.9]. A missing comma throws
        // ArrayIndexOutOfBoundsException, and a non-number throws NumberFormatException.
        double[] position = new double[2];
        if (!TextUtils.isEmpty(data)) {
            String[] temp = data.split(",");
            position[0] = Double.valueOf(temp[0]);//data格式为 longitude,latitude（lo,la） 经度范围为-180到180；纬度范围为-90到90；
            position[1] = Double.valueOf(temp[1]);
        }
        return position;
    }


    /**
     * 转换地图坐标对象，经纬度范围值参考百度地图
     */
    public static LatLng formatGspToLatLng(String data) {

        LatLng position ;
        // Empty or null input yields the point (0, 0).
        if (TextUtils.isEmpty(data)) {
            position = new LatLng(0, 0);//data格式为 longitude,latitude（lo,la） 经度范围为-180到180；纬度范围为-90到90；
        } else {
            String[] temp = data.split(",");
            double lo = Double.valueOf(temp[0]);
            double la = Double.valueOf(temp[1]);
            // LatLng takes latitude first, so the parsed values are swapped: "116.4,39.9" becomes
            // latitude 39.9, longitude 116.4.
            position = new LatLng(la,lo);  ;
        }


        return position;
    }

    /**
     * 隐藏软件盘
     * @param editText
     */
    public static void hideSoftware(View editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The hide request is sent only while the input method manager reports itself active; the
        // view's window token selects the window whose keyboard is hidden.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    /**
     * 获取两个LatLng之间的距离
     * @param p0 第一个坐标点
     * @param p1 第二个坐标点
     * @return 距离
     */
    public static double getDistance(LatLng p0, LatLng p1) {
        float[] res = new float[1] ;
        // distanceBetween writes the distance in meters into res[0] as a float, which is widened
        // to double on return.
        Location.distanceBetween(p0.latitude,p0.longitude,p1.latitude,p1.longitude,res);
        return res[0];
    }

    /**
     * 将double值转换为字符串
     * @param num
     * @return
     */
    public static String getPoint2Offset(double num) {
        // Double.toString rules apply: 0.5 gives "0.5", but 0.00001 gives "1.0E-5" because
        // magnitudes below 10^-3 use exponent notation.
        String offset = String.valueOf(num);
        return offset;
    }


    /**
     * 字符串拼接
     * @param args
     * @return
     */
    public static final String appendObjects(Object... args) {
        StringBuilder stringBuilder = new StringBuilder() ;

        // Null arguments are skipped with a log line instead of being appended as "null"; (2,
        // null, "min") gives "2min".
        for (Object arg : args) {
            if (arg != null) {
                stringBuilder.append(arg.toString());
            } else {
                ZapLog.e("AppUtils: Can not append null object");
            }
        }
        return stringBuilder.toString();
    }

    public static final String division(long dividend, long divisor) {

        // A zero divisor returns an empty string without dividing.
        if (divisor == 0) {
            ZapLog.e("AppUtils", "division zero");
            return "";
        }
        // The default-locale NumberFormat uses the locale's decimal mark and grouping, so 12345/1
        // gives "12,345" in an English locale.
        NumberFormat format = NumberFormat.getInstance();
        //设置保留多少位小数
        format.setMaximumFractionDigits(1);
        //设置数字取整模式，调用setRoundingMode
        format.setRoundingMode(RoundingMode.DOWN);
        // The operands are reduced to float precision before dividing. With one fraction digit
        // rounded DOWN, 10/3 gives "3.3", 2/3 gives "0.6" and 4/2 gives "2".
        return format.format((float)dividend / (float)divisor);
    }


    /**
     *
     * 将租借时间格式化
     */
    public static final String formatRentalTime(int rentalTime) {

        // Values below 60 print as plain minutes: 45 gives "45min", and negative values also take
        // this branch.
        if (rentalTime < 60) {
            return AppUtils.appendObjects(rentalTime, "min");

        } else {
            // Integer division splits whole hours from the remaining minutes: 125 gives 2 hours
            // and 5 minutes, printed "2h5min".
            int hours = rentalTime / 60;
            return AppUtils.appendObjects(hours, "h",
                    rentalTime - hours * 60, "min");
        }
    }


    /**
     * Reverse-geocodes a "longitude,latitude" string and passes the first address line, or
     * "Unknown address", to the listener. The lookup runs on an io thread, and the listener is
     * called on the main thread.
     */
    public static final void getAddress(final String address, AddressReadyListener listener) {
        Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {

                        // Any failure here becomes the "Unknown address" value rather than an
                        // error. This covers bad input text, a Geocoder IOException, and an empty
                        // result list whose get(0) throws.
                        try {
                            String[] temp = address.split(",");
                            double lo = Double.valueOf(temp[0]);
                            double la = Double.valueOf(temp[1]);
                            Geocoder geocoder = new Geocoder(MyApplication.getApp());
                            // Only one result is requested, and latitude goes first, so the parsed
                            // values are passed in the reverse of their text order.
                            List<Address> addressList = geocoder.getFromLocation(la, lo, 1);
                            Log.e("===appUtil====","======getAddress======="+addressList.get(0).toString());
                            String address = addressList.get(0).getAddressLine(0);
                            subscriber.onNext(address);
                        } catch (Exception e) {
                            subscriber.onNext("Unknown address");
                        }
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached only if an exception escapes the emitting code, which already
                        // turns lookup failures into a value; the listener gets the same fallback
                        // text either way.
                        listener.onAddressReady("Unknown address");
                    }

                    @Override
                    public void onNext(String s) {
                        listener.onAddressReady(s);
                    }
                });
    }

    /**
     * Same flow as the string variant but takes a LatLng directly, so there is no parsing step to
     * fail.
     */
    public static final void getAddress(final LatLng latLng, AddressReadyListener listener) {
        Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {

                        try {
                            Geocoder geocoder = new Geocoder(MyApplication.getApp());
                            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
                            String address = addresses.get(0).getAddressLine(0);
                            subscriber.onNext(address);
                        } catch (Exception e) {
                            subscriber.onNext("Unknown address");
                        }
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onAddressReady("Unknown address");
                    }

                    @Override
                    public void onNext(String s) {
                        listener.onAddressReady(s);
                    }
                });
    }

    /**
     * Same io-then-main-thread flow, but reports the country code of the first Geocoder result;
     * any failure yields an empty string, both here and in onError.
     */
    public static void getCountryCode(final Location location, AddressReadyListener listener) {
        Observable
                .create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {

                        try {
                            Geocoder geocoder = new Geocoder(MyApplication.getApp());
                            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                            Log.e("===AppUtil====","=====getCountryCode===="+addresses.get(0).toString());
                            String address = addresses.get(0).getCountryCode();
                            subscriber.onNext(address);
                        } catch (Exception e) {
                            subscriber.onNext("");
                        }
                        subscriber.onCompleted();
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onAddressReady("");
                    }

                    @Override
                    public void onNext(String s) {
                        listener.onAddressReady(s);
                    }
                });
    }

    /**
     * 保留前12位精度
     */

    public static double getTwelveFloat(Double data){
        // Truncates rather than rounds, by cutting the decimal text to 12 digits:
        // 0.1234567890123456 becomes 0.123456789012, while a value with 12 or fewer decimals is
        // returned unchanged.
        String s = String.valueOf(data);
        String [] split = s.split("\\.");
        if(split.length>=2){
           String decimal = split[1];
            if(decimal.length()>12){
                decimal = decimal.substring(0, 12);
                String decemalDate = split[0]+"."+decimal;
                return Double.valueOf(decemalDate);
            }
        }
        return data;
    }

    /**
     * 保留前5位小数点精度
     */

    public static  double get5Double(double data){
        // The int cast truncates toward zero: 116.4047891 becomes 11640478 and then 116.40478, and
        // -1.234567 becomes -1.23456. Magnitudes above about 21474.8 exceed int range and are
        // clamped by the cast.
        int i = (int)(data * 100000);

        String result=String.valueOf(i / 100000.0);
        Log.e("=========","====="+"精确到小数点后五位===="+result);
        return Double.valueOf(result);
    }
}
