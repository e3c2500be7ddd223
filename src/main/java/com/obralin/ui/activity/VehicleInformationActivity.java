/*
 * Shows one rentable vehicle on a Baidu map and runs the flow that rents and unlocks it. The
 * launching Intent supplies the vehicle identity and the camera coordinates. VehiclePresenter2
 * fetches details, the vehicle number and the first-ride flag, and reports each result through the
 * VehicleLockView callbacks, which fill the views, draw the markers and walking route, and build
 * the fee texts. Unlocking runs as a chain: the confirm dialog, then getUserAuthInfo, then
 * getUserAuthDetailSuccess, then orderAndUnlock, then orderAndUnlockSuccess, which stores orderNo
 * and starts a timeout. An MQTT push carrying that same order number then opens the riding screen.
 * The MQTT service is bound and its broadcast receiver registered in onResume, and both are
 * released in onPause; all delayed work shares one main-thread Handler.
 */
package com.obralin.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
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
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obralin.R;
import com.obralin.map.overlay.RouteOverlay;
import com.obralin.base.MapActivity;
import com.obralin.bean.MqttResponseBean;
import com.obralin.bean.NewActivityBean;
import com.obralin.bean.OrderAndUnlockBean;
import com.obralin.bean.RegionBean;
import com.obralin.bean.VehicleDetailBean;
import com.obralin.callback.CancelListener;
import com.obralin.callback.ConfirmListener;
import com.obralin.presenter.VehiclePresenter2;
import com.obralin.mqtt.MqttClientService;
import com.obralin.ui.view.VehicleLockView;
import com.obralin.ui.activity.ktActivity.DepositHomeKtActivity;
import com.obralin.ui.dialog.FeeDetailDialog;
import com.obralin.ui.dialog.GuideDialog;
import com.obralin.ui.dialog.IosStyleDialog;
import com.obralin.ui.dialog.TakePhotoDialog;
import com.obralin.util.AppUtils;
import com.obralin.util.AsciiUtils;
import com.obralin.util.NetworkUtils;
import com.obralin.util.SpUtils;
import com.obralin.util.ToastUtils;
import com.obralin.util.ZapLog;
import com.obralin.widget.CustomTextView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The base class supplies the inherited baiduMap, mapView, lastLocation, needCenter, unbinder and
 * the loading, single-button and lock dialog helpers used below. Implementing VehicleLockView lets
 * VehiclePresenter2 call back into this screen with the result of each request.
 */
public class VehicleInformationActivity extends MapActivity implements VehicleLockView {

    private static final String TAG15 = "==VehicleInfoAct==";

    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;

    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.map_refresh_cv)
    CardView refreshCv;

    private boolean firstPause = true;
    /**
     * Starts true and is cleared by the first updateDistanceAndRoute call. Later detail results,
     * such as a manual refresh, update only the text and do not add duplicate markers or routes.
     */
    private boolean needCameraFocus = true;

    /**
     * Set only by checkFirstTimeRidingSuccess. If that check fails, it stays false and a
     * successful unlock opens the riding screen directly, without the guide.
     */
    private boolean firstTimeRiding = false;//是否是第一次骑行，是的话开锁后弹出引导框

    //租车相关
    private LatLng vehicleLatLng;//车的经纬度

    /**
     * Both values default to 0 when the Intent lacks the extras. They serve as the map centre, the
     * user marker position, the start of the walking route and the origin for the distance.
     */
    private double cameraLatitude = 0, cameraLongitude = 0;//地图初始中心纬度，经度
    /**
     * When this is null, initData sends no presenter requests at all. Joined with the stored phone
     * number, it also forms the MQTT topic.
     */
    private String vehicleIdentity = null;//车辆标识
    /**
     * Filled only by getVehicleIdentityOrVehicleNoSuccess for type 0. It is passed to
     * ReadyToPayActivity and SuggestionActivity, and stays null if those open before the reply
     * arrives.
     */
    private String vehicleNo = null;
    /**
     * Set in orderAndUnlockSuccess. handleMqttMessage acts only on messages whose order number
     * equals this value.
     */
    private String orderNo;//下单返回的订单号
    private String unusedText;

    private RoutePlanSearch routePlanSearch;

    private VehiclePresenter2 presenter;

    private VehicleDetailBean vehicleDetail;//车辆详情

    @BindView(R.id.map_code_scan_tv)
    CustomTextView mRidingBtn;//骑行或租车按钮

    private String servicePhone;

    //计量费用
    @BindView(R.id.fee_details_tv)
    CustomTextView feeDetailsTv;

    //号码 续航距离 停车点距离底部UI
    @BindView(R.id.tv_vehicle_number)
    CustomTextView mVehicleNumber;
    @BindView(R.id.endurance_tv)
    CustomTextView mEnduranceTv;
    @BindView(R.id.address_tv)
    CustomTextView mParkingName;
    @BindView(R.id.distance_away_tv)
    CustomTextView mDistanceTv;
    @BindView(R.id.walking_time_tv)
    CustomTextView mWalkingTimeTv;

    //响铃、价格计划
    @BindView(R.id.beep_tv)
    CustomTextView mBeepTv;
    @BindView(R.id.price_plan_tv)
    CustomTextView pricePlanTv;

    //MQTT相关
    private MqttClientService mqttService;
    private boolean mqttBound;
    private boolean mqttConnected = false;

    /**
     * Created on the main thread, so every task posted to it (binding, reconnecting, the unlock
     * timeout, the ready-to-pay step) runs on the UI thread and can touch views. releaseMqtt
     * removes the MQTT-related tasks from it.
     */
    private Handler handler = new Handler();

    /**
     * Holds the ring countdown subscription from openRingSuccess. onDestroy disposes it so the
     * interval stops ticking after the activity is gone.
     */
    private Disposable beepDisposable;

    private GeoCoder geoCoder;
    private OnGetGeoCoderResultListener geoCodeListener;

    /**
     * Rebuilt by buildFeeTexts whenever a detail result carries a fee list, then handed to
     * FeeDetailDialog. It stays empty until the first such result arrives.
     */
    private List<String> feeDetailTexts = new ArrayList<>();

    /**
     * Posted UNLOCK_TIMEOUT_MS after an order succeeds and removed when a matching MQTT message
     * arrives. It therefore runs only when no push for the order came in time, and then asks the
     * presenter for the lock state with type 1.
     */
    private Runnable unlockTimeoutTask = new Runnable() {
        @Override
        public void run() {
            presenter.getLockState(vehicleIdentity, 1);
        }
    };

    /**
     * Posted two seconds after an unfinished order is reported, so the user reaches payment even
     * without pressing the dialog button. The button's own handler removes this task, so
     * ReadyToPayActivity opens only once.
     */
    private Runnable readyToPayTask = new Runnable() {
        @Override
        public void run() {
            dismissSingleButtonDialog();
            Intent intent = new Intent(VehicleInformationActivity.this, ReadyToPayActivity.class);
            intent.putExtra("order_no", orderNo);
            intent.putExtra("vehicle_no", vehicleNo);
            startActivity(intent);
            finish();
        }
    };

    //服务连接
    private ServiceConnection mqttServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast assumes the binder is the service's in-process LocalBinder. mqttBound
            // records that a binding exists, so releaseMqtt calls unbindService only when there is
            // something to unbind.
            mqttService = ((MqttClientService.LocalBinder) binder).getService();
            mqttBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mqttService = null;
            mqttBound = false;
        }
    };

    /**
     * MQTT广播接收
     */
    private BroadcastReceiver mqttReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch compares the action with a literal string. An action renamed on the
            // sending side would fall through every branch without any effect.
            String action = intent.getAction();

            if ("ACTION_MQTT_CONNECT_SUCCESS".equals(action)) {
                ZapLog.e(TAG15, "**************** ACTION_MQTT_CONNECT_SUCCESS ****************");

                mqttConnected = true;

                //mqtt连接成功后订阅的主题
                if (mqttService != null) {
                    // The subscription happens only if the service is already bound. The same
                    // topic string is unsubscribed in releaseMqtt, and its part after the prefix
                    // is compared in handleMqttMessage, so all three places must build it the same
                    // way. A missing phone number leaves an empty suffix after the underscore.
                    String topic = "discovery/lease/downlink/" + vehicleIdentity + "_" + SpUtils.getString(VehicleInformationActivity.this, "phone_number", "");

                    // 2 is the MQTT exactly-once quality-of-service level.
                    mqttService.subscribe(topic, 2);
                }

            } else if ("ACTION_MQTT_CONNECT_FAILURE".equals(action)) {

                ZapLog.e(TAG15, "**************** ACTION_MQTT_CONNECT_FAILURE ****************");

                mqttConnected = false;

                // reconnectTask checks mqttConnected again when it runs. If a success broadcast
                // arrives within the five seconds, no reconnect is attempted. A further failure
                // posts another attempt, so retries continue until a connection is made or onPause
                // removes the task.
                handler.postDelayed(reconnectTask, RETRY_INTERVAL_MS);

            } else if ("ACTION_MQTT_CONNECTION_LOST".equals(action)) {
                ZapLog.e(TAG15, "**************** ACTION_MQTT_CONNECTION_LOST ****************");

                mqttConnected = false;

                //连接失败重试
                handler.postDelayed(reconnectTask, RETRY_INTERVAL_MS);

            } else if ("ACTION_MQTT_SUBSCRIBE_FAILURE".equals(action)) {

                ZapLog.e(TAG15, "**************** ACTION_MQTT_SUBSCRIBE_FAILURE ****************");

            } else if ("ACTION_MQTT_SUBSCRIBE_SUCCESS".equals(action)) {
                ZapLog.e(TAG15, "**************** ACTION_MQTT_SUBSCRIBE_SUCCESS ****************");

            } else if ("ACTION_MQTT_DATA_RECEIVED".equals(action)) {
                ZapLog.e(TAG15, "**************** ACTION_MQTT_DATA_RECEIVED ****************");

                // The payload is converted to text over its full length. It is then parsed on the
                // main thread, since broadcast receivers registered this way run there.
                byte[] byteArrayExtra = intent.getByteArrayExtra("ACTION_MQTT_EXTRA_DATA");
                final String data = AsciiUtils.asciiToString(byteArrayExtra, byteArrayExtra.length);
                ZapLog.e(TAG15, "mqtt response: " + data);
                handleMqttMessage(data);

            } else if ("ACTION_MQTT_EXTRA_DATA".equals(action)) {
                // The remaining actions only log and change no state.
                ZapLog.e(TAG15, "**************** ACTION_MQTT_DATA_RECEIVED ****************");
            } else if ("ACTION_MQTT_PUBLISH_SUCCESS".equals(action)) {
                ZapLog.e(TAG15, "**************** ACTION_MQTT_DATA_RECEIVED ****************");
            } else if ("ACTION_MQTT_PUBLISH_FAILURE".equals(action)) {
                ZapLog.e(TAG15, "**************** ACTION_MQTT_DATA_RECEIVED ****************");
            }

        }
    };

    private Runnable bindMqttTask = new Runnable() {
        @Override
        public void run() {
            // Binding waits for a network. Without one, the task reposts itself every
            // RETRY_INTERVAL_MS until the check passes or releaseMqtt removes it. BIND_AUTO_CREATE
            // creates the service if it is not already running.
            if (NetworkUtils.checkNetwork(VehicleInformationActivity.this)) {
                Intent intent = new Intent(VehicleInformationActivity.this, MqttClientService.class);
                bindService(intent, mqttServiceConnection, Context.BIND_AUTO_CREATE);
            } else {
                handler.postDelayed(bindMqttTask, RETRY_INTERVAL_MS);
            }
        }
    };

    /**
     * Delay in milliseconds, 5000 meaning five seconds, before retrying a bind or a reconnect.
     */
    private static final int RETRY_INTERVAL_MS = 5000;

    private static final int PERIODIC_RECONNECT_MS = 1000 * 10;

    /**
     * Delay in milliseconds, 15 000 meaning fifteen seconds, before polling the lock state when no
     * unlock push has arrived.
     */
    private static final int UNLOCK_TIMEOUT_MS = 15 * 1000;

    private Runnable reconnectTask = new Runnable() {
        @Override
        public void run() {
            //当mqtt未连接成功时才进行重连
            if (!mqttConnected) {
                if (mqttService != null) {
                    mqttService.connect();
                }
            }
        }
    };

    private Runnable periodicReconnectTask = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(periodicReconnectTask, PERIODIC_RECONNECT_MS);
            if (!mqttConnected) {

                if (mqttService != null) {
                    mqttService.connect();
                }
            }
        }
    };

    /**
     * Does the view setup. The layout must be set and ButterKnife bound before initTitle or
     * refreshCv touch any bound view. mapView.onCreate must run before initMap uses the map.
     * initData and onMapLoaded later rely on the Intent extras read here.
     */
    @Override
    protected void readBundle(Bundle bundle) {
        super.readBundle(bundle);

        setContentView(R.layout.activity_vehicle_information);

        unbinder = ButterKnife.bind(this);

        mapView = (MapView) findViewById(R.id.map);

        mapView.onCreate(this, bundle);

        // Hidden at start, so the refresh branch in onClick is reachable only if this card is made
        // visible.
        refreshCv.setVisibility(View.GONE);

        initTitle();
        initMap();

        vehicleIdentity = getIntent().getStringExtra("vehicle_identity");

        cameraLatitude = getIntent().getDoubleExtra("camera_latitude", 0);
        cameraLongitude = getIntent().getDoubleExtra("camera_longitude", 0);

        initRoutePlan();
    }

    private void initRoutePlan() {
        // Created once, with results delivered to routePlanListener. onDestroy destroys it.
        routePlanSearch = RoutePlanSearch.newInstance();
        routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        mRidingBtn.setText(getResources().getString(R.string.riding_button));
        // The presenter exists only after this runs, which is why the click and dialog handlers
        // check it for null.
        presenter = new VehiclePresenter2(this);
        if (vehicleIdentity != null) {
            presenter.checkFirstTimeRiding();

            presenter.queryVehicleDetail(vehicleIdentity);

            //获取车辆号
            presenter.getVehicleIdentityOrVehicleNo(vehicleIdentity, 0);
        }
        // Created after the detail request has been sent, which is why queryVehicleDetailSuccess
        // guards geoCoder against null.
        geoCoder = GeoCoder.newInstance();
        // 设置反地理编码事件监听
        geoCodeListener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // A null result or a failed lookup leaves the parking text unchanged.
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    String address = reverseGeoCodeResult.getAddress();
                    mParkingName.setText(address);
                }
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.app_name);
    }

    @OnClick({R.id.map_server_cv, R.id.map_code_scan_tv, R.id.detail_tv, R.id.beep_tv, R.id.map_refresh_cv, R.id.map_location_iv})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.map_location_iv:
                if (baiduMap != null) {
                    // The inherited needCenter flag is raised before asking for a fresh location,
                    // so the base class's location handling can recentre the map.
                    needCenter = true;
                    //请求地图当前位置信息
                    requestMyLocationUpdates();
                    updateMyLocation();
                }
                break;

            case R.id.map_refresh_cv:
                // Only text is refreshed: with needCameraFocus already false, no new markers or
                // routes are drawn.
                if (presenter != null && vehicleIdentity != null) {
                    presenter.queryVehicleDetail(vehicleIdentity);
                }
                break;

            case R.id.detail_tv:
                //计费规则
                showFeeDetailDialog();
                break;

            case R.id.map_code_scan_tv:
                // The ride button only opens a confirmation. No auth or order request is sent
                // until the user confirms.
                showStartRidingDialog();
                break;

            case R.id.beep_tv:
                if (vehicleIdentity != null) {
                    if (presenter != null) {
                        // The result arrives in openRingSuccess or openRingFailed.
                        presenter.openRing(vehicleIdentity);
                    }
                } else {
                    ToastUtils.show(this, getResources().getString(R.string.vehicle_not_exit));
                }
                break;

            case R.id.map_server_cv:
                //服务
                showServiceDialog();
                break;
        }
    }

    private void startMqttBinding() {
        if (handler != null) {
            // Posting the bind, even after 100 ms, lets onResume return before bindService runs.
            // releaseMqtt removes the post if a pause comes first.
            handler.postDelayed(bindMqttTask, 100);
        }
    }

    private void releaseMqtt() {
        if (mqttService != null) {
            // Uses the same topic string that the connect-success branch subscribed to.
            mqttService.unsubscribe("discovery/lease/downlink/" + vehicleIdentity + "_" + SpUtils.getString(VehicleInformationActivity.this, "phone_number", ""));
        }

        if (handler != null) {
            // All pending MQTT tasks are removed, so none of them can bind or reconnect after the
            // activity has paused.
            handler.removeCallbacks(bindMqttTask);
            handler.removeCallbacks(reconnectTask);
            handler.removeCallbacks(periodicReconnectTask);
        }

        // The flag is cleared here because unbindService does not call onServiceDisconnected. Each
        // resume and pause pair therefore binds and unbinds exactly once.
        if (mqttBound) {
            unbindService(mqttServiceConnection);
            mqttBound = false;
        }
    }

    private boolean beepWaiting;

    private void showBeepWaiting() {
        if (!beepWaiting) {
            showLoadingDialog();
            beepWaiting = true;
        }
    }

    private boolean countdownRunning;

    private Timer countdownTimer;

    private TimerTask countdownTask;

    private int beepSeconds = 10;

    private void startBeepCountdown() {
        if (!countdownRunning) {
            if (countdownTimer == null) {
                countdownTimer = new Timer();
            }

            if (countdownTask == null) {
                countdownTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (beepSeconds <= 0) {
                                    stopBeepCountdown();

                                    beepWaiting = false;

                                    mBeepTv.setText(R.string.beep);
                                    mBeepTv.setBackgroundResource(R.drawable.search_bell_btn_bg);
                                } else {
                                    if (beepSeconds == 10) {
                                        mBeepTv.setBackgroundResource(R.drawable.button_unclick_bg);
                                    }

                                    mBeepTv.setText(
                                            AppUtils.appendObjects(
                                                    getString(R.string.beep), " ", beepSeconds, "s"
                                            )
                                    );
                                }

                                beepSeconds--;
                            }
                        });

                    }
                };
            }

            beepSeconds = 10;

            countdownRunning = true;

            countdownTimer.schedule(countdownTask, 0, 1000);
        }
    }

    private void stopBeepCountdown() {
        // A cancelled java.util.Timer cannot schedule again, so both the timer and the task are
        // nulled. A later start creates fresh ones. Calling this while nothing runs does nothing.
        if (countdownRunning) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
            countdownRunning = false;
        }
    }

    private void showStartRidingDialog() {
        IosStyleDialog iosStyleDialog = new IosStyleDialog()
                .setCancelText(R.string.buqidong)
                .setConfirmText(R.string.qidong)
                .setMsg(R.string.check_is_near_vertical)
                .setOnConfirmedListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming starts the unlock chain: the auth check result arrives in
                        // getUserAuthDetailSuccess, which then places the order.
                        if (presenter != null && vehicleIdentity != null) {
                            presenter.getUserAuthInfo();
                        }
                    }
                });
        // The dialog is a fresh instance, so isAdded is false here and the dialog always shows.
        if (!iosStyleDialog.isAdded()) {
            iosStyleDialog.show(getSupportFragmentManager(), "vehicleInformation");
        }
    }

    private void showUnlockFailedDialog() {
        IosStyleDialog dialog = new IosStyleDialog()
                .setCancelText(R.string.contact_service)
                .setConfirmText(R.string.waiting)
                .setMsg(R.string.unlock_failed_waiting)
                .setOnConfirmedListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Waiting reruns the whole chain, from the auth check through to placing a
                        // new order.
                        if (presenter != null) {
                            presenter.getUserAuthInfo();
                        }
                    }
                })
                .setOnCanceledListener(new CancelListener() {
                    @Override
                    public void onCancel() {
                        String latitude;
                        String longitude;
                        // Prefers the inherited last known location. Otherwise it falls back to
                        // coordinates saved in preferences, which are empty strings if none were
                        // ever saved.
                        if (lastLocation != null) {
                            latitude = String.valueOf(lastLocation.getLatitude());
                            longitude = String.valueOf(lastLocation.getLongitude());
                        } else {
                            latitude = SpUtils.getString("latitude", "");
                            longitude = SpUtils.getString("longitude", "");
                        }
                        if (presenter != null) {
                            // Longitude goes first. The reply opens the call dialog through
                            // getServicePhoneSuccess.
                            presenter.getServicePhone(longitude, latitude);
                        }
                    }
                });
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "showUnlockFailedWaitingDialog" );
        }
    }

    private void handleMqttMessage(String message) {

        ZapLog.e(TAG15, "=======接收到mqtt消息=====" + message);

        Gson gson = new Gson();
        MqttResponseBean mqttResponseBean = null;

        try {
            // Malformed JSON is logged and leaves the bean null, so the message is dropped.
            mqttResponseBean = gson.fromJson(message, MqttResponseBean.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (mqttResponseBean != null) {
            MqttResponseBean.MessageBean messageBean = mqttResponseBean.getMessage();
            String topic = mqttResponseBean.getTopic();
            // The message topic is compared without the "discovery/lease/downlink/" prefix. With
            // identity "V1" and stored phone "P", only a message whose topic is "V1_P" passes.
            String topicRight = vehicleIdentity + "_" + SpUtils.getString(this, "phone_number", "");
            if (TextUtils.equals(topic, topicRight)) {
                // The timeout is cancelled for any message type on this order, not only type 10.
                // Any push for the order therefore stops the lock-state poll.
                if (TextUtils.equals(orderNo, messageBean.getOrderNo())) {
                    //取消开锁超时任务
                    handler.removeCallbacks(unlockTimeoutTask);
                    //10 开锁成功
                    if (messageBean.getType() == 10) {//收到开锁成功的信息

                        // First-time riders see the guide first, and its dismiss listener then
                        // opens the riding screen.
                        if (!firstTimeRiding) {
                            startRidingActivity();
                        } else {
                            showGuideDialog();
                        }
                    }

                } else if (orderNo == null) {
                }
            }
        }
    }

    /**
     * 开启骑行页面
     */
    private void startRidingActivity() {
        Intent intent = new Intent(this, RidingActivity.class);
        intent.putExtra("vehicle_identity", vehicleIdentity);
        intent.putExtra("order_no", orderNo);
        // Finishing means Back from the riding screen does not return to this vehicle page.
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.title_back_iv)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //注册广播接收者
        registerReceiver(mqttReceiver, MqttClientService.makeIntentFilter());

        startMqttBinding();

    }

    @Override
    protected void onPause() {
        super.onPause();

        firstPause = true;

        // Closes any loading dialog that is still open when the screen leaves the foreground.
        dismissLoadingDialog();

        // Stops any running ring countdown.
        stopBeepCountdown();

        //注销广播接收者
        unregisterReceiver(mqttReceiver);

        releaseMqtt();
    }

    @Override
    protected void onDestroy() {
        // The ring countdown is disposed first, so its callbacks cannot touch the beep view during
        // teardown.
        if (beepDisposable != null) {
            beepDisposable.dispose();
        }
        super.onDestroy();
        if (routePlanSearch != null) {
            // Destroys the walking-route search created in initRoutePlan.
            routePlanSearch.destroy();
        }
        // 释放检索
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }

    /**
     * 根据经纬度更新距离和步行时间,并画路线
     */
    private void updateDistanceAndRoute(VehicleDetailBean vehicleDetailBean) {

        // Coordinates arrive as strings, and Double.parseDouble throws NumberFormatException on
        // text that is not a number. The user marker is drawn even when the vehicle coordinates
        // are missing.
        String lat = vehicleDetailBean.getLatitude();
        String lng = vehicleDetailBean.getLongitude();

        addVehicleMarker(cameraLatitude, cameraLongitude, true);

        if (lat != null && lng != null) {
            addVehicleMarker(Double.parseDouble(lat), Double.parseDouble(lng), false);

            LatLng vehiclePoint = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));

            // 步行路线查询
            PlanNode startNode = PlanNode.withLocation(new LatLng(cameraLatitude, cameraLongitude));
            PlanNode endNode = PlanNode.withLocation(vehiclePoint);
            // The search is asynchronous: the route is drawn later, in
            // routePlanListener.onGetWalkingRouteResult.
            routePlanSearch.walkingSearch(new WalkingRoutePlanOption().
                    from(startNode).to(endNode));

            double distance = DistanceUtil.getDistance(new LatLng(cameraLatitude, cameraLongitude), vehiclePoint);
            // Dividing by 1000 always terminates, so BigDecimal.divide needs no scale here and
            // does not throw. Example: 1234.5 m gives 1.2345, which the "0.00" format turns into
            // "1.23", while 1234.5 / 100 = 12.345 becomes "12" for the walking time view.
            BigDecimal divide1 = new BigDecimal(distance).divide(new BigDecimal(1000));
            DecimalFormat difError = new DecimalFormat("0.00");
            DecimalFormat difErrorStep = new DecimalFormat("0");
            String distanceF = difError.format(divide1);
            String distanceStep = difErrorStep.format(distance / 100);
            mDistanceTv.setText(distanceF);
            mWalkingTimeTv.setText(distanceStep);
        }

        // Cleared even when the coordinates were missing, so a later refresh never draws the
        // markers or route.
        needCameraFocus = false;
    }

    private void addVehicleMarker(double lat, double lng, boolean userMarker) {
        // Each call adds a new overlay and none is ever removed. The needCameraFocus guard is what
        // keeps the markers from repeating.
        LatLng latLng = new LatLng(lat, lng);
        BitmapDescriptor icon;
        OverlayOptions option;

        if (userMarker) {

            icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_dangqianwz);

            option = new MarkerOptions()
                    .position(latLng)
                    .icon(icon);

            baiduMap.addOverlay(option);
        } else {
            icon = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_kezu);

            option = new MarkerOptions()
                    .icon(icon)
                    .position(latLng);

            baiduMap.addOverlay(option);
        }
    }

    /**
     * 服务界面
     */
    private void showServiceDialog() {
        // The dialog's first button opens SuggestionActivity with the vehicle number, and its
        // second button fetches the service phone, which leads to the call dialog.
        TakePhotoDialog dialog = new TakePhotoDialog(this, new TakePhotoDialog.PhotoChoiceListener() {
            @Override
            public void OnTakePhotoClick() {
                Intent intent = new Intent(VehicleInformationActivity.this, SuggestionActivity.class);
                startActivity(intent.putExtra("vehicle_no", vehicleNo));
            }

            @Override
            public void OnAlbumClick() {
                //拨打电话
                String latitude, longitude;
                if (lastLocation != null) {
                    latitude = String.valueOf(lastLocation.getLatitude());
                    longitude = String.valueOf(lastLocation.getLongitude());
                } else {
                    latitude = SpUtils.getString("latitude", "");
                    longitude = SpUtils.getString("longitude", "");
                }
                if (presenter != null) {
                    presenter.getServicePhone(longitude, latitude);
                }
            }
        }).setTakePhotoText("我要反馈").setAlbumText("拨打客服电话");
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 拼接计费规则
     */
    private void buildFeeTexts(List<VehicleDetailBean.FeeDetailListBean> feeDetailList, int feeType, int freeTime) {
        //清理数据
        if (!feeDetailTexts.isEmpty()) {
            // The list is cleared first, so repeated detail results replace the texts rather than
            // append to them. The free-ride line comes first, and only when the free time is
            // positive.
            feeDetailTexts.clear();
        }
        // 免费骑行时间
        if (freeTime > 0) {
            String freeTimeText = String.format(getResources().getString(R.string.free_ride_time), freeTime);
            feeDetailTexts.add(freeTimeText);
        }
        // Example: price 150 and unit 30 give "1.50", the money unit, "/30" and the minute unit.
        // The first entry also becomes the summary shown in pricePlanTv.
        for (int i = 0; i < feeDetailList.size(); i++) {
            VehicleDetailBean.FeeDetailListBean detailBean = feeDetailList.get(i);
            if (i == 0) {
                //首页展示第一条计费规则
                String pricePlan = String.format("%.2f", detailBean.getPrice() / 100.0) +
                        getResources().getString(R.string.money_unit) +
                        "/" + detailBean.getUnit() + getResources().getString(R.string.min_unit);
                pricePlanTv.setText(pricePlan);
            }
            //计费详情弹窗展示所有计费规则
            if (feeType == 1) {
                //价格/单位，封顶价格
                String feeDetail = String.format("%.2f", detailBean.getPrice() / 100.0) +
                        getResources().getString(R.string.money_unit) +
                        "/" + detailBean.getUnit() + getResources().getString(R.string.min_unit) +

                        (detailBean.getIsLimit() == 1 ? "\n" +
                                detailBean.getPeriod() + getResources().getString(R.string.hour_unit) +
                                getResources().getString(R.string.price_limit) +
                                String.format("%.2f", detailBean.getMaxLimit() / 100.0) +
                                getResources().getString(R.string.money_unit) :
                                "");
                feeDetailTexts.add(feeDetail);
            } else {
                //起止时段    价格/单位，封顶价格
                String feeDetail = detailBean.getStart() + " - " + detailBean.getEnd() +
                        getResources().getString(R.string.hour_unit) +
                        "    " +
                        String.format("%.2f", detailBean.getPrice() / 100.0) +
                        getResources().getString(R.string.money_unit) +
                        "/" + detailBean.getUnit() + getResources().getString(R.string.min_unit) +

                        (detailBean.getIsLimit() == 1 ?
                                "\n" +
                                        detailBean.getPeriod() + getResources().getString(R.string.hour_unit) +
                                        getResources().getString(R.string.price_limit) +
                                        String.format("%.2f", detailBean.getMaxLimit() / 100.0) +
                                        getResources().getString(R.string.money_unit) :
                                "");
                feeDetailTexts.add(feeDetail);

            }

        }
    }

    private void showFeeDetailDialog() {
        FeeDetailDialog dialog = new FeeDetailDialog();
        dialog.setDialogDismiss(new FeeDetailDialog.FeeDetailDismissListener() {
            @Override
            public void dialogDismiss() {

            }
        });
        if (!dialog.isAdded()) {
            // showNow commits the fragment immediately, so the dialog exists before setData hands
            // over the texts. If no fee list has arrived yet, it receives an empty list.
            dialog.showNow(getSupportFragmentManager(), "feeDetail");
        }
        dialog.setData(feeDetailTexts);
    }

    private boolean hasCallPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE);
    }

    @AfterPermissionGranted(REQUEST_CALL_PHONE)
    public void requestPermissions() {
        EasyPermissions.requestPermissions(this, getString(R.string.permission_call_phone), REQUEST_CALL_PHONE, Manifest.permission.CALL_PHONE);
    }

    private static final int REQUEST_CALL_PHONE = 1;

    private void showCallServiceDialog() {
        IosStyleDialog iosStyleDialog = new IosStyleDialog()
                .setCancelText(R.string.cancel)
                .setConfirmText(R.string.confirm)
                .setMsg(getResources().getString(R.string.contact_service) + servicePhone)
                .setOnConfirmedListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {

                        // Without the CALL_PHONE grant, only a toast is shown and the permission
                        // is not requested. ACTION_CALL dials straight away rather than opening
                        // the dialer.
                        if (ActivityCompat.checkSelfPermission(VehicleInformationActivity.this,
                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            ToastUtils.show(VehicleInformationActivity.this, "需要开启拨打电话的权限");
                        } else {
                            Intent intent = new Intent(Intent.ACTION_CALL);
                            Uri data = Uri.parse("tel:" + servicePhone);
                            intent.setData(data);
                            startActivity(intent);
                        }
                    }
                });
        if (!iosStyleDialog.isAdded()) {
            iosStyleDialog.show(getSupportFragmentManager(), "vehicleInformation");
        }
    }

    private void showGuideDialog() {
        GuideDialog dialog = new GuideDialog();
        // The riding screen opens only when the guide is dismissed, so the order number and
        // identity must still be set at that point.
        dialog.setDialogDismiss(new GuideDialog.GuideDismissListener() {
            @Override
            public void dialogDismiss() {
                startRidingActivity();
            }
        });
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "vehicleInfo");
        }
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        LatLng mapCenterLatLng = new LatLng(cameraLatitude, cameraLongitude);
        if (baiduMap != null) {
            // Centres the map on the camera coordinates at zoom level 15. If the Intent lacked
            // them, the centre is 0,0.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(mapCenterLatLng, 15f));
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void queryVehicleDetailSuccess(VehicleDetailBean vehicleDetailBean) {
        // The result is stored even when it is null; in that case all view updates are skipped.
        vehicleDetail = vehicleDetailBean;

        if (vehicleDetailBean != null) {

            String parkingName = vehicleDetailBean.getParkingName();
            if (parkingName == null) {
                String lat = vehicleDetailBean.getLatitude();
                String lng = vehicleDetailBean.getLongitude();
                if (lat != null && lng != null) {
                    if (geoCoder != null) {
                        // 反地理编码查询
                        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption().
                                location(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng))).radius(500);
                        geoCoder.reverseGeoCode(reverseGeoCodeOption);
                    }
                }
            } else {
                mParkingName.setText(vehicleDetailBean.getParkingName());
            }

            mVehicleNumber.setText(vehicleDetailBean.getVehicleNo() != null ? vehicleDetailBean.getVehicleNo() : "");
            String mileage = vehicleDetailBean.getMileage() != null ? vehicleDetailBean.getMileage() : "";
            int battery = vehicleDetailBean.getElectricity();
            // Mileage and battery fill the string resource's two format slots, and a literal
            // percent sign is appended, for example mileage "20" and battery 80 followed by "%".
            mEnduranceTv.setText(String.format(getResources().getString(R.string.vehicle_info_electricity),
                    mileage,
                    battery) + "%");

            //绘制路线和距离
            if (needCameraFocus) {
                updateDistanceAndRoute(vehicleDetailBean);
            }

            //拼接计费规则
            if (vehicleDetailBean.getFeeDetailList() != null && vehicleDetailBean.getFeeDetailList().size() > 0) {
                buildFeeTexts(vehicleDetailBean.getFeeDetailList(), vehicleDetailBean.getFeeType(), vehicleDetailBean.getFreeRideTime());
            }
        }

    }

    @Override
    public void queryVehicleDetailFailed(String msg) {
        // Confirming closes the screen, since there is no vehicle to show.
        showSingleButtonDialog(this, 0, 0, 0, new ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        }, msg);
    }

    @Override
    public void queryRoadsSuccess(List<LatLng> latLngList, String distance, String duration) {

    }

    @Override
    public void queryRoadsFail(String errorMsg) {

    }

    @Override
    public void orderAndUnlockSuccess(OrderAndUnlockBean orderAndUnlockBean) {
        if (orderAndUnlockBean != null) {
            // A non-empty unfinished order number means an earlier order is still open. orderNo is
            // taken from getOrderNo, and both the button and the two-second task lead to
            // ReadyToPayActivity.
            if (orderAndUnlockBean.getUndoneOrderNo() != null && !orderAndUnlockBean.getUndoneOrderNo().isEmpty()) {

                orderNo = orderAndUnlockBean.getOrderNo();
                showSingleButtonDialog(this, 0, 0, 0, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        handler.removeCallbacks(readyToPayTask);
                        Intent intent = new Intent(VehicleInformationActivity.this, ReadyToPayActivity.class);
                        intent.putExtra("order_no", orderAndUnlockBean.getOrderNo());
                        intent.putExtra("vehicle_no", vehicleNo);
                        startActivity(intent);
                        finish();
                    }
                }, getResources().getString(R.string.unfinish_order));

                handler.postDelayed(readyToPayTask, 2000);

                dismissLockUnlockDialog();
            } else {
                //下单成功后计时15秒,期间未收到开锁结果则查询锁状态
                orderNo = orderAndUnlockBean.getOrderNo();

                handler.postDelayed(unlockTimeoutTask, UNLOCK_TIMEOUT_MS);
            }
        } else {
            // With no bean, the timeout still starts, but orderNo keeps its old value.
            handler.postDelayed(unlockTimeoutTask, UNLOCK_TIMEOUT_MS);
        }

    }

    @Override
    public void orderAndUnlockFailed(String code, String msg) {
        showSingleButtonDialog(this, 0, 0, 0, new ConfirmListener() {
            @Override
            public void onConfirm() {
                //跳转交押金界面
                if ("7403".equals(code) || "3147".equals(code)) {
                    Intent intent = new Intent(VehicleInformationActivity.this,DepositHomeKtActivity.class);
                    startActivity(intent);
                } else if ("7408".equals(code)) {
                    Intent intent = new Intent(VehicleInformationActivity.this, WalletRechargeActivity.class);
                    startActivity(intent);
                } else if ("3602".equals(code)){
                    //不跳转
                } else {
                    finish();
                }
            }
        }, msg);
    }

    @Override
    public void queryRidingDetailSuccess(VehicleDetailBean vehicleDetailBean) {

    }

    @Override
    public void queryRidingDetailFailed(String msg) {

    }

    @Override
    public void openRingFailed(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void openRingSuccess() {
        // 变为不可点击，10s 之后恢复
        ToastUtils.show(this, getResources().getString(R.string.operate_success));

        // The ring button is disabled first so it cannot be pressed again while the countdown
        // runs.
        mBeepTv.setThemeColorBtnEnable(false, R.drawable.search_bell_btn_bg);

        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<Long, Integer>() {
                    @Override
                    public Integer apply(Long aLong) throws Exception {
                        // interval emits 0, 1, 2 and so on, which map to 10, 9, 8; tick 3 shows
                        // "(7s)".
                        return 10 - aLong.intValue();
                    }
                })
                .take(11)
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        beepDisposable = d;
                    }

                    @Override
                    public void onNext(Integer integer) {
                        mBeepTv.setText("(" + integer + "s)");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // The button is restored only if the activity is still alive, because the
                        // countdown can outlast it.
                        if (!isDestroyed() && !isFinishing()) {
                            mBeepTv.setText(getResources().getString(R.string.beep));
                            mBeepTv.setThemeColorBtnEnable(true, R.drawable.search_bell_btn_bg);
                        }

                    }
                });
    }

    @Override
    public void queryRegionSuccess(RegionBean regionBean) {

    }

    @Override
    public void queryRegionFail(String errorMsg) {

    }

    @Override
    public void lockScooterSuccess() {
        // Same branch as the MQTT success path, so an unlock confirmed by either route behaves
        // alike.
        if (!firstTimeRiding) {
            startRidingActivity();
        } else {
            showGuideDialog();
        }

        dismissLockOrUnlockDialog();
    }

    @Override
    public void lockScooterFailed(String errorMsg) {
        //开锁失败
        showUnlockFailedDialog();
        dismissLockOrUnlockDialog();
    }

    @Override
    public void getVehicleIdentityOrVehicleNoSuccess(String vehicleIdentityOrNo, int type) {
        // Only replies for type 0, the type initData requests, are stored.
        if (type == 0) {
            vehicleNo = vehicleIdentityOrNo;
        }
    }

    @Override
    public void getVehicleIdentityOrVehicleNoFailed(String errorMsg) {

    }

    @Override
    public void getServicePhoneSuccess(String servicePhone) {
        // A null number keeps any earlier value, and the call dialog is shown either way.
        if (servicePhone != null) {
            this.servicePhone = servicePhone;
        }
        showCallServiceDialog();
    }

    @Override
    public void getServicePhoneFailed(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void getUserAuthDetailSuccess(NewActivityBean activityBean) {
        if (activityBean != null) {
            // Only user state "1" goes on to place the order, using the same fallback from the
            // last location to the saved coordinates.
            if ("1".equals(activityBean.getUserState())) {
                String latitude, longitude;
                if (lastLocation != null) {
                    latitude = String.valueOf(lastLocation.getLatitude());
                    longitude = String.valueOf(lastLocation.getLongitude());
                } else {
                    latitude = SpUtils.getString("latitude", "");
                    longitude = SpUtils.getString("longitude", "");
                }

                presenter.orderAndUnlock(vehicleIdentity, latitude, longitude);

            } else {
                hideProgress();
                // Other states stop the loading dialog and send the user to the authentication
                // screen, closing this one.
                showSingleButtonDialog(this, 0, 0, 0, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent(VehicleInformationActivity.this, AuthNormalActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }, getResources().getString(R.string.hint_main_title_tip));
            }
        } else {
            hideProgress();
        }

    }

    @Override
    public void getUserAuthDetailFailed(String s) {
        // Confirming only closes the dialog, so the user can press the ride button again.
        showSingleButtonDialog(this, 0, 0, 0, new ConfirmListener() {
            @Override
            public void onConfirm() {

            }
        }, getResources().getString(R.string.poorNetwork));
    }

    @Override
    public void checkFirstTimeRidingSuccess(boolean isFirstTime) {
        firstTimeRiding = isFirstTime;
    }

    @Override
    public void checkFirstTimeRidingFailed(String errorMsg) {

    }

    @Override
    public void showLockUnlockDialog(int type) {
        // Both lock dialog callbacks delegate to inherited helpers of the same purpose.
        showLockOrUnlockDialog(type);
    }

    @Override
    public void dismissLockUnlockDialog() {
        dismissLockOrUnlockDialog();
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    /**
     * Only walkingSearch is ever issued, so the other route callbacks stay empty.
     */
    OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            RouteOverlay overlay = new RouteOverlay(baiduMap);
            // Draws the first route line with a new overlay. If no route is returned, the map
            // keeps only its markers.
            if (walkingRouteResult.getRouteLines() != null && walkingRouteResult.getRouteLines().size() > 0) {
                Log.e(TAG15, "路线耗时： " + walkingRouteResult.getRouteLines().get(0).getDuration());
                overlay.setData(walkingRouteResult.getRouteLines().get(0));
                overlay.addToMap();
            }
        }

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

}
