/*
 * Runs the in-ride map screen for a rented vehicle. It shows ride stats, the vehicle's position,
 * nearby return-parking areas and walking routes, and lets the rider temporarily lock or unlock,
 * ring the vehicle, end the ride or contact service. Requests go through BikeControlPresenter,
 * whose results come back through the RideControlView callbacks below, while MQTT broadcasts push
 * live updates filtered by vehicle identity, phone and order number. When there is no network,
 * inherited Bluetooth helpers take over locking. lockStatus, vehicleIdentity, orderNo,
 * ridingDetail and the ibeacon/timestamp pair are shared by all these paths, and delayed Handler
 * tasks check each lock or return outcome 15 seconds later unless an MQTT message arrives first.
 */
package com.obralin.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obralin.R;
import com.obralin.map.overlay.RouteOverlay;
import com.obralin.adapter.NavigationAdapter;
import com.obralin.application.MyApplication;
import com.obralin.base.BleBaseActivity;
import com.obralin.base.MapActivity;
import com.obralin.bean.MqttResponseBean;
import com.obralin.bean.OrderDetailBean;
import com.obralin.bean.ReturnParkingBean;
import com.obralin.bean.RidingDetailBean;
import com.obralin.callback.CancelListener;
import com.obralin.callback.ConfirmListener;
import com.obralin.event.PositionEvent;
import com.obralin.presenter.BikeControlPresenter;
import com.obralin.mqtt.MqttClientService;
import com.obralin.ui.view.RideControlView;
import com.obralin.ui.activity.ktActivity.SettingsKtActivity;
import com.obralin.ui.dialog.IosStyleDialog;
import com.obralin.ui.dialog.TakePhotoDialog;
import com.obralin.util.AppUtils;
import com.obralin.util.AsciiUtils;
import com.obralin.util.ClickUtils;
import com.obralin.util.NetworkUtils;
import com.obralin.util.SpUtils;
import com.obralin.util.StringUtils;
import com.obralin.util.ToastUtils;
import com.obralin.util.TypefaceUtils;
import com.obralin.util.ZapLog;
import com.obralin.util.bluetooth.BlueToothUtils;
import com.obralin.widget.CustomTextView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements RideControlView so the presenter reports each request result back here, and the
 * EasyPermissions callbacks for the Bluetooth permission requests.
 */
public class RidingActivity extends MapActivity implements RideControlView, EasyPermissions.PermissionCallbacks {
    private static final String LOG_TAG = "==RidingActivity==";
    //地图相关
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    RelativeLayout navUserLayout;
    RecyclerView navRecyclerView;
    ImageView navUserHeaderIv;
    TextView navUserNameTv;
    View navHeaderView;
    @BindView(R.id.map_end_riding_tv)
    CustomTextView endRidingBtn;
    @BindView(R.id.map_temp_lock_tv)
    CustomTextView tempLockBtn;
    @BindView(R.id.map_temp_unlock_tv)
    CustomTextView tempUnlockBtn;
    @BindView(R.id.temp_lock_cv)
    CardView tempLockCv;
    @BindView(R.id.map_center_iv)
    ImageView mMapCenterIv;
    @BindView(R.id.vehicle_number_tv)
    CustomTextView vehicleNumber;
    @BindView(R.id.riding_electricity_tv)
    TextView mElectricity;
    @BindView(R.id.vehicle_cost_tv)
    CustomTextView ridingCost;
    @BindView(R.id.beep_tv)
    CustomTextView mBeep;
    @BindView(R.id.distance_away_tv)
    CustomTextView mDistanceTv;
    @BindView(R.id.distance_walk_time)
    CustomTextView mSpendTimeTv;
    @BindView(R.id.beepLl)
    LinearLayout beepLl;
    //标题bar
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_user_iv)
    ImageView mTitleUserIv;
    @BindView(R.id.title_message_rl)
    RelativeLayout mTitleMessageRl;
    @BindView(R.id.title_message_red_point)
    View mTitleMessageRedPoint;
    private RidingDetailBean ridingDetail;
    //订单详情
    private OrderDetailBean orderDetail;

    /**
     * Last iBeacon value reported by the Bluetooth listener; return requests send it only while it
     * is younger than 5 seconds, judged against lastIbeaconTime.
     */
    private String ibeacon;
    /**
     * Elapsed ride time in seconds read by updateRidingCost, which rounds it up to whole minutes
     * before pricing.
     */
    private long ridingSeconds;    //骑行时长
    private  RoutePlanSearch routePlanSearch;
    private RouteOverlay routeOverlay;
    /**
     * Marker for the ridden vehicle; updateParkingDisplay removes and redraws it, and its extra
     * info lets onMarkerClick route to it.
     */
    private Overlay vehicleOverlay;       //当前骑行车辆的覆盖物

    private NavigationAdapter navigationAdapter;
    private BikeControlPresenter ridingPresenter;

    private String servicePhone;

    /**
     * Created in readBundle; startIntervalRidingDetail binds its polling to ON_DESTROY through it,
     * so it must exist before onResume runs.
     */
    private LifecycleProvider<Lifecycle.Event> lifecycleProvider;   //生命周期感知

    /**
     * Shared by requestBlueToothPermission and its AfterPermissionGranted annotation, so
     * EasyPermissions calls that method again once all four permissions are held.
     */
    public static final int BLUETOOTH_PERMISSION_REQUEST = 16;

    //请求开启蓝牙
    private static final int REQUEST_ENABLE_BLE = 0x01;
    private static final int CALL_PERMISSION_REQUEST = 2;

    /**
     * Wait before a follow-up check or dialog dismissal after a lock, unlock or return; 15 * 1000
     * = 15000 ms.
     */
    private static final int LOCK_TIMEOUT_MS = 15 * 1000;
    private static final int LONG_TIMEOUT_MS = 30 * 1000;
    /**
     * Delay between retries, both for MQTT service binding while offline and for MQTT reconnects
     * after a failure or lost connection.
     */
    private static final int RECONNECT_DELAY_MS = 5000;

    private String vehicleIdentity;
    private String orderNo;
    private String vehicleNo;
    /**
     * Set only by updateLockButtons, always to the inverse of the state passed in (state 1 gives
     * 0, anything else gives 1). This value is what lock requests, Bluetooth lock commands and
     * uploads send, and parking queries run only while it is not 1.
     */
    private int lockStatus;         //1 锁定  0 未锁定
    /**
     * Wall-clock millis of the last iBeacon; 0 means none was received, and the 5-second freshness
     * check then leaves ibeacon as it is.
     */
    private long lastIbeaconTime = 0L;  //上次接受到ibeacon的时间
    private BlueToothUtils bleManager;
    private boolean mapLoaded;
    private MqttClientService mqttService;
    /**
     * Overlays drawn for the current set of return-parking points, kept so clearParkingOverlays
     * can remove them before a new set is drawn.
     */
    private List<Overlay> parkingMarkers = new ArrayList<>();
    private List<Overlay> parkingCircles = new ArrayList<>();
    private List<Overlay> parkingPolygons = new ArrayList<>();
    private List<Circle> circles = new ArrayList<>();
    private List<Polygon> polygons = new ArrayList<>();
    /**
     * True from a connect-success broadcast until a failure or lost-connection broadcast;
     * connectMqttTask skips connecting while it is true.
     */
    private boolean mqttConnected = false;
    /**
     * Result of bindService; stopMqttService unbinds only when it is true, then resets it.
     */
    private boolean mqttBound = false;
    /**
     * Main-thread handler that runs every delayed task here (bind, reconnect, status checks,
     * dialog dismissal); removeCallbacks on it cancels a pending check.
     */
    private Handler handler = new Handler();
    /**
     * Subscription of the ring countdown, disposed in onDestroy so its callbacks stop touching the
     * button once the screen is gone.
     */
    private Disposable beepDisposable;

    /**
     * Stores the service from the local binder on connect and clears it on disconnect; the MQTT
     * tasks and receiver check it for null before use.
     */
    private ServiceConnection mqttConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mqttService = ((MqttClientService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mqttService = null;
        }
    };
    /**
     * Runs LOCK_TIMEOUT_MS after a successful return request unless an MQTT message cancelled it.
     * It closes the dialogs and asks the server for the lock state, and that result either opens
     * payment or offers a retry.
     */
    private Runnable lockStatusTask = new Runnable() {
        public void run() {
            if (ridingPresenter != null) {
                hideProgress();
                dismissLockUnlockDialog();
                ridingPresenter.getLockState(vehicleIdentity, 0);
            }
        }
    };
    /**
     * Runs LOCK_TIMEOUT_MS after a temporary lock or unlock succeeds. Without a known Bluetooth
     * MAC it re-reads the ride detail to compare lock states; otherwise it queries the temporary
     * lock state with the current lockStatus.
     */
    private Runnable tempLockStatusTask = new Runnable() {
        @Override
        public void run() {
            if (ridingPresenter != null) {
                hideProgress();
                dismissLockUnlockDialog();
                if (deviceMac == null) {
                    ridingPresenter.queryTempRidingDetail();
                } else {
                    ridingPresenter.getTempLockState(vehicleIdentity, lockStatus);
                }
            }
        }
    };
    /**
     * Closes the lock dialog and progress if a Bluetooth connect started by a retry has not
     * finished within LOCK_TIMEOUT_MS; onConnectFail cancels it.
     */
    private Runnable dismissDialogTask = new Runnable() {
        @Override
        public void run() {
            dismissLockUnlockDialog();
            hideProgress();
        }
    };

    /**
     * mqtt消息
     */
    private BroadcastReceiver mqttReceiver = new BroadcastReceiver() {
        // Dispatches on the broadcast action; only connect success, failure, lost connection and
        // received data change anything, and the other actions are only logged.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ACTION_MQTT_CONNECT_SUCCESS".equals(action)) {
                ZapLog.logErrorWithTag(LOG_TAG, "**************** ACTION_MQTT_CONNECT_SUCCESS ****************");
                mqttConnected = true;
                if (mqttService != null) {
                    // Subscribes at QoS 2 to the downlink topic built from the vehicle identity
                    // and the stored phone number; handleMqttMessage later compares the message
                    // topic against the same identity_phone pair without the prefix.
                    String topic = "discovery/lease/downlink/" + vehicleIdentity + "_" + SpUtils.getString(RidingActivity.this, "phone_number", "");
                    mqttService.subscribe(topic, 2);
                }

            } else if ("ACTION_MQTT_CONNECT_FAILURE".equals(action)) {
                ZapLog.logErrorWithTag(LOG_TAG, "**************** ACTION_MQTT_CONNECT_FAILURE ****************");
                mqttConnected = false;
                // Schedules connectMqttTask after 5 seconds; a lost connection does the same, so
                // reconnects repeat every 5 seconds until a success broadcast sets mqttConnected.
                handler.postDelayed(connectMqttTask, RECONNECT_DELAY_MS);
            } else if ("ACTION_MQTT_CONNECTION_LOST".equals(action)) {
                ZapLog.logErrorWithTag(LOG_TAG, "**************** ACTION_MQTT_CONNECTION_LOST ****************");
                mqttConnected = false;
                handler.postDelayed(connectMqttTask, RECONNECT_DELAY_MS);
            } else if ("ACTION_MQTT_SUBSCRIBE_FAILURE".equals(action)) {
                ZapLog.logErrorWithTag(LOG_TAG, "**************** ACTION_MQTT_SUBSCRIBE_FAILURE ****************");
            } else if ("ACTION_MQTT_SUBSCRIBE_SUCCESS".equals(action)) {
                ZapLog.logErrorWithTag(LOG_TAG, "**************** ACTION_MQTT_SUBSCRIBE_SUCCESS ****************");
            } else if ("ACTION_MQTT_DATA_RECEIVED".equals(action)) {
                ZapLog.logErrorWithTag(LOG_TAG, "**************** ACTION_MQTT_DATA_RECEIVED ****************");
                byte[] data = intent.getByteArrayExtra("ACTION_MQTT_EXTRA_DATA");
                // Decodes the payload bytes over the full array length into JSON text for
                // handleMqttMessage.
                String response = AsciiUtils.asciiToString(data, data.length);
                ZapLog.logErrorWithTag(LOG_TAG, "mqtt response: " + response);
                handleMqttMessage(response);
            } else if ("ACTION_MQTT_EXTRA_DATA".equals(action)) {
                ZapLog.logErrorWithTag(LOG_TAG, "**************** ACTION_MQTT_DATA_RECEIVED ****************");
            } else if ("ACTION_MQTT_PUBLISH_SUCCESS".equals(action)) {
                ZapLog.logErrorWithTag(LOG_TAG, "**************** ACTION_MQTT_DATA_RECEIVED ****************");
            } else if ("ACTION_MQTT_PUBLISH_FAILURE".equals(action)) {
                ZapLog.logErrorWithTag(LOG_TAG, "**************** ACTION_MQTT_DATA_RECEIVED ****************");
            }
        }
    };

    /**
     * 处理mqtt消息
     */
    private void handleMqttMessage(String response) {
        // Parses the JSON and drops the message unless both topic and order number match this
        // ride. Any matching message counts as an answer: progress and lock dialog close and both
        // pending status checks are cancelled, even for distance or battery messages.
        ZapLog.logErrorWithTag(LOG_TAG, "=======接收到mqtt消息=====" + response);
        Gson gson = new Gson();
        MqttResponseBean responseBean = null;
        try {
            // A malformed payload leaves responseBean null, and the message is then ignored.
            responseBean = gson.fromJson(response, MqttResponseBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (responseBean == null) {
            return;
        }
        MqttResponseBean.MessageBean messageBean = responseBean.getMessage();
        String topic = vehicleIdentity + "_" + SpUtils.getString(this, "phone_number", "");
        // Messages for another vehicle, another user's phone or a previous order are ignored, so a
        // stale broadcast cannot change this ride's screen.
        if (!TextUtils.equals(responseBean.getTopic(), topic) || !TextUtils.equals(messageBean.getOrderNo(), orderNo)) {
            return;
        }
        hideProgress();
        dismissLockUnlockDialog();

        handler.removeCallbacks(lockStatusTask);
        handler.removeCallbacks(tempLockStatusTask);
        // Type 21 carries distance in meters, 20 a battery percentage, 12 and 11 a lock-state
        // change, and 13 a completed return; any other type has only the common effects above.
        switch (messageBean.getType()) {
            case 21:
                // Converts meters to kilometers with two decimals, e.g. 1234 becomes "1.23".
                mDistanceTv.setText(String.format("%.2f", messageBean.getDistance() / 1000.0));
                break;
            case 20:
                //接受电量信息
                mElectricity.setText(messageBean.getElectricity() + "%");

                break;
            case 12:
                // Passing 1 shows the lock button and end-ride and sets lockStatus to 0;
                // return-parking points are then fetched around currentTarget.
                updateLockButtons(1);
                //请求周边还车点

                if (currentTarget != null && vehicleIdentity != null && ridingPresenter != null) {
                    ridingPresenter.queryNearReturnParking((String.valueOf(currentTarget.latitude)),
                            String.valueOf(currentTarget.longitude), vehicleIdentity);
                }
                break;

            case 11:
                // Passing 0 shows the unlock button, hides end-ride and sets lockStatus to 1.
                updateLockButtons(0);
                break;
            case 13:
                Log.e(LOG_TAG, "还车上锁成功");
                // The return is finished, so this opens payment with the current order and vehicle
                // numbers and closes this screen.
                Intent payIntent = new Intent();
                payIntent.setClass(this, ReadyToPayActivity.class);
                payIntent.putExtra("order_no", orderNo);
                payIntent.putExtra("vehicle_no", vehicleNo);
                startActivity(payIntent);
                finish();
                break;
        }
    }

    private Runnable connectMqttTask = new Runnable() {
        @Override
        public void run() {
            // Connects only when not already connected and the service is bound; otherwise this
            // run does nothing.
            if (!mqttConnected && mqttService != null) {
                mqttService.connect();
            }
        }
    };

    //绑定mqtt服务
    private Runnable bindMqttTask = new Runnable() {
        @Override
        public void run() {
            // Binds only when a network is available; while offline it re-posts itself every
            // RECONNECT_DELAY_MS until a network appears or onStop removes it.
            if (NetworkUtils.checkNetwork(RidingActivity.this)) {
                Intent intent = new Intent(RidingActivity.this, MqttClientService.class);
                mqttBound = bindService(intent, mqttConnection, BIND_AUTO_CREATE);
            } else {
                handler.postDelayed(bindMqttTask, RECONNECT_DELAY_MS);
            }
        }
    };


    /**
     * Setup hook called by the base activity. The content view and ButterKnife binding come first
     * because every view lookup and init method below needs them.
     */
    @Override
    protected void readBundle(Bundle savedInstanceState) {
        setContentView(R.layout.activity_riding);
        unbinder = ButterKnife.bind(this);
        mapView = (MapView) findViewById(R.id.map);
        // The map view gets the saved state before initMap so map setup runs on a created view.
        mapView.onCreate(this, savedInstanceState);
        initNavigationView();
        initMapCenterLayout();
        initTitleBar();
        initMap();
        // Intent extras supply the first order number and vehicle identity; ride-detail results
        // later replace them.
        orderNo = getIntent().getStringExtra("order_no");
        vehicleIdentity = getIntent().getStringExtra("vehicle_identity");
        initBleOperation();
        initRoutePlanSearch();
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);

    }


    /**
     * Finds the header views in the navigation view's first header and sets up the drawer list as
     * a vertical RecyclerView.
     */
    private void initNavigationView() {
        navHeaderView = mNavigationView.getHeaderView(0);
        navUserLayout = navHeaderView.findViewById(R.id.nav_user_rl);
        navUserHeaderIv = navHeaderView.findViewById(R.id.nav_user_header_iv);
        navUserNameTv = navHeaderView.findViewById(R.id.nav_user_name_tv);
        navRecyclerView = navHeaderView.findViewById(R.id.nav_rv);
        navigationAdapter = new NavigationAdapter();
        navRecyclerView.setAdapter(navigationAdapter);
        navRecyclerView.setLayoutManager(new LinearLayoutManager(RidingActivity.this));

    }

    /**
     * Resets the avatar to the default image and shows the login name when the current user, its
     * data and its base record all exist. A missing base record shows an empty name; a missing
     * user or data leaves the name unchanged.
     */
    private void updateUserInfo() {
        navUserHeaderIv.setImageResource(R.drawable.user_img);
        if (MyApplication.getApp().getCurrentUser() != null && MyApplication.getApp().getCurrentUser().getData() != null) {
            navUserNameTv.setText(MyApplication.getApp().getCurrentUser().getData().getUserBase() != null
                    ? MyApplication.getApp().getCurrentUser().getData().getUserBase().getLoginName() : "");
        }
    }

    /**
     * One search instance serves every walking-route request made from marker clicks; results
     * arrive in routeResultListener, and onDestroy destroys it.
     */
    private void initRoutePlanSearch() {
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(routeResultListener);
    }

    private void initMapCenterLayout() {
        //设置图标的底部padding
        mMapCenterIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes the listener first so the padding is set only once, after the first
                // layout, when getHeight returns the real height.
                mMapCenterIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int centerPadding = mMapCenterIv.getHeight();
                mMapCenterIv.setPadding(0, 0, 0, centerPadding);
            }
        });
    }


    @Override
    protected void initData() {
        // The presenter is the only path to the server; the runnables and callbacks check it for
        // null before use.
        ridingPresenter = new BikeControlPresenter(this);
    }

    private void initTitleBar() {
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleUserIv.setVisibility(View.VISIBLE);
        mTitleMessageRl.setVisibility(View.GONE);
        mTitleTv.setText(R.string.riding);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PositionEvent positionEvent) {
        // Fast repeated taps and null events are ignored. Positions 0 to 4 open wallet, trips,
        // invite, help and settings; any other position opens nothing.
        if (ClickUtils.isFastClick() || positionEvent == null) {
            return;
        }
        Intent intent = null;
        switch (positionEvent.getPosition()) {
            case 0:
                intent = new Intent(this, MyWalletActivity.class);
                break;
            case 1:
                intent = new Intent(this, MyTripsActivity.class);
                break;
            case 2:
                intent = new Intent(this, InviteFriendsActivity.class);
                break;
            case 3:
                intent = new Intent(this, HelpActivity.class);
                break;
            case 4:
                intent = new Intent(this, SettingsKtActivity.class);
                break;

        }
        if (intent != null) {
            startActivity(intent);
        }

    }

    /**
     * 还车点点击事件
     *
     * @param marker 覆盖物
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        super.onMarkerClick(marker);
        // Only markers tagged vehicle_type 1 with a non-empty vehicle_parking_center_gps start a
        // walking route, and showVehicleMarker sets those tags on the vehicle marker. super still
        // handles every click first.
        if (marker.getExtraInfo() != null && marker.getExtraInfo().getInt("vehicle_type", 0) == 1) {
            String gpsStr = marker.getExtraInfo().getString("vehicle_parking_center_gps", "");
            //如果还车点坐标不为空
            if (!gpsStr.isEmpty()) {
                LatLng destination = AppUtils.formatGspToLatLng(gpsStr);
                // 定义步行起终点
                LatLng startLatLng =currentTarget;
                // The route starts at currentTarget from the base class, not at the last location
                // fix.
                PlanNode startNode = PlanNode.withLocation(startLatLng);
                PlanNode endNode = PlanNode.withLocation(destination);
                // 发起步行路线检索请求
                routePlanSearch.walkingSearch(new WalkingRoutePlanOption()
                        .from(startNode)
                        .to(endNode));

            }
        }
        // Returning true marks every marker click as handled.
        return true;
    }

    OnGetRoutePlanResultListener routeResultListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            //获取步行线路规划结果
            if (routeOverlay == null) {
                // Creates the overlay on the first result and reuses it afterwards; later results
                // remove the previous route before drawing.
                routeOverlay = new RouteOverlay(baiduMap);
                routeOverlay.setRouterType(RouteOverlay.ROUTER_TYPE_WALKING);
            } else {
                routeOverlay.removeFromMap();
            }
            // Only the first route line is drawn. An empty or null result leaves no route on the
            // map, since the old one was already removed above.
            if (walkingRouteResult.getRouteLines() != null && walkingRouteResult.getRouteLines().size() > 0) {
                // Re-tags the vehicle marker with the ride's location so later clicks still route
                // to it, and gives the route overlay the same bundle.
                if (ridingDetail != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("vehicle_parking_center_gps", ridingDetail.getLocation());
                    bundle.putInt("vehicle_type", 1);
                    vehicleOverlay.setExtraInfo(bundle);
                    routeOverlay.setTempBundle(bundle);
                }
                Log.e(LOG_TAG, "路线耗时： " + walkingRouteResult.getRouteLines().get(0).getDuration());
                routeOverlay.setData(walkingRouteResult.getRouteLines().get(0));
                routeOverlay.addToMap();
            }
        }

        // Only walking searches are issued, so the other route result types are ignored.
        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };


    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        super.onMapStatusChangeFinish(mapStatus);
        // Acts only when statusReason from the base class is 1. It plays the centre-pin bounce and
        // refetches return parking around currentTarget while lockStatus is not 1.
        if (statusReason == 1) {
            startMapCenterAnimation();
            LatLng target = baiduMap.getMapStatus().target;
            //请求周边还车点
            if (ridingPresenter != null && currentTarget != null && vehicleIdentity != null && lockStatus != 1) {
                ridingPresenter.queryNearReturnParking(String.valueOf(currentTarget.latitude),
                        String.valueOf(currentTarget.longitude), vehicleIdentity);
            }
        }
    }

    private void startMapCenterAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_map_center);
        animation.setInterpolator(new BounceInterpolator());
        mMapCenterIv.startAnimation(animation);
    }


    @OnClick({R.id.map_end_riding_tv, R.id.title_user_iv, R.id.map_temp_lock_tv, R.id.map_temp_unlock_tv
            , R.id.map_server_cv, R.id.map_location_iv, R.id.map_refresh_cv, R.id.beep_tv})
    public void onClick(View view) {
        // One fast-click guard covers all click targets, so a rapid second tap on any of them is
        // dropped.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_user_iv:
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.map_location_iv:
                if (baiduMap != null) {
                    // Recentring requests fresh location updates and removes any walking route on
                    // the map.
                    needCenter = true;
                    requestMyLocationUpdates();
                    updateMyLocation();
                    if (routeOverlay != null) {
                        routeOverlay.removeFromMap();
                    }
                }
                break;
            case R.id.map_end_riding_tv:
                showEndRideDialog();
                break;
            case R.id.map_temp_lock_tv:
                // Asks for confirmation first; on confirm, lockStatus alone decides what the
                // request does.
                showSingleButtonDialog(this, 0,
                        R.string.cancel,
                        R.string.ok,
                        new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                //判断是否开启蓝牙和蓝牙是否连接
                                if (!NetworkUtils.checkNetwork(RidingActivity.this) && ridingDetail != null && ridingDetail.getMac() != null
                                        && isBluetoothEnabled() && isDeviceConnected(ridingDetail.getMac())) {
                                    // Bluetooth is used only when there is no network, the ride's
                                    // MAC is known, Bluetooth is on and that device is connected;
                                    // in every other case the server request below is made.
                                    sendShaiqiLock(lockStatus);
                                } else {
                                    if (vehicleIdentity != null && ridingPresenter != null) {
                                        //如果没有最后一次位置，使用SP的值
                                        String latitudeStr ;
                                        String longitudeStr;
                                        // Coordinates come from the last location fix, falling
                                        // back to stored strings (empty if never stored). The
                                        // presenter takes longitude before latitude.
                                        if (lastLocation != null) {
                                            latitudeStr = String.valueOf(lastLocation.getLatitude());
                                            longitudeStr = String.valueOf(lastLocation.getLongitude());

                                        }else {
                                            latitudeStr = SpUtils.getString("latitude", "");
                                            longitudeStr = SpUtils.getString("longitude", "");
                                        }
                                        ridingPresenter.lockOrUnlockRetain(vehicleIdentity, lockStatus, longitudeStr, latitudeStr);
                                    }
                                }

                            }
                        }, getResources().getString(R.string.temp_lock_confirm_hint));
                break;
            case R.id.map_temp_unlock_tv:
                // Same flow as the temporary lock above; only the confirmation text differs, and
                // lockStatus selects the operation.
                showSingleButtonDialog(this, 0,
                        R.string.cancel,
                        R.string.ok,
                        new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                if (!NetworkUtils.checkNetwork(RidingActivity.this) && ridingDetail != null && ridingDetail.getMac() != null
                                        && isBluetoothEnabled() && isDeviceConnected(ridingDetail.getMac())) {
                                    sendShaiqiLock(lockStatus);
                                } else {
                                    if (vehicleIdentity != null && ridingPresenter != null) {
                                        //如果没有最后一次位置，使用SP的值
                                        String latitudeStr ;
                                        String longitudeStr;
                                        if (lastLocation != null) {
                                            latitudeStr = String.valueOf(lastLocation.getLatitude());
                                            longitudeStr = String.valueOf(lastLocation.getLongitude());

                                        }else {
                                            latitudeStr = SpUtils.getString("latitude", "");
                                            longitudeStr = SpUtils.getString("longitude", "");
                                        }
                                        ridingPresenter.lockOrUnlockRetain(vehicleIdentity, lockStatus, longitudeStr, latitudeStr);
                                    }
                                }

                            }
                        }, getResources().getString(R.string.temp_unlock_confirm_hint));
                break;
            case R.id.map_server_cv:
                showServiceDialog();
                break;
            case R.id.map_refresh_cv:
                // Refresh re-reads the ride detail, which redraws the stats, lock buttons and
                // parking display.
                if (ridingPresenter != null) {
                    ridingPresenter.queryRidingDetail();
                }
                break;
            case R.id.beep_tv:
                // Rings the vehicle; openRingSuccess then disables the button for a 10-second
                // countdown.
                if (vehicleIdentity != null) {
                    ridingPresenter.openRing(vehicleIdentity);
                }
                break;

        }
    }

    /**
     * On confirm, sends a return request with the current position and an iBeacon value, dropped
     * once it is 5 seconds old or more.
     */
    private void showEndRideDialog() {
        IosStyleDialog styleDialog = new IosStyleDialog().setCancelText(R.string.cancel)
                .setConfirmText(R.string.confirm)
                .setMsg(R.string.check_end_ride)
                .setOnConfirmedListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (ridingPresenter != null && vehicleIdentity != null) {

                            //如果没有最后一次位置，使用SP的值
                            String latitudeStr ;
                            String longitudeStr ;
                            if (lastLocation != null) {
                                latitudeStr = String.valueOf(lastLocation.getLatitude());
                                longitudeStr = String.valueOf(lastLocation.getLongitude());

                            }else {
                                latitudeStr = SpUtils.getString("latitude", "");
                                longitudeStr = SpUtils.getString("longitude", "");
                            }

                            //判断上次ibeacon的值的时间和现在的时间的差值
                            long timeDiff = System.currentTimeMillis() - lastIbeaconTime;
                            // Example: a beacon stored at 1000 ms and a confirm at 6500 ms give
                            // 5500, so ibeacon becomes null before sending. With lastIbeaconTime
                            // still 0 nothing is cleared. The cleared field stays null for later
                            // returns until a new beacon arrives.
                            if (timeDiff >= 5000 && lastIbeaconTime > 0){
                                //超过5秒，丢弃ibeacon
                                ibeacon = null;
                            }
                            ridingPresenter.returnVehicle(vehicleIdentity, longitudeStr, latitudeStr, ibeacon);
                        }
                    }
                });
        // Prevents showing the same dialog fragment twice.
        if (!styleDialog.isAdded()) {
            styleDialog.show(getSupportFragmentManager(), "riding");
        }
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        if (mapLoaded) {
            mapLoaded = false;
        }
        updateMyLocation();
        Log.e(LOG_TAG, "onMapLoaded");
        // Fetches parking points on map load only while lockStatus is not 1 and both currentTarget
        // and vehicleIdentity are known.
        if (ridingPresenter != null && currentTarget != null && vehicleIdentity != null && lockStatus != 1) {
            ridingPresenter.queryNearReturnParking(String.valueOf(currentTarget.latitude),
                    String.valueOf(currentTarget.longitude), vehicleIdentity);
        }
    }

    private void scheduleMqttBind(){
        // The 100 ms delay queues the bind after the rest of onResume; onStop removes this same
        // runnable if it has not run yet.
        handler.postDelayed(bindMqttTask, 100);
    }

    private void stopMqttService() {
        if (mqttService != null) {
        }

        if (handler != null) {
            // Cancels pending reconnect and bind tasks before unbinding, so a queued task cannot
            // rebind after the screen stops. It unbinds only if the bind succeeded.
            handler.removeCallbacks(connectMqttTask);
            handler.removeCallbacks(bindMqttTask);
        }
        if (mqttBound) {
            unbindService(mqttConnection);
            mqttBound = false;
        }
    }


    @Override
    public void onBackPressed() {
        // An open drawer consumes Back; otherwise Back keeps its default behaviour.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        updateUserInfo();
        // The event bus and the MQTT receiver are registered here and unregistered in onStop.
        registerEventBus(this);
        registerReceiver(mqttReceiver, MqttClientService.makeIntentFilter());
        scheduleMqttBind();
        if (ridingPresenter != null) {
            // Each resume re-reads the ride detail. It also fetches return parking when
            // currentTarget and vehicleIdentity are known and lockStatus is not 1.
            ridingPresenter.queryRidingDetail();
            if (currentTarget != null && vehicleIdentity != null && lockStatus != 1) {
                ridingPresenter.queryNearReturnParking(String.valueOf(currentTarget.latitude),
                        String.valueOf(currentTarget.longitude), vehicleIdentity);
            }
        }

        // The scanner helper gets resume and pause calls that follow the screen's own; it is
        // non-null only after initBleManager has run.
        if (bleManager != null) {
           bleManager.onResume();
        }

        //15秒刷新骑行的信息
        startIntervalRidingDetail();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterEventBus(this);
        // Unregisters the receiver and stops MQTT so broadcasts and delayed binds do not reach a
        // stopped screen.
        unregisterReceiver(mqttReceiver);
        stopMqttService();

        if (bleManager != null) {
            bleManager.onPause();
        }
    }


    @Override
    protected void onDestroy() {
        // Disposes the ring countdown before super.onDestroy so it stops before teardown.
        if (beepDisposable != null) {
            beepDisposable.dispose();
        }
        super.onDestroy();
        if (bleManager != null) {
            bleManager.onDestroy();
        }

        if (routePlanSearch != null) {
            routePlanSearch.destroy();
        }


    }

    /**
     * 每15秒刷新一次订单详情
     */
    public void startIntervalRidingDetail() {
        // The first query runs after 15 seconds, then every 15 seconds. The stream ends at
        // ON_DESTROY, and a tick is skipped once the activity is finishing or destroyed.
        Observable.interval(15, 15, TimeUnit.SECONDS)
                .compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (!isDestroyed() && !isFinishing()) {
                        ridingPresenter.queryRidingDetail();
                    }
                });
    }

    /**
     * 判断是否有蓝牙和位置权限
     */
    private boolean hasBluetoothPermissions() {
        // True only when all four are granted: coarse and fine location plus both Bluetooth
        // permissions.
        return EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
    }

    /**
     * 申请蓝牙和位置权限
     */
    @AfterPermissionGranted(BLUETOOTH_PERMISSION_REQUEST)
    public void requestBlueToothPermission() {
        // Returns at once when all four are held, which also ends the re-invocation through
        // AfterPermissionGranted.
        if (hasBluetoothPermissions()) {
            return;
        }
        EasyPermissions.requestPermissions(this, getString(R.string.rationale_ble),
                BLUETOOTH_PERMISSION_REQUEST, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH);
    }

    private void initBleManager() {
        if (bleManager == null) {
            // Creates the scanner helper only once. Its callbacks bind to a scanned device whose
            // address matches the ride's MAC, ask the user to enable Bluetooth, and log scan
            // state.
            bleManager = new BlueToothUtils(this, new BlueToothUtils.BlueToothCallback() {

                @Override
                public void getDevicesList(BluetoothDevice device) {
                    if (ridingDetail != null && ridingDetail.getMac() != null) {
                        // Both addresses are upper-cased, so a MAC that differs only in letter
                        // case still matches.
                        if (!StringUtils.isEmpty(device.getAddress()) && device.getAddress().toUpperCase().equals(ridingDetail.getMac().toUpperCase())) {
                            //扫描到匹配的蓝牙就去绑定
                            Log.e("tag", "查询到配对蓝牙 ： " + device.getAddress());
                            if (bleManager != null) {
                                bleManager.bindService(device.getAddress());
                            }
                        }
                    }
                }

                @Override
                public void updateBlueToothConnect(boolean bindState) {
                    Log.e(LOG_TAG, "成功连接蓝牙 isconnect " + bindState);

                    Observable.just(true).delay(2, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                }

                @Override
                public void devicesDisconnect() {

                }

                @Override
                public void requestBleIntent() {
                    Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(intent, REQUEST_ENABLE_BLE);
                }

                @Override
                public void onScanInterrupt() {
                    Log.e(LOG_TAG, "onScanInterrupt()");
                    Observable.just(true).delay(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {
                            // Half a second after an interrupted scan, logs a probable failed
                            // connection when the application counter is 0.
                            if (MyApplication.counter == 0) {
                                Log.e(LOG_TAG, "mac地址：" + ridingDetail.getMac() + "似乎没有连接成功");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                }

                @Override
                public void updateScanningStatus(boolean isScanning) {
                    if (isScanning) {
                        Log.e("tag", "开始扫描蓝牙");
                    } else {
                        Log.e("tag", "停止扫描蓝牙");
                    }

                }
            });
        }

    }


    private void clearParkingOverlays() {
        // Removes every stored parking overlay from the map, skipping nulls, then empties all
        // three lists so the next draw starts from none.
        for (Overlay m : parkingMarkers) {
            if (m != null) {
                m.remove();
            }
        }
        for (Overlay m : parkingCircles) {
            if (m != null) {
                m.remove();
            }
        }
        for (Overlay m : parkingPolygons) {
            if (m != null) {
                m.remove();
            }
        }
        parkingMarkers.clear();
        parkingCircles.clear();
        parkingPolygons.clear();
    }


    /**
     * 添加还车点mark
     *
     * @param bean 还车点信息
     */
    private void addParkingMarker(ReturnParkingBean.ParkListBean bean, int index) {
        // Places the marker at the parsed centre point, showing the free-space count. index is the
        // zIndex so later entries draw above earlier ones, and the overlay is stored for clearing.
        LatLng latLng = AppUtils.formatGspToLatLng(bean.getCenterGps());
        // 构建MarkerOption，用于在地图上添加Marker
        //设置泊车点聚合图标的icon
        MarkerOptions overlayOption = new MarkerOptions().zIndex(index)
                .icon(BitmapDescriptorFactory.fromBitmap(createParkingBitmap(bean.getFreeParkingSpaces()))).position(latLng);
        // 在地图上添加Marker，并显示
        Overlay overlay = baiduMap.addOverlay(overlayOption);
        parkingMarkers.add(overlay);
    }


    /**
     * 在地图上添加泊车区域
     */
    private void addParkingArea(ReturnParkingBean.ParkListBean bean) {
        // Entries without a graph type draw nothing. PNPOLY and CIRCULAR entries are drawn; any
        // other type is skipped.
        if (TextUtils.isEmpty(bean.getGraphType())) {
            return;
        }
        //多边形
        if (TextUtils.equals("PNPOLY", bean.getGraphType()) && !TextUtils.isEmpty(bean.getParkingGps())) {
            // Points are separated by "|" and each is "longitude,latitude"; e.g.
            // "120.1,30.2|120.2,30.2|120.2,30.3" gives three points.
            String[] latlng = bean.getParkingGps().split("\\|");
            List<LatLng> latlngs = new ArrayList<>();
            double latitude;
            double longitude;
            for (int i = 0; i < latlng.length; i++) {
                String[] temp = latlng[i].split(",");

                // Pieces with fewer than two fields are skipped. A field that is not a number
                // throws, and the caller catches that for this entry only.
                if (temp.length > 1) {
                    latitude = Double.parseDouble(temp[1]);
                    longitude = Double.parseDouble(temp[0]);
                    latlngs.add(new LatLng(latitude, longitude));
                }
            }
            // A polygon needs at least three valid points; with fewer, nothing is drawn.
            if (latlngs.size() >= 3) {
                OverlayOptions ooPolygon = new PolygonOptions().points(latlngs).stroke(new Stroke(2, 0x66F19149)).fillColor(0x66FCA36E);
                Overlay overlay = baiduMap.addOverlay(ooPolygon);
                parkingPolygons.add(overlay);
            }
        }
        //圆
        else if (TextUtils.equals("CIRCULAR", bean.getGraphType()) && !TextUtils.isEmpty(bean.getParkingGps())) {
            // Circle data is "longitude,latitude|radius"; with only one piece nothing is drawn.
            String[] latlng = bean.getParkingGps().split("\\|");
            if (latlng.length > 1) {
                String[] temp = latlng[0].split(",");
                double latitude = Double.parseDouble(temp[1]);
                double longitude = Double.parseDouble(temp[0]);
                LatLng center = new LatLng(latitude, longitude);
                // Truncates the radius to an int, e.g. "150.8" becomes 150.
                int radus = Double.valueOf(latlng[1]).intValue();
                OverlayOptions ooCircle = new CircleOptions().center(center)
                        .radius(radus).fillColor(0x66FCA36E).stroke(new Stroke(2, 0x66F19149));
                Overlay overlay = baiduMap.addOverlay(ooCircle);
                parkingCircles.add(overlay);
            }
        }
    }


    /**
     * 创建marker的显示图标
     *
     * @param number 代显示的数字
     * @return 转换好的bitmap图片
     */
    private Bitmap createParkingBitmap(int number) {
        // Inflates the marker layout off-screen with the free-space number in bold, then renders
        // it to a bitmap for the marker icon.
        LayoutInflater inflater = LayoutInflater.from(this);
        RelativeLayout markerImage = (RelativeLayout) inflater.inflate(R.layout.layout_parking_point, null);
        TextView numberTv = markerImage.findViewById(R.id.available_cars_tv);
        numberTv.setText(String.valueOf(number));
        TypefaceUtils.setBoldTypeface(numberTv);
        markerImage.setBackgroundResource(R.drawable.icon_map_kon);
        markerImage.setDrawingCacheEnabled(true);
        // Unspecified measure specs let the view take its natural size; layout must follow so the
        // drawing cache has dimensions.
        markerImage.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        markerImage.layout(0, 0, markerImage.getMeasuredWidth(), markerImage.getMeasuredHeight());
        markerImage.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(markerImage.getDrawingCache());
        return bitmap;
    }

    /**
     * 计算骑行花费
     *
     * @param orderDetailBean 实体类
     */
    private void updateRidingCost(OrderDetailBean orderDetailBean) {
        // Amounts are in hundredths. The last fee detail's rangeType chooses: 1 means per-unit
        // pricing from the first detail, anything else means segmented pricing.
        float cost = 0f;
        float totalCost = 0f;
        int feeLen = orderDetailBean.getFeeCase().getFeeDetails().size();
        // With no fee details the displayed cost is left unchanged.
        if (feeLen == 0) {
            return;
        }
        int rangeType = orderDetailBean.getFeeCase().getFeeDetails().get(feeLen - 1).getRangeType();
        //骑行时间，分钟计算
        long ridingMinute = ridingSeconds / 60l;
        //把余下的时间归类于一整分钟
        if ((ridingSeconds % 60l) > 0) {
            // A partial minute counts as a full one: 125 seconds is 2 minutes with 5 seconds left
            // over, so 3 minutes.
            ridingMinute++;
        }
        if (rangeType == 1) {
            int price = orderDetailBean.getFeeCase().getFeeDetails().get(0).getPrice();
            int unit = orderDetailBean.getFeeCase().getFeeDetails().get(0).getUnit();
            int isLimit = orderDetailBean.getFeeCase().getFeeDetails().get(0).getIsLimit();
            int period = orderDetailBean.getFeeCase().getFeeDetails().get(0).getPeriod();
            int maxLimit = orderDetailBean.getFeeCase().getFeeDetails().get(0).getMaxLimit();
            totalCost = calculateTimedFee(ridingMinute, price, unit, isLimit, period, maxLimit);
        } else {
            // The segmented path reads the orderDetail field, not the parameter, so
            // getOrderDetailSuccess must already have set orderDetail.
            totalCost = calculateFeeByDetail(ridingMinute, feeLen);
        }

        // Converts hundredths to currency, e.g. 350 shows as "¥3.5".
        cost = (float) (totalCost * 0.01);
        ridingCost.setText("¥" + cost);

    }

    private float calculateSegmentFee(long ridingMinute, int feeLen) {
        float totalCost;
        // Treats the last detail's end as one full schedule cycle; time beyond it is priced as
        // whole cycles plus the remainder.
        int maxValue = this.orderDetail.getFeeCase().getFeeDetails().get(feeLen - 1).getEnd();
        // Example with details 0-30 at 100 per 30 and 30-60 at 60 per 30: a cycle costs 99.99 + 60
        // = 159.99. 150 minutes is 2 cycles, 319.98, plus sumFeeDetails(30) = 99.99, for 419.97.
        // Exactly the end value takes the else branch and is priced once.
        if (ridingMinute > maxValue) {
            double everyTimeCost = sumFeeDetails(maxValue, feeLen);
            double lastTimeCost = sumFeeDetails((ridingMinute % maxValue), feeLen);
            totalCost = new BigDecimal(everyTimeCost)
                    .multiply(new BigDecimal(ridingMinute / maxValue))
                    .add(new BigDecimal(lastTimeCost)).floatValue();

        } else {
            double lastTimeCost = sumFeeDetails(ridingMinute, feeLen);
            totalCost = new BigDecimal(lastTimeCost).floatValue();
        }
        return totalCost;
    }

    private float calculateFeeByDetail(long ridingMinute, int feeLen) {
        float totalCost;
        // When the last detail has isLimit 1, each complete period costs maxLimit and leftover
        // minutes use segmented pricing capped at maxLimit; otherwise plain segmented pricing
        // applies.
        if (this.orderDetail.getFeeCase().getFeeDetails().get(feeLen - 1).getIsLimit() == 1) {
            int period = this.orderDetail.getFeeCase().getFeeDetails().get(feeLen - 1).getPeriod();
            int maxLimit = this.orderDetail.getFeeCase().getFeeDetails().get(feeLen - 1).getMaxLimit();
            // Example with period 60, maxLimit 150 and the details from calculateSegmentFee: 130
            // minutes is 2 periods, 300, plus sumFeeDetails(10) = 33.33, for 333.33. Exactly 60
            // minutes is one period with 0 left over, so 150.
            if (ridingMinute >= period) {
                long everyPeriodCount = ridingMinute / period;
                float segCost = calculateSegmentFee(ridingMinute - (period * everyPeriodCount), feeLen);
                if (segCost >= maxLimit) {
                    segCost = maxLimit;
                }
                totalCost = 0f + everyPeriodCount * maxLimit + segCost;
            } else {
                totalCost = calculateSegmentFee(ridingMinute, feeLen);
                if (totalCost > maxLimit) {
                    totalCost = maxLimit;
                }
            }
        } else {
            totalCost = calculateSegmentFee(ridingMinute, feeLen);
        }
        return totalCost;
    }

    //计算周期内收取费用
    private float calculateTimedFee(long ridingMinute, int price, int unit, int isLimit, int period, int maxLimit) {
        // Charges price per started unit of minutes. With isLimit 1, each full period costs
        // maxLimit and the rest is charged per unit up to maxLimit. unit must be nonzero, and
        // period too when isLimit is 1, since both are divisors.
        float totalCost = 0;
        //有限制
        if (isLimit == 1) {
            //骑行时间超过一个周期
            if (ridingMinute > period) {
                //需要扣除周期数
                long everyPeriodCount = ridingMinute / period;
                //剩余时间
                long leftMinute = ridingMinute - (period * everyPeriodCount);
                //如果剩下的时间为整点周期，无需计算
                if (leftMinute == 0) {
                    totalCost = maxLimit * everyPeriodCount;
                } else {
                    // The remainder is below period, so the recursive call takes the per-unit
                    // branch. Example: period 1440, maxLimit 2000, unit 30, price 150 and 1500
                    // minutes give one period, 2000, plus 60 minutes as 2 units, 300, for 2300.
                    totalCost = maxLimit * everyPeriodCount + calculateTimedFee(leftMinute, price, unit, isLimit, period, maxLimit);
                }

            } else {
                //如果不足一定时间，按时间收费
                if (ridingMinute <= unit) {
                    // Up to one unit costs one price, even at 0 minutes.
                    totalCost = price;
                } else {
                    // Started units times price; e.g. 61 minutes with unit 30 is 2 + 1 = 3 units.
                    totalCost = ((ridingMinute / unit) + ((ridingMinute % unit) == 0 ? 0 : 1)) * price;
                }
                // Within a period the charge never exceeds maxLimit. A ride of exactly period
                // minutes lands here, because the check above is strictly greater.
                if (totalCost > maxLimit) {
                    totalCost = maxLimit;
                }
            }
        } else {
            //全程计价
            totalCost = ((ridingMinute / unit) + ((ridingMinute % unit) == 0 ? 0 : 1)) * price;
        }
        return totalCost;
    }

    /**
     * 累计分段计价的费用
     *
     * @param ridingMinute 骑行分钟数
     * @param feeDetailLen 计费方案数
     */
    private double sumFeeDetails(long ridingMinute, int feeDetailLen) {
        // Walks the fee details in order and charges each segment's price per unit, rounded half
        // up to three decimals, for the minutes inside it. It stops at the segment holding
        // ridingMinute or at the first detail whose end is below its start; minutes past the last
        // end add nothing.
        double sum = 0;
        for (int i = 0; i < feeDetailLen; i++) {
            int start = orderDetail.getFeeCase().getFeeDetails().get(i).getStart();
            int end = orderDetail.getFeeCase().getFeeDetails().get(i).getEnd();
            if (end < start) {
                break;
            }
            int price = orderDetail.getFeeCase().getFeeDetails().get(i).getPrice();
            int unit = orderDetail.getFeeCase().getFeeDetails().get(i).getUnit();
            //计算单位价格，保留3位小数
            BigDecimal unitPrice = new BigDecimal(price).divide(new BigDecimal(unit),
                    3, BigDecimal.ROUND_HALF_UP);
            //当前时间段不足该计费区间
            if (ridingMinute <= end) {
                // Example: 100/30 rounds to 3.333. 45 minutes over segments 0-30 and 30-60 (2.000
                // per minute) gives 3.333*30 = 99.99 plus 2*15 = 30, for 129.99.
                sum = unitPrice.multiply(new BigDecimal(ridingMinute - start)).add(new BigDecimal(sum)).doubleValue();
                break;
            } else {
                sum = unitPrice.multiply(new BigDecimal(end - start)).add(new BigDecimal(sum)).doubleValue();
            }
        }
        return sum;
    }

    /**
     * 根据服务器返回的上锁状态来更新按钮的ui
     */
    private void updateLockButtons(int state) {
        // State 1 shows the lock button on a white card plus end-ride; any other value shows only
        // the unlock button and hides end-ride. lockStatus always becomes the inverse of state.
        if (state == 1) {
            tempLockBtn.setVisibility(View.VISIBLE);
            tempLockBtn.setText(getResources().getString(R.string.riding_lock_retain));
            tempUnlockBtn.setVisibility(View.GONE);
            tempLockCv.setCardBackgroundColor(getResources().getColor(R.color.white));
            lockStatus = 0;
            endRidingBtn.setVisibility(View.VISIBLE);
        } else {
            lockStatus = 1;
            tempUnlockBtn.setVisibility(View.VISIBLE);
            tempLockBtn.setVisibility(View.GONE);
            endRidingBtn.setVisibility(View.GONE);
        }
    }


    /**
     * 绘制当前骑行的车辆
     */
    private void showVehicleMarker(String vehicleCenterGps) {
        // Draws the vehicle icon at the ride's location and tags it with vehicle_type 1 and the
        // same GPS string, so onMarkerClick routes to it.
        LatLng latlngVehicle = AppUtils.formatGspToLatLng(vehicleCenterGps);
        // 构建MarkerOption，用于在地图上添加Marker

        OverlayOptions vehicleOverlayOption = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_map_kezu)).position(latlngVehicle);
        // 在地图上添加Marker，并显示
        vehicleOverlay = baiduMap.addOverlay(vehicleOverlayOption);
        Bundle bundle = new Bundle();
        bundle.putString("vehicle_parking_center_gps", vehicleCenterGps);
        bundle.putInt("vehicle_type", 1);
        vehicleOverlay.setExtraInfo(bundle);
    }

    /**
     * 根据服务器返回的车辆状态更新泊车点的显示
     */
    private void updateParkingDisplay(int state, String location) {
        // State 1 removes the vehicle marker and the route and hides the ring control, leaving
        // parking overlays. Any other state clears parking overlays, redraws the vehicle marker
        // when a location is given, and shows the ring control.
        if (state == 1) {
            //清除路线覆盖物
            if (vehicleOverlay != null) {
                vehicleOverlay.remove();
            }
            if (routeOverlay != null) {
                routeOverlay.removeFromMap();
            }
            beepLl.setVisibility(View.GONE);
        }
        else {
            //清除所有还车点
            clearParkingOverlays();

            //绘制当前骑行的车辆
            if (vehicleOverlay != null) {
                vehicleOverlay.remove();
            }
            if (!TextUtils.isEmpty(location)) {
                showVehicleMarker(location);
            }
            beepLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 联系客服弹窗
     */
    private void showServiceDialog() {

        // The first option opens feedback with the vehicle number. The second fetches the service
        // phone for the current position, and getServicePhoneSuccess then shows the call dialog.
        TakePhotoDialog takePhotoDialog = new TakePhotoDialog(this, new TakePhotoDialog.PhotoChoiceListener() {
            @Override
            public void OnTakePhotoClick() {
                startActivity(new Intent(RidingActivity.this, SuggestionActivity.class).putExtra("vehicle_no", vehicleNo));
            }

            @Override
            public void OnAlbumClick() {
                String latitudeStr;
                String longitudeStr ;
                if (lastLocation != null) {
                    latitudeStr = String.valueOf(lastLocation.getLatitude());
                    longitudeStr = String.valueOf(lastLocation.getLongitude());

                }else {
                    latitudeStr = SpUtils.getString("latitude", "");
                    longitudeStr = SpUtils.getString("longitude", "");
                }
                ridingPresenter.getServicePhone(longitudeStr, latitudeStr);
            }
        }).setTakePhotoText("我要反馈").setAlbumText("拨打客服电话");
        takePhotoDialog.setCancelable(true);
        takePhotoDialog.setCanceledOnTouchOutside(true);
        takePhotoDialog.show();
    }

    /**
     * 判断是否有拨打电话的权限
     */
    private boolean hasCallPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE);
    }

    /**
     * 申请拨打电话的权限
     */
    @AfterPermissionGranted(CALL_PERMISSION_REQUEST)
    public void requestPermissions() {
        // Requests CALL_PHONE with a rationale; the result arrives through the EasyPermissions
        // callbacks.
        EasyPermissions.requestPermissions(this, getString(R.string.permission_call_phone), CALL_PERMISSION_REQUEST, Manifest.permission.CALL_PHONE);
    }

    private void showContactServiceDialog() {
        IosStyleDialog styleDialog = new IosStyleDialog().setCancelText(R.string.cancel)
                .setConfirmText(R.string.confirm)
                .setMsg("" + getResources().getString(R.string.contact_service))
                .setOnConfirmedListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Without CALL_PHONE only a toast is shown. With it, the call starts to
                        // servicePhone, which may still hold a number from an earlier request.
                        if (ActivityCompat.checkSelfPermission(RidingActivity.this, Manifest.permission.CALL_PHONE)
                                != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.show(RidingActivity.this, "需要开启拨打电话的权限");
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + servicePhone);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                });
        if (!styleDialog.isAdded()) {
            styleDialog.show(getSupportFragmentManager(), "riding");
        }

    }

    public void initBleOperation() {
        // Installs the base class's Bluetooth listener, then starts its Bluetooth setup with
        // initBle; the listener feeds lock state and iBeacon values into this screen.
        setBleOperationListener(new BleBaseActivity.BleOperationListener() {
            @Override
            public void setShaiqiLock(int state) {
                Log.e("tag", "晒骑锁状态更新成功");
                // Any state other than 1 is treated as 0. After updateLockButtons, lockStatus
                // holds the inverse, and that inverse is what gets uploaded.
                if (state == 1) {
                    updateLockButtons(1);
                } else {
                    updateLockButtons(0);
                }
                //上传锁状态到后台
                if (ridingPresenter != null) {
                    ridingPresenter.uploadLockStatue(vehicleIdentity, lockStatus);
                }
            }

            @Override
            public void setIbeacon(String ibeacon) {
                // Stores the timestamp with the value so returns can drop a beacon that is 5
                // seconds old or more.
                RidingActivity.this.ibeacon = ibeacon;
                lastIbeaconTime = System.currentTimeMillis();
            }

            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail() {
                hideProgress();
                dismissLockUnlockDialog();
                // Cancels the pending dismissal, since the failure has already closed the dialogs.
                handler.removeCallbacks(dismissDialogTask);
                String hint = "";
                // The hint depends on whether Bluetooth is off. On confirm the checks run in
                // order: permissions, then enabling Bluetooth, then reconnecting; if the device is
                // already connected nothing happens.
                if (!isBluetoothEnabled()) {
                    hint = getResources().getString(R.string.temp_lock_try_bluetooth);
                }else {
                    hint = getResources().getString(R.string.temp_lock_retry);
                }

                showSingleButtonDialog(RidingActivity.this, 0, R.string.cancel,
                        R.string.ok, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        //判断是否开启蓝牙和蓝牙是否连接
                        if (!hasBluetoothPermissions()) {
                            requestBlueToothPermission();
                        } else if (!isBluetoothEnabled()) {
                            showOpenBleDialog();
                        }else if (!isDeviceConnected(deviceMac)){
                            startBleConnect();
                            setSuppressConnectFail(false);
                            // XOR with 1 flips 0 to 1 and 1 to 0 for the dialog type, and the
                            // dismissal task caps the wait at 15 seconds.
                            showLockUnlockDialog(lockStatus ^ 1);
                            handler.postDelayed(dismissDialogTask, LOCK_TIMEOUT_MS);
                        }
                    }
                }, hint);
            }

            @Override
            public void showOpenBluetoothDialog() {
            }

            @Override
            public void onDisConnected() {
            }

            @Override
            public void onConnectSuccess() {
            }
        });

        initBle();
    }

    public void showOpenBleDialog() {
        // Uses the system enable-Bluetooth prompt; its result returns to onActivityResult under
        // REQUEST_ENABLE_BLE.
        showSingleButtonDialog(this, 0, R.string.cancel,
                R.string.ok, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        startActivityForResult(intent, REQUEST_ENABLE_BLE);
                    }
                }, getResources().getString(R.string.ble_not_open_dialog));
    }

    private void showUnlockFailedDialog(int type) {
        // type 1 is a failed temporary lock or unlock, anything else a failed return. Confirm
        // waits by retrying that operation; cancel fetches the service phone, which leads to the
        // call dialog.
        IosStyleDialog unlockWaitDialog = new IosStyleDialog()
                .setCancelText(R.string.contact_service)
                .setConfirmText(R.string.waiting)
                .setMsg(R.string.unlock_failed_waiting)
                .setOnConfirmedListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (ridingPresenter != null) {
                            // The retry uses lockStatus as it is at tap time.
                            if (type == 1) {
                                //临时上锁/解锁失败后，等待
                                if (vehicleIdentity != null ) {
                                    //如果没有最后一次位置，使用SP的值
                                    String latitudeStr ;
                                    String longitudeStr ;
                                    if (lastLocation != null) {
                                        latitudeStr = String.valueOf(lastLocation.getLatitude());
                                        longitudeStr = String.valueOf(lastLocation.getLongitude());

                                    }else {
                                        latitudeStr = SpUtils.getString("latitude", "");
                                        longitudeStr = SpUtils.getString("longitude", "");
                                    }
                                    ridingPresenter.lockOrUnlockRetain(vehicleIdentity, lockStatus, longitudeStr, latitudeStr);
                                }
                            } else {
                                //还车失败后，等待
                                showEndRideDialog();
                            }
                        }
                    }
                }).setOnCanceledListener(new CancelListener() {
                    @Override
                    public void onCancel() {
                        //如果没有最后一次位置，使用SP的值
                        String latitudeStr ;
                        String longitudeStr ;
                        if (lastLocation != null) {
                            latitudeStr = String.valueOf(lastLocation.getLatitude());
                            longitudeStr = String.valueOf(lastLocation.getLongitude());

                        }else {
                            latitudeStr = SpUtils.getString("latitude", "");
                            longitudeStr = SpUtils.getString("longitude", "");
                        }
                        if (ridingPresenter != null) {
                            ridingPresenter.getServicePhone(longitudeStr, latitudeStr);
                        }

                    }
                });
        // Skipped if already added or if the activity is finishing or destroyed, so no dialog
        // opens over a closing screen.
        if (!unlockWaitDialog.isAdded() && !isFinishing() && !isDestroyed()) {
            unlockWaitDialog.show(getSupportFragmentManager(), "showUnlockFailedWaitingDialog");
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void getOrderDetailFailed(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void getOrderDetailSuccess(OrderDetailBean orderDetailBean) {
        // A null result keeps the previous order detail, which the segmented fare methods read.
        if (orderDetailBean != null) {
            this.orderDetail = orderDetailBean;
        }
    }

    @Override
    public void getRidingDetailFailed(String errorMsg) {
    }

    @Override
    public void getRidingDetailSuccess(RidingDetailBean ridingDetailBean) {
        if (ridingDetailBean != null) {
            // toPage 2 opens payment for the returned order, and 1 returns to the main screen. Any
            // other value is an active ride: ids, stats, buttons and map are refreshed, then a
            // Bluetooth connect starts if needed.
            if (ridingDetailBean.getToPage() == 2) {
                //待支付
                Intent payIntent = new Intent(this, ReadyToPayActivity.class);
                payIntent.putExtra("order_no", ridingDetailBean.getOrderNo());
                payIntent.putExtra("vehicle_no", vehicleNo);
                startActivity(payIntent);
                finish();
            }else if (ridingDetailBean.getToPage() == 1) {
                Intent intent = new Intent();
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
            }else {
                //骑行中的
                ridingDetail = ridingDetailBean;
                // Server values replace the intent extras, so MQTT filtering and later requests
                // use the current order and vehicle.
                vehicleNo = ridingDetailBean.getVehicleNo();
                orderNo = ridingDetailBean.getOrderNo();
                vehicleIdentity = ridingDetailBean.getVehicleIdentity();
                mDistanceTv.setText(String.format("%.2f", (ridingDetailBean.getDistance() / 1000.0)));
                mSpendTimeTv.setText(ridingDetailBean.getMinute() + "");
                vehicleNumber.setText(ridingDetailBean.getVehicleNo() != null ? ridingDetailBean.getVehicleNo() : "");
                mElectricity.setText(ridingDetailBean.getElectricity() + "%");
                // Cost is in hundredths; e.g. 1250 shows "¥12.50".
                ridingCost.setText("¥" + String.format("%.2f",ridingDetailBean.getCost() / (100.0)));
                // Order states 4 and 5 hide the lock button and show end-ride disabled with an
                // exception label; lock buttons and parking display are not updated then.
                if (ridingDetailBean.getOrderState() == 4 || ridingDetailBean.getOrderState() == 5) {
                    endRidingBtn.setVisibility(View.VISIBLE);
                    tempLockBtn.setVisibility(View.GONE);
                    endRidingBtn.setBtnEnable(false);
                    endRidingBtn.setText(getResources().getString(R.string.handle_exception));
                } else {
                    endRidingBtn.setBtnEnable(true);
                    endRidingBtn.setBackgroundColor(getResources().getColor(R.color.btn_start_color));
                    endRidingBtn.setText(getResources().getString(R.string.endRide));
                    updateLockButtons(ridingDetailBean.getVehicleLockStatus());
                    updateParkingDisplay(ridingDetailBean.getVehicleLockStatus(), ridingDetailBean.getLocation());
                }
                //连接蓝牙
                if (ridingDetail.getMac() != null) {
                    // Connects only when Bluetooth is on and the device is not yet connected. It
                    // passes true to setSuppressConnectFail, unlike user-started retries, which
                    // pass false.
                    setDeviceMac(ridingDetail.getMac());
                    if (isBluetoothEnabled() && !isDeviceConnected(deviceMac)) {
                        startBleConnect();
                        setSuppressConnectFail(true);

                    }
                }
            }

        }
    }


    @Override
    public void getNearReturnParkingFailed(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void getNearReturnParkingSuccess(ReturnParkingBean returnParkingBean) {
        // An empty or missing list leaves the existing parking overlays on the map.
        if (returnParkingBean != null && returnParkingBean.getParkList() != null && returnParkingBean.getParkList().size() > 0) {
            clearParkingOverlays();
            //绘制泊车区域
            for (int i = 0; i < returnParkingBean.getParkList().size(); i++) {
                ReturnParkingBean.ParkListBean parkListBean = returnParkingBean.getParkList().get(i);
                // All areas are drawn before any marker. Each entry is wrapped, so a bad
                // coordinate string skips only that entry.
                try {
                    addParkingArea(parkListBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            //绘制泊车点聚合点
            for (int i = 0; i < returnParkingBean.getParkList().size(); i++) {
                ReturnParkingBean.ParkListBean parkListBean = returnParkingBean.getParkList().get(i);
                try {
                    addParkingMarker(parkListBean, i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void tempLockOrUnlockFailed(String code, String message) {
        // With a known MAC, codes "6101" and "500" offer a Bluetooth retry; any other code, or no
        // MAC, just shows the server message.
        if (deviceMac != null) {
            if ("6101".equals(code) || "500".equals(code)) {
                showSingleButtonDialog(RidingActivity.this, 0, R.string.cancel,
                        R.string.ok, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (hasBluetoothPermissions()) {
                            if (isBluetoothEnabled()) {
                                // If connected, the lock command goes straight over Bluetooth;
                                // otherwise a connect starts, with the lock dialog and a 15-second
                                // dismissal.
                                if (isDeviceConnected(deviceMac)) {
                                    sendShaiqiLock(lockStatus);
                                }else {
                                    startBleConnect();
                                    setSuppressConnectFail(false);
                                    showLockUnlockDialog(lockStatus ^ 1);
                                    handler.postDelayed(dismissDialogTask, LOCK_TIMEOUT_MS);
                                }

                            } else {
                                showOpenBleDialog();
                            }
                        } else {
                            requestBlueToothPermission();
                        }

                    }
                }, !isBluetoothEnabled() ? getResources().getString(R.string.temp_lock_try_bluetooth)
                        : getResources().getString(R.string.temp_lock_retry));
            } else {
                showSingleButtonDialog(RidingActivity.this, 0, R.string.cancel,
                        R.string.ok, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        dismissLockUnlockDialog();
                    }
                }, message);
            }
        } else {
            showSingleButtonDialog(RidingActivity.this, 0, R.string.cancel,
                    R.string.ok, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    dismissLockUnlockDialog();
                }
            }, message);
        }
    }

    @Override
    public void tempLockOrUnlockSuccess() {
        // tempLockStatusTask confirms the outcome 15 seconds later unless a matching MQTT message
        // cancels it first.
        handler.postDelayed(tempLockStatusTask, LOCK_TIMEOUT_MS);
    }

    @Override
    public void returnVehicleFailed(String code, String message) {
        // Only "6101" offers a retry. The button label and hint are chosen when the dialog opens,
        // while onConfirm checks Bluetooth again at tap time.
        if ("6101".equals(code)) {
            showSingleButtonDialog(RidingActivity.this, 0, R.string.cancel,
                    !isBluetoothEnabled() ? R.string.open_bluetooth : R.string.ok, new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (!isBluetoothEnabled()) {
                                showOpenBleDialog();
                            } else {
                                if (ridingPresenter != null && vehicleIdentity != null) {
                                    //如果没有最后一次位置，使用SP的值
                                    String latitudeStr ;
                                    String longitudeStr ;
                                    if (lastLocation != null) {
                                        latitudeStr = String.valueOf(lastLocation.getLatitude());
                                        longitudeStr = String.valueOf(lastLocation.getLongitude());

                                    }else {
                                        latitudeStr = SpUtils.getString("latitude", "");
                                        longitudeStr = SpUtils.getString("longitude", "");
                                    }

                                    //判断上次ibeacon的值的时间和现在的时间的差值
                                    long timeDiff = System.currentTimeMillis() - lastIbeaconTime;
                                    // Same 5-second iBeacon freshness rule as in
                                    // showEndRideDialog.
                                    if (timeDiff >= 5000 && lastIbeaconTime > 0){
                                        //超过5秒，丢弃ibeacon
                                        ibeacon = null;
                                    }
                                    ridingPresenter.returnVehicle(vehicleIdentity, longitudeStr, latitudeStr, ibeacon);
                                }
                            }

                        }
                    }, !isBluetoothEnabled() ? getResources().getString(R.string.return_vehicle_try_bluetooth) :
                            getResources().getString(R.string.return_lock_retry));
        } else {
            showSingleButtonDialog(RidingActivity.this, 0, R.string.cancel,
                    R.string.ok, new ConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    }, message);
        }

    }

    @Override
    public void returnVehicleSuccess() {
        // lockStatusTask checks the return after 15 seconds unless MQTT type 13 arrives first.
        handler.postDelayed(lockStatusTask, LOCK_TIMEOUT_MS);
    }

    @Override
    public void uploadLockStateSuccess() {

    }

    @Override
    public void uploadLockStateFailed(String errorMsg) {

    }

    @Override
    public void openRingSuccess() {
        ToastUtils.show(this, getResources().getString(R.string.operate_success));
        // Disables the ring button for the countdown.
        mBeep.setThemeColorBtnEnable(false,R.drawable.search_bell_btn_bg);

        // Emits at 0 s, then every second. 10 minus the tick counts from 10 down to 0, and
        // take(11) ends after 0, so onComplete restores the label and button.
        Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(new Function<Long, Integer>() {
            @Override
            public Integer apply(Long aLong) throws Exception {
                return 10 - aLong.intValue();
            }
        }).take(11).subscribe(new Observer<Integer>() {

            @Override
            public void onSubscribe(Disposable disposable) {
                beepDisposable = disposable;
            }

            @Override
            public void onNext(Integer aLong) {
                mBeep.setText("(" + aLong + "s)");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                // Skipped when the screen is finishing or destroyed.
                if (!isDestroyed() && !isFinishing()) {
                    mBeep.setText(getResources().getString(R.string.beep));
                    mBeep.setThemeColorBtnEnable(true, R.drawable.search_bell_btn_bg);
                }

            }
        });
    }

    @Override
    public void openRingFailed(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void getServicePhoneSuccess(String servicePhone) {
        // A null number keeps the previous one; the call dialog opens either way.
        if (servicePhone != null) {
            this.servicePhone = servicePhone;
        }
        showContactServiceDialog();
    }

    @Override
    public void getServicePhoneFailed(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void getTempRidingDetailFailed(String errorMsg) {
        // A failed re-read after a temporary lock shows the wait-or-contact dialog for the lock
        // path.
        showUnlockFailedDialog(1);
    }

    @Override
    public void getTempRidingDetailSuccess(RidingDetailBean ridingDetailBean) {
        // Like getRidingDetailSuccess, but only toPage 2 leaves, orderNo and vehicleIdentity are
        // not replaced, and a lock-state mismatch is reported.
        if (ridingDetailBean != null) {
            if (ridingDetailBean.getToPage() == 2) {
                Intent payIntent = new Intent(this, ReadyToPayActivity.class);
                payIntent.putExtra("order_no", ridingDetailBean.getOrderNo());
                payIntent.putExtra("vehicle_no", vehicleNo);
                startActivity(payIntent);
                finish();
            } else {
                //骑行中
                ridingDetail = ridingDetailBean;
                vehicleNo = ridingDetailBean.getVehicleNo();
                mDistanceTv.setText(String.format("%.2f", (ridingDetailBean.getDistance() / 1000.0)));
                mSpendTimeTv.setText(ridingDetailBean.getMinute() + "");

                vehicleNumber.setText(ridingDetailBean.getVehicleNo() != null ? ridingDetailBean.getVehicleNo() : "");
                mElectricity.setText(ridingDetailBean.getElectricity() + "%");
                ridingCost.setText("¥" + String.format("%.2f",ridingDetailBean.getCost() / (100.0)));
                if (ridingDetailBean.getOrderState() == 4 || ridingDetailBean.getOrderState() == 5) {
                    endRidingBtn.setVisibility(View.VISIBLE);
                    tempLockBtn.setVisibility(View.GONE);
                    endRidingBtn.setBtnEnable(false);
                    endRidingBtn.setText(getResources().getString(R.string.handle_exception));
                } else {
                    endRidingBtn.setBtnEnable(true);
                    endRidingBtn.setBackgroundColor(getResources().getColor(R.color.btn_start_color));
                    endRidingBtn.setText(getResources().getString(R.string.endRide));
                    //服务器锁车状态与本地不一致时提示失败
                    int lockState = ridingDetailBean.getVehicleLockStatus() ^ lockStatus;
                    // lockStatus is the inverse of the state shown before the request, so the XOR
                    // is 1 exactly when the server state equals that old state. Example: lock
                    // button shown (state 1, lockStatus 0) and server still 1: 1 ^ 0 = 1, so the
                    // lock-failed hint shows.
                    if (lockState == 1) {
                        ToastUtils.show(this, (lockStatus == 0 ? getResources().getString(R.string.temp_lock_failed_hint)
                                : getResources().getString(R.string.temp_unlock_failed_hint)));
                    }
                    updateLockButtons(ridingDetailBean.getVehicleLockStatus());
                    updateParkingDisplay(ridingDetailBean.getVehicleLockStatus(), ridingDetailBean.getLocation());
                }
                //连接蓝牙
                if (ridingDetail.getMac() != null) {
                    setDeviceMac(ridingDetail.getMac());
                    if (isBluetoothEnabled() && !isDeviceConnected(deviceMac)) {
                        startBleConnect();
                        setSuppressConnectFail(true);

                    }
                }
            }

        }
    }

    @Override
    public void getReturnBikeRidingDetailFailed(String errorMsg) {
        // type 2 makes the dialog's wait option retry the return.
        showUnlockFailedDialog(2);
    }

    @Override
    public void getReturnBikeRidingDetailSuccess(RidingDetailBean ridingDetailBean) {
        // Same as the temporary variant without the mismatch check; it reconnects with
        // connectSavedDevice instead of startBleConnect.
        if (ridingDetailBean != null) {
            if (ridingDetailBean.getToPage() == 2) {
                Intent payIntent = new Intent(this, ReadyToPayActivity.class);
                payIntent.putExtra("order_no", ridingDetailBean.getOrderNo());
                payIntent.putExtra("vehicle_no", vehicleNo);
                startActivity(payIntent);
                finish();
            } else {
                ridingDetail = ridingDetailBean;
                vehicleNo = ridingDetailBean.getVehicleNo();
                mDistanceTv.setText(String.format("%.2f", (ridingDetailBean.getDistance() / 1000.0)));
                mSpendTimeTv.setText(ridingDetailBean.getMinute() + "");

                vehicleNumber.setText(ridingDetailBean.getVehicleNo() != null ? ridingDetailBean.getVehicleNo() : "");
                mElectricity.setText(ridingDetailBean.getElectricity() + "%");
                ridingCost.setText("¥" + String.format("%.2f",ridingDetailBean.getCost() / (100.0)));
                if (ridingDetailBean.getOrderState() == 4 || ridingDetailBean.getOrderState() == 5) {
                    endRidingBtn.setVisibility(View.VISIBLE);
                    tempLockBtn.setVisibility(View.GONE);
                    endRidingBtn.setBtnEnable(false);
                    endRidingBtn.setText(getResources().getString(R.string.handle_exception));
                } else {
                    endRidingBtn.setBtnEnable(true);
                    endRidingBtn.setBackgroundColor(getResources().getColor(R.color.btn_start_color));
                    endRidingBtn.setText(getResources().getString(R.string.endRide));
                    updateLockButtons(ridingDetailBean.getVehicleLockStatus());
                    updateParkingDisplay(ridingDetailBean.getVehicleLockStatus(), ridingDetailBean.getLocation());
                }
                //连接蓝牙
                if (ridingDetail.getMac() != null) {
                    setDeviceMac(ridingDetail.getMac());
                    if (isBluetoothEnabled() && !isDeviceConnected(deviceMac)) {
                        connectSavedDevice();
                        setSuppressConnectFail(true);

                    }
                }
            }

        }
    }

    @Override
    public void showLockUnlockDialog(int type) {
        showLockOrUnlockDialog(type);
    }

    @Override
    public void dismissLockUnlockDialog() {
        dismissLockOrUnlockDialog();
    }

    @Override
    public void getLockStateSuccess() {
        // The lock state is confirmed, so this opens payment and closes the ride screen.
        Intent payIntent = new Intent(this, ReadyToPayActivity.class);
        payIntent.putExtra("order_no", orderNo);
        payIntent.putExtra("vehicle_no", vehicleNo);
        startActivity(payIntent);
        finish();
    }

    @Override
    public void getLockStateFailed(String code, String message) {
        // Same retry flow as returnVehicleFailed for code "6101".
        if ("6101".equals(code)) {
            showSingleButtonDialog(RidingActivity.this, 0, R.string.cancel,
                    !isBluetoothEnabled() ? R.string.open_bluetooth : R.string.ok, new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (!isBluetoothEnabled()) {
                                showOpenBleDialog();
                            } else {
                                if (ridingPresenter != null && vehicleIdentity != null) {
                                    //如果没有最后一次位置，使用SP的值
                                    String latitudeStr ;
                                    String longitudeStr ;
                                    if (lastLocation != null) {
                                        latitudeStr = String.valueOf(lastLocation.getLatitude());
                                        longitudeStr = String.valueOf(lastLocation.getLongitude());

                                    }else {
                                        latitudeStr = SpUtils.getString("latitude", "");
                                        longitudeStr = SpUtils.getString("longitude", "");
                                    }
                                    //判断上次ibeacon的值的时间和现在的时间的差值
                                    long timeDiff = System.currentTimeMillis() - lastIbeaconTime;
                                    if (timeDiff >= 5000 && lastIbeaconTime > 0){
                                        //超过5秒，丢弃ibeacon
                                        ibeacon = null;
                                    }
                                    ridingPresenter.returnVehicle(vehicleIdentity, longitudeStr, latitudeStr, ibeacon);
                                }
                            }

                        }
                    }, !isBluetoothEnabled() ? getResources().getString(R.string.return_vehicle_try_bluetooth) :
                            getResources().getString(R.string.return_lock_retry));
        } else {
            showSingleButtonDialog(RidingActivity.this, 0, R.string.cancel,
                    R.string.ok, new ConfirmListener() {
                        @Override
                        public void onConfirm() {

                        }
                    }, message);
        }
    }

    @Override
    public void getTempLockStateSuccess() {

    }

    @Override
    public void getTempLockStateFailed(String code, String message) {
        // Code "6101" offers a Bluetooth retry; unlike tempLockOrUnlockFailed, this connect passes
        // true to setSuppressConnectFail.
        if ("6101".equals(code)) {
            showSingleButtonDialog(RidingActivity.this, 0, R.string.cancel,
                    !isBluetoothEnabled() ? R.string.open_bluetooth : R.string.ok, new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            if (hasBluetoothPermissions()) {
                                if (isBluetoothEnabled()) {
                                    if (isDeviceConnected(deviceMac)) {
                                        sendShaiqiLock(lockStatus);
                                    }else {
                                        startBleConnect();
                                        setSuppressConnectFail(true);
                                        showLockUnlockDialog(lockStatus ^ 1);
                                        handler.postDelayed(dismissDialogTask, LOCK_TIMEOUT_MS);
                                    }

                                } else {
                                    showOpenBleDialog();
                                }
                            } else {
                                requestBlueToothPermission();
                            }

                        }
                    }, !isBluetoothEnabled() ? getResources().getString(R.string.temp_lock_try_bluetooth) :
                            getResources().getString(R.string.temp_lock_retry));
        } else {
            showSingleButtonDialog(RidingActivity.this, 0, R.string.cancel,
                    R.string.ok, new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            dismissLockOrUnlockDialog();
                        }
                    }, message);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Called for any granted request code, including after a partial grant.
        // requestBlueToothPermission returns if all four Bluetooth permissions are held and
        // otherwise asks again.
        requestBlueToothPermission();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BLE) {
            // Declining shows a toast. Accepting connects when permissions are held, or asks for
            // them first.
            if (resultCode == Activity.RESULT_CANCELED) {
                ToastUtils.show(this, getResources().getString(R.string.ble_not_open));
            } else if (hasBluetoothPermissions()) {
                startBleConnect();
            } else {
                requestBlueToothPermission();
            }
        }
    }
}
