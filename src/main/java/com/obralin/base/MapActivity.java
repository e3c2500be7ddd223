/*
 * Shows a map with the device position and compass heading on top of BleBaseActivity. initMap does
 * nothing until mapView is set; once it is, initMap sets up the location client, map listeners and
 * location layer, then centers on the coordinates saved in SpUtils. Each fix reaches
 * onReceiveLocation, which saves it and passes it to updateMyLocation (first fix: record it and
 * center the camera once) or to showMyLocation (later fixes: redraw only). onSensorChanged redraws
 * the same last fix with a new heading. The lifecycle methods start and stop the location client
 * and sensor listener and forward events to mapView.
 */
package com.obralin.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.obralin.R;
import com.obralin.util.SpUtils;
import com.obralin.util.ToastUtils;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 地图
 */
public class MapActivity extends BleBaseActivity implements SensorEventListener,
        BDLocationListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {
    protected static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    private static final String TAG2 = "==MapActivity==";
    public static final int DEFAULT_ZOOM = 15;
    public static final int ALT_ZOOM_LEVEL = 14;
    private static final int SCAN_SPAN_MS = 5000;//定位间隔频次 5秒
    private static final int LOCATION_TIMEOUT_MS = 3000;
    /**
     * Checked as one group in initData, so if any one of them is missing the whole array is
     * requested.
     */
    private String[] locationPermissions = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS};
    /**
     * Matched in onRequestPermissionsResult; results for any other request code only go to super.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 0x7D0 + 1;
    private boolean locationChecked;//是否已提示过打开定位服务
    public MapView mapView;
    public BaiduMap baiduMap;
    LocationManager locationManager;
    protected LocationClient locationClient;
    protected LocationClientOption locationOption;
    protected MyLocationConfiguration locationConfig;
    /**
     * Seeded from the first fix in updateMyLocation, then replaced by the map center each time
     * onMapStatusChangeFinish runs.
     */
    protected LatLng currentTarget;
    public float rotationOffset;
    /**
     * Holds the reason from the latest onMapStatusChangeStart call.
     */
    public int statusReason;

    /**
     * Last fix whose type passed the filter in onReceiveLocation; while it is null,
     * updateMyLocation and onSensorChanged do nothing.
     */
    protected BDLocation lastLocation;
    protected String city;
    /**
     * Cleared after the first centering, so later fixes do not move the camera; setting it true
     * again recenters on the next updateMyLocation call.
     */
    protected boolean needCenter = true;

    private SensorManager sensorManager;
    private SDKReceiver sdkReceiver;
    /**
     * True until updateMyLocation handles a fix; while true, initMap restores the saved point and
     * onReceiveLocation routes fixes through updateMyLocation.
     */
    private boolean isFirstLocation = true;
    private Activity activity = this;
    /**
     * Previous raw sensor reading, compared with each new one to skip small jitter.
     */
    private Double lastDirection = 0.0;
    /**
     * Heading truncated to whole degrees, used by both showMyLocation and onSensorChanged.
     */
    private int direction = 0;

    @Override
    protected void readBundle(Bundle bundle) {
        super.readBundle(bundle);
        //注册监听函数
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check ok");
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        sdkReceiver = new SDKReceiver();
        registerReceiver(sdkReceiver, iFilter);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // When the service is on and all permissions are already held, nothing happens here;
        // location is started by initMap and onResume.
        boolean openLocation = isLocationServiceOpen(this);
        if (openLocation) {
            if (!EasyPermissions.hasPermissions(this, locationPermissions)) {
                requestPermission(locationPermissions, REQUEST_LOCATION_PERMISSION);
            }
        } else {
            // The dialog appears only on the first call while the service is off; later calls show
            // a toast instead.
            if (!locationChecked) {
                locationChecked = true;
                showLocationServiceDialog();
            } else {
                ToastUtils.show(this, R.string.locationServiceNotOpen);
            }
        }
    }

    @Override
    public void createSet(Bundle savedInstanceState) {
        super.createSet(savedInstanceState);
    }

    /**
     * 初始化设置
     */
    protected void initMap() {
        // Returning here leaves sensorManager, baiduMap and locationClient null, so onResume,
        // onStop and requestMyLocationUpdates skip their work.
        if (null == mapView) {
            return;
        }
        Log.e(TAG2, "==初始化地图设置==");
        //地图不显示比例尺和缩放轴
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        // 获取传感器管理服务
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        //隐藏地图上的图片或缩放控件
        View child = mapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.INVISIBLE);
        }

        baiduMap = mapView.getMap();
        locationClient = new LocationClient(this);
        locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Fixes, and so the coordinates saved to SpUtils, are in this coordinate type.
        locationOption.setCoorType("bd09ll");
        locationOption.setScanSpan(SCAN_SPAN_MS);
        locationOption.setIsNeedAddress(true);
        locationOption.setOpenGps(true);
        locationOption.setNeedDeviceDirect(true);
        locationClient.setLocOption(locationOption);
        locationClient.registerLocationListener(this);
        //设置地图变化事件监听
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMapLoadedCallback(this);
        baiduMap.setOnMarkerClickListener(this);

        //获取地图的UI设置类对象
        UiSettings uiSettings = baiduMap.getUiSettings();
        //隐藏指南针
        uiSettings.setCompassEnabled(false);
        uiSettings.setEnlargeCenterWithDoubleClickEnable(true);//地图双击事件放大为中心
        uiSettings.setScrollGesturesEnabled(true);//滑动地图
        uiSettings.setZoomGesturesEnabled(true);//缩放地图

        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);
        // true turns on heading drawing, null keeps the default marker, and the two color values
        // are the fill and stroke of the accuracy circle.
        locationConfig = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
                null, 0xFFFFFF, 0xFFFFFF);
        baiduMap.setMyLocationConfiguration(locationConfig);
        //开始定位
        locationClient.start();
        Log.e(TAG2, "==初始化地图完成，开始定位==");

        // Moves the map to the last saved point so it does not open at the default position before
        // the first fix. For example, saved strings "39.9" and "116.4" give center (39.9, 116.4)
        // at zoom 15; if the text cannot be parsed, the error is logged and the map keeps its
        // default position.
        if (isFirstLocation) {
            String latitude = SpUtils.getString("latitude", "");
            String longitude = SpUtils.getString("longitude", "");
            if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                Log.e(TAG2, "==首次进入，地图移动到上一次定位点==");
                try {
                    LatLng center = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                    baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(center, DEFAULT_ZOOM));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 地图移动到当前位置
     */
    public void updateMyLocation() {
        if (null != lastLocation) {
            LatLng latLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            // currentTarget takes its value from a fix only once; after that only
            // onMapStatusChangeFinish moves it.
            if (isFirstLocation) {
                currentTarget = latLng;
                isFirstLocation = false;
            }
            showMyLocation(lastLocation);
            // Clearing needCenter before moving means the camera jumps to the user only once.
            if (null != baiduMap && needCenter) {
                needCenter = false;
                MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, DEFAULT_ZOOM);
                baiduMap.setMapStatus(mapStatusUpdate);
            }
            dismissLoadingDialog();
        }
    }

    /***
     * 设置地图当前位置信息
     */
    protected void showMyLocation(BDLocation location) {
        if (null != baiduMap) {
            // The fix's radius becomes the accuracy circle, and the heading comes from the
            // direction field, which holds the latest sensor reading.
            float radius = location.getRadius();
            MyLocationData myLocationData = new MyLocationData.Builder()
                    .accuracy(radius)
                    .direction(direction)// 方向传感器获取到的方向信息
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(myLocationData);//设置定位数据
        }
    }

    /***
     * 回调，权限处理结果
     *
     * @param requestCode  请求回来的：权限处理的结果code
     * @param permissions  请求回来的：请求的权限列表
     * @param grantResults 请求回来的：权限处理的结果列表
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // An empty result array, such as from a cancelled request, does nothing.
            if (grantResults != null && grantResults.length > 0) {
                // Only the first entry, the result for the first permission in the request,
                // decides whether location starts or the denial toast shows.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG2, "=====onPermissionsGranted=====");
                    requestMyLocationUpdates();
                } else {
                    Log.e(TAG2, "=====onPermissionsDenied=====");
                    locationPermissionDenied();
                }
            }
        }
    }

    /**
     * 开始定位
     */
    public void requestMyLocationUpdates() {
        // locationClient is null before initMap, so a grant that arrives earlier starts nothing.
        if (null != locationClient) {
            locationClient.start();
        }
    }

    /**
     * 当拒绝某权限时候调用
     */
    public void locationPermissionDenied() {
        ToastUtils.show(activity, R.string.location_denied);
    }

    @Override
    protected void onStop() {
        // The heading listener is removed on stop and registered again in onResume, so no headings
        // are read while the activity is in the background.
        if (null != sensorManager) {
            sensorManager.unregisterListener(this);
        }
        super.onStop();
        // 停止定位
        if (null != locationClient) {
            locationClient.stop();
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void onResume() {
        super.onResume();
        if (null != mapView) {
            mapView.onResume();
        }
        //方向传感器
        if (null != sensorManager) {
            // Reads the orientation sensor at UI rate; onSensorChanged uses value DATA_X as the
            // heading.
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                    SensorManager.SENSOR_DELAY_UI);
        }
        // 位置请求
        if (null != locationClient) {
            locationClient.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != mapView) {
            mapView.onPause();
        }
        // Any loading dialog is closed on pause as well as after a fix is shown.
        dismissLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mapView) {
            mapView.onDestroy();
        }
        // 取消监听 SDK 广播
        if (null != sdkReceiver) {
            // Pairs with the registration in readBundle.
            unregisterReceiver(sdkReceiver);
        }
    }

    @Override
    public void onMapLoaded() {
        Log.e(TAG2, "======onMapLoaded=====");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        Log.e(TAG2, "======onPointerCaptureChanged=====" + hasCapture);
    }

    /**
     * 百度地图定位回调
     * 此方法为定位SDK监听函数，在此函数中我们获取定位结果和相关定位信息。
     *
     * @param bdLocation 定位返回对象
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (null == bdLocation) {
            return;
        }
        // Fixes that arrive before initMap sets baiduMap are dropped, and lastLocation and city
        // stay unchanged.
        if (null != baiduMap) {
            // city is updated before the type check, so it also takes the value from rejected
            // fixes.
            this.city = bdLocation.getCity();
            Log.e(TAG2, "======onReceiveLocation=====" + bdLocation.getCity() + " "
                    + bdLocation.getLatitude() + "===" + bdLocation.getLongitude());
            int locType = bdLocation.getLocType();
            // Only GPS, network, offline and cache fixes are kept; any other type returns here and
            // the previous lastLocation stays.
            if (locType != BDLocation.TypeGpsLocation && locType != BDLocation.TypeNetWorkLocation
                    && locType != BDLocation.TypeOffLineLocation && locType != BDLocation.TypeCacheLocation) {
                return;
            }
            // NaN coordinates are not saved, but the fix still becomes lastLocation.
            if (!Double.isNaN(bdLocation.getLatitude()) && !Double.isNaN(bdLocation.getLongitude())) {
                SpUtils.putString(activity, "latitude", String.valueOf(bdLocation.getLatitude()));
                SpUtils.putString(activity, "longitude", String.valueOf(bdLocation.getLongitude()));
            }
            lastLocation = bdLocation;
            // The first accepted fix records the target and centers the camera; later ones only
            // redraw the marker.
            if (this.isFirstLocation) {
                updateMyLocation();
            } else {
                showMyLocation(lastLocation);
            }
        }
    }

    /**
     * 地图某个覆盖物Marker被点击的事件监听回调函数
     *
     * @param marker 覆盖物位置点击物 Marker 对象
     * @return 是否消费了该点击事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returns false for every marker, so no click is reported as consumed.
        return false;
    }

    /**
     * 地图状态开始改变。
     *
     * @param mapstatus 地图Status状态
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapstatus) {
    }

    /**
     * 地图状态开始改变。
     *
     * @param mapstatus 当前地图状态
     * @param reason    地图状态改变的原因
     */
    @Override
    public void onMapStatusChangeStart(MapStatus mapstatus, int reason) {
        this.statusReason = reason;
    }

    /**
     * 地图状态变化中
     *
     * @param mapstatus 当前地图状态
     */
    @Override
    public void onMapStatusChange(MapStatus mapstatus) {

    }

    /**
     * 地图状态改变完成
     *
     * @param mapstatus 当前地图状态
     */
    @Override
    public void onMapStatusChangeFinish(MapStatus mapstatus) {
        // Keeps currentTarget at the map center after each pan or zoom ends.
        currentTarget = mapstatus.target;
    }

    /***
     * 当传感器方向改变时的回调方法
     *
     * @param sensorEvent 方向传感器
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        double x = sensorEvent.values[SensorManager.DATA_X];
        // Redraws only when the reading moves by more than one degree. For example, from 90.0 a
        // reading of 90.8 is ignored, while 91.5 sets direction to 91. lastDirection updates on
        // every event, so a drift of under one degree per event never redraws.
        if (Math.abs(x - lastDirection) > 1.0) {
            direction = (int) x;
            if (null != lastLocation) {
                float radius = lastLocation.getRadius();
                MyLocationData myLocationData = new MyLocationData.Builder()
                        .accuracy(radius)
                        .direction(direction)
                        .latitude(lastLocation.getLatitude())
                        .longitude(lastLocation.getLongitude())
                        .build();
                // baiduMap is non-null here, because lastLocation is only set in onReceiveLocation
                // after baiduMap has been checked.
                baiduMap.setMyLocationData(myLocationData);
            }
        }
        lastDirection = x;
    }

    /***
     * 方向传感器精度改变
     *
     * @param sensor 传感器对象
     * @param i      新的精度值
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    //注册 SDK 广播监听者
    public class SDKReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String s = intent.getAction();
            Log.d("tagBaiduMap", "action: " + s);
            if (s.equals("permission check error")) {
                // The code defaults to 0 when the intent has no error_code extra; this receiver
                // only logs and changes no state.
                int errorCode = intent.getIntExtra("error_code", 0);
                Log.e("tagBaiduMap", "key 验证出错! 错误码 :" + errorCode
                        + " ; 请在 AndroidManifest.xml 文件中检查 key 设置");
            } else if (s.equals("permission check ok")) {
                Log.e("tagBaiduMap", "key 验证成功! 功能可以正常使用");
            } else if (s.equals("network error")) {
                Log.e("tagBaiduMap", "网络出错");
            }
        }
    }
}
