/*
 * Runs the app's home screen: a Baidu map that shows either return-parking areas or nearby vehicle
 * points, plus a title bar, a side drawer and a tip banner that depends on the user's state.
 * readBundle wires the views and a HomePresenter, and the first location fix, map drags, the mode
 * radio buttons and the refresh button all go through searchByMode. The presenter answers through
 * the HomeMapView callbacks, which clear the map and redraw the region, the area overlays and the
 * markers. The isSearching flag allows one search in flight at a time, and every search callback
 * (or the delayed restore task) clears it. userState and activityType, filled by presenter
 * callbacks, decide what the tip banner and the scan button do. EventBus and the network receiver
 * are registered in onResume and unregistered in onStop, so the two must stay paired.
 */
package com.obralin.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.NavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obralin.R;
import com.obralin.adapter.NavigationAdapter;
import com.obralin.application.MyApplication;
import com.obralin.base.MapActivity;
import com.obralin.bean.GetCouponBean;
import com.obralin.bean.NearByBean;
import com.obralin.bean.NewActivityBean;
import com.obralin.bean.RegionBean;
import com.obralin.bean.ReturnParkingBean;
import com.obralin.bean.RidingDetailBean;
import com.obralin.bean.SearchPlaceBean;
import com.obralin.callback.ConfirmListener;
import com.obralin.event.MessageTypeEvent;
import com.obralin.event.PositionEvent;
import com.obralin.event.SearchPlaceEvent;
import com.obralin.presenter.HomePresenter;
import com.obralin.ui.dialog.IosStyleDialog;
import com.obralin.ui.dialog.TakePhotoDialog;
import com.obralin.ui.activity.ktActivity.SettingsKtActivity;
import com.obralin.ui.view.HomeMapView;
import com.obralin.util.AppUtils;
import com.obralin.util.ClickUtils;
import com.obralin.util.SpUtils;
import com.obralin.util.ToastUtils;
import com.obralin.util.TypefaceUtils;
import com.obralin.util.ZapLog;
import com.obralin.widget.CustomTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends MapActivity implements HomeMapView {
    /**
     * Log tag used for every ZapLog and Log call in this activity.
     */
    private static final String TAG6 = "==MainActivity==";
    /**
     * Request code checked in onActivityResult, where the result carries the extras
     * vehicle_identity and parking_type.
     */
    private static final int REQUEST_SCAN_VEHICLE = 2001;
    /**
     * Passed to requestPermission when the scan button is tapped without the camera permission.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 2002;

    private NavigationAdapter navigationAdapter;

    View headerView;
    /**
     * Set true by the location button and reset to false when location permission is denied.
     */
    private boolean locationRequested;
    RelativeLayout headerUserLayout;
    //侧滑头像
    ImageView headerAvatarIv;
    TextView headerNameTv;
    /**
     * Guards searchByMode so only one nearby search runs at a time; the success and failure
     * callbacks and mapCenterRestoreTask are what reset it.
     */
    private boolean isSearching;

    /**
     * Set to "notice" by MessageTypeEvent 1004 and forwarded to NotificationsActivity as the
     * notification_type extra.
     */
    private String notificationType;
    /**
     * Last non-null bean from getActivitySuccess; its activity code is sent with the coupon
     * request when the tip banner is tapped during a BONUS activity.
     */
    private NewActivityBean activityBean;

    //活动的类型
    private String activityType;
    /**
     * Latest service region from getRegionAreaSuccess, possibly null; drawRegionOverlay redraws it
     * every time the map is re-rendered.
     */
    private RegionBean regionBean;
    /**
     * Phone number from getServicePhoneSuccess, shown and dialled by showContactDialog.
     */
    private String servicePhone;
    RecyclerView navRecyclerView;
    @BindView(R.id.main_rb_group)
    RadioGroup groupMain;
    @BindView(R.id.nav_view)
    NavigationView mNavigationView;
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    /**
     * Closes the drawer 200 ms after onStop, so the drawer is shut when the user comes back.
     */
    MainActivity.DrawerHandler drawerHandler;
    @BindView(R.id.map_location_cv)
    CardView mLocationCv;

    @BindView(R.id.map_refresh_cv)
    CardView mRefreshCv;
    @BindView(R.id.map_center_iv)
    ImageView mMapCenterIv;
    private HomePresenter presenter;
    //标题栏
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_img)
    ImageView titImg;
    @BindView(R.id.title_user_iv)
    ImageView mTitleUserIv;
    @BindView(R.id.title_message_rl)
    RelativeLayout mTitleMessageRl;
    @BindView(R.id.title_message_red_point)
    View mTitleMessageRedPoint;
    @BindView(R.id.main_title_tip_tv)
    CustomTextView mainTitleTipTv;

    @BindView(R.id.main_tv_area_disable)
    CustomTextView mainTvAreaDisable;
    @BindView(R.id.content_main)
    View rootMain;
    /**
     * Created during construction on the main thread, so its posts run on the UI thread; it
     * schedules mapCenterRestoreTask.
     */
    private Handler uiHandler = new Handler();

    /**
     * 0=还车点
     * 1=电单车
     * 默认是还车点
     */
    private int selectedMode = 0;
    private static final int MODE_RETURN_BIKE = 0;
    private static final int MODE_SHARED_BIKE = 1;
    //地图居中的GIF图显示时间
    private static final int MAP_CENTER_DELAY_MS = 3000;

    // 是否为首次定位
    private boolean firstLocation = true;

    @Override
    protected void readBundle(Bundle bundle) {
        // The steps run in a fixed order: the layout is inflated before ButterKnife binds its ids,
        // mapView is looked up before initMap uses it, and the presenter exists before anything
        // can call back into this view.
        super.readBundle(bundle);
        setContentView(R.layout.activity_main);
        unbinder = ButterKnife.bind(this);
        mapView = (MapView) findViewById(R.id.map);
        drawerHandler = new MainActivity.DrawerHandler(this);

        presenter = new HomePresenter(this);
        initNavigationHeader();

        initTitleBar();

        initMap();
        // Queued here, but the padding is only applied after the first layout pass, when the icon
        // has a height.
        adjustMapCenterPadding();
        refreshUserInfo();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Puts userState back to its initial -1, which the scan button treats like an activated
        // user until the next activity or auth callback sets it again.
        userState = -1;
    }

    @Override
    protected void initData() {
        super.initData();

        // Switching modes also sets the zoom level: rb_return gives mode 0 and zoom 14, any other
        // button gives mode 1 and zoom 15. A new search for the current centre then starts, unless
        // one is already in flight.
        groupMain.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_return) {//选中还车点
                ZapLog.logErrorWithTag(TAG6, "==选中还车点==");
                selectedMode = MODE_RETURN_BIKE;
                if (baiduMap != null) {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14));
                }
            } else {  //选中电动车
                ZapLog.logErrorWithTag(TAG6, "==选中电动车==");
                selectedMode = MODE_SHARED_BIKE;
                if (baiduMap != null) {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
                }
            }
            // The ternary maps the field onto the same 0 or 1, because MODE_RETURN_BIKE and
            // MODE_SHARED_BIKE are 0 and 1; the same call pattern appears at every search site.
            searchByMode(selectedMode == MODE_RETURN_BIKE ? 0 : 1);
        });
    }

    private void initNavigationHeader() {
        // Header index 0 holds the user row, avatar, name and the menu RecyclerView; menu taps
        // come back as PositionEvent.
        headerView = mNavigationView.getHeaderView(0);
        headerUserLayout = headerView.findViewById(R.id.nav_user_rl);
        headerAvatarIv = headerView.findViewById(R.id.nav_user_header_iv);
        headerNameTv = headerView.findViewById(R.id.nav_user_name_tv);
        navRecyclerView = headerView.findViewById(R.id.nav_rv);
        navigationAdapter = new NavigationAdapter();
        navRecyclerView.setAdapter(navigationAdapter);
        navRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initTitleBar() {
        mTitleTv.setVisibility(View.VISIBLE);
        titImg.setVisibility(View.GONE);
        mTitleUserIv.setVisibility(View.VISIBLE);
        mTitleMessageRl.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.app_name);
    }

    private void refreshUserInfo() {
        // Always starts from the default avatar drawable; no user picture is loaded here.
        headerAvatarIv.setImageResource(R.drawable.user_img);
        // An empty token means logged out, which gets the login tip. Otherwise the default tip is
        // shown, and it is hidden only when the cached user's state is "1".
        if (getToken().isEmpty()) {
            mainTitleTipTv.setText(getResources().getString(R.string.main_login_tips));
            mainTitleTipTv.setVisibility(View.VISIBLE);
        } else {
            mainTitleTipTv.setText(getResources().getString(R.string.hint_main_title_tip));
            if (MyApplication.getApp().getCurrentUser() != null && MyApplication.getApp().getCurrentUser().getData() != null) {
                if (MyApplication.getApp().getCurrentUser().getData().getUserBase() != null) {
                    headerNameTv.setText(MyApplication.getApp().getCurrentUser().getData().getUserBase().getLoginName());
                }
                if ("1".equals(MyApplication.getApp().getCurrentUser().getData().getUserState())) {
                    mainTitleTipTv.setVisibility(View.GONE);
                    userActivated = true;
                }
            }
        }
    }

    @OnClick({R.id.title_img_search, R.id.title_message_rl, R.id.title_user_iv, R.id.map_code_scan_tv, R.id.map_location_iv, R.id.main_title_tip_tv, R.id.map_server_cv, R.id.map_refresh_cv})
    public void onClick(View view) {
        // Every bound click needs a login: with an empty token each button only opens the login
        // dialog.
        if (getToken().isEmpty()) {
            showLoginGuidance();
            return;
        }
        switch (view.getId()) {
            case R.id.main_title_tip_tv:
                // Example: with userState 1 and activityType "TOPUP" a tap opens wallet recharge.
                // With "BONUS" it requests coupons, sending "" when the code is null. With no
                // activity, or any state other than 1, it asks for the auth status, whose callback
                // may open the auth screens.
                if (activityType == null || userState != 1) {
                    presenter.getAuthStatus();
                } else {
                    if ("TOPUP".equals(activityType)) {
                        startActivity(new Intent(this, WalletRechargeActivity.class));
                    } else if ("BONUS".equals(activityType)) {
                        presenter.getCoupons(activityBean.getActivityCode() != null ? activityBean.getActivityCode() : "");
                    } else {
                        presenter.getAuthStatus();
                    }
                }
                break;
            case R.id.title_img_search: {
                Intent intent = new Intent(this, HistoryPlaceActivity.class);
                intent.putExtra("locate_city", city);
                startActivity(intent);
            }
            break;

            case R.id.title_message_rl: {
                mTitleMessageRedPoint.setVisibility(View.GONE);
                Intent intent = new Intent(this, NotificationsActivity.class);
                intent.putExtra("notification_type", notificationType);
                startActivity(intent);
            }
            break;

            case R.id.title_user_iv:
                if (!mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.openDrawer(GravityCompat.START);
                }
                break;
            case R.id.map_code_scan_tv:
                // ClickUtils.isFastClick drops repeated taps so the scanner is not launched twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Scanning is allowed for state 1 and for -1, the value before any server answer
                // has arrived. States 0, 2 and 4 get the auth guidance dialog instead.
                if (1 == userState || -1 == userState) {
                    if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                        startScanActivity();
                    } else {
                        requestPermission(Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION);
                    }
                } else {
                    showAuthGuidance();
                }
                break;

            case R.id.map_server_cv:
                showFeedbackDialog();
                break;

            case R.id.map_location_iv:
                // Copies the last fix into currentTarget before forcing the update, so searches
                // made before the next fix already use the user's position.
                locationRequested = true;
                needCenter = true;
                if (lastLocation != null) {
                    currentTarget = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
                }
                // 强制更新定位点和地图中心点
                updateMyLocation();
                requestMyLocationUpdates();
                break;
            case R.id.map_refresh_cv:
                //刷新当前
                if (baiduMap != null) {
                    // Runs the search only when the map exists; the activity banner is refreshed
                    // either way.
                    searchByMode(selectedMode == MODE_RETURN_BIKE ? 0 : 1);
                }
                //刷新活动
                if (presenter != null) {
                    presenter.getNewActivities();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs both the presenter and currentTarget, otherwise it only shows the location-failed
     * toast. A call made while isSearching is true is dropped, not queued. Coordinates are sent as
     * strings, longitude first, then latitude.
     */
    private void searchByMode(int mode) {
        if (presenter != null && currentTarget != null) {
            ZapLog.logErrorWithTag(TAG6, AppUtils.appendObjects(currentTarget.longitude, ",", currentTarget.latitude));
            if (mode == MODE_RETURN_BIKE) {
                if (!isSearching) {
                    isSearching = true;
                    //搜索还车点
                    presenter.searchNearBy(String.valueOf(currentTarget.longitude), String.valueOf(currentTarget.latitude));
                }
            } else if (mode == MODE_SHARED_BIKE) {
                if (!isSearching) {
                    isSearching = true;
                    //搜索附近电动车
                    presenter.searchNearByVehicle(String.valueOf(currentTarget.longitude), String.valueOf(currentTarget.latitude));
                }
            }

        } else {
            ToastUtils.show(MainActivity.this, R.string.location_failed_tip);
        }
    }

    private void startScanActivity() {
        Intent intent = new Intent(MainActivity.this, ScanActivity.class);
        // Request code 1010 is answered in onActivityResult by reading the codedContent extra.
        startActivityForResult(intent, 1010);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SearchPlaceEvent event) {
        // The event is sticky, so a place picked while this screen was stopped is delivered on the
        // next registration in onResume. Removing it afterwards stops it from being delivered
        // again on every later resume.
        if (event != null) {
            SearchPlaceBean bean = event.getBean();
            //地图移动到新的经纬度
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new com.baidu.mapapi.model.LatLng(bean.getLatitude(), bean.getLongitude())));
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MessageTypeEvent messageTypeEvent) {
        if (messageTypeEvent != null) {
            // Type 1002 closes the drawer, and 1004 shows the message red dot and selects the
            // notice tab. Both are removed once handled, since they are sticky.
            if (messageTypeEvent.getType() == 1002) {
                if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                }
            }
            if (messageTypeEvent.getType() == 1004) {
                notificationType = "notice";
                mTitleMessageRedPoint.setVisibility(View.VISIBLE);
            }
            EventBus.getDefault().removeStickyEvent(messageTypeEvent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PositionEvent event) {
        if (event != null) {
            Intent intent = null;
            // Drawer menu positions 0 to 4 each open a screen; any other position leaves intent
            // null and nothing starts.
            switch (event.getPosition()) {
                case 0:
                    //我的钱包
                    intent = new Intent(MainActivity.this, MyWalletActivity.class);
                    break;
                case 1://我的订单
                    intent = new Intent(MainActivity.this, MyTripsActivity.class);
                    break;
                case 2://推荐好友
                    intent = new Intent(MainActivity.this, InviteFriendsActivity.class);
                    break;
                case 3://帮助
                    intent = new Intent(MainActivity.this, HelpActivity.class);
                    break;
                case 4://设置
                    intent = new Intent(MainActivity.this, SettingsKtActivity.class);
                    break;
            }
            if (intent != null) {
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        super.onMarkerClick(marker);

        // Returns true in every case, so the map does no default marker handling. Only markers
        // carrying extra info react, and in this class only renderNearByVehicles attaches extras;
        // the parking markers from renderParkingResult do nothing when tapped.
        if (getToken().isEmpty()) {
            showLoginGuidance();
        } else if (marker.getExtraInfo() != null) {
            Log.e(TAG6, "点击marker，进入VehicleInformationActivity");
            Intent intent = new Intent(this, ParkingPointActivity.class);
            intent.putExtra("vehicle_parking_id", marker.getExtraInfo().getInt("vehicle_parking_id"));
            intent.putExtra("available_cars", marker.getExtraInfo().getInt("vehicle_parking_available_cars"));
            // Reads currentTarget directly, so a camera position must already be set before a
            // vehicle marker is tapped.
            intent.putExtra("camera_latitude", currentTarget.latitude);
            intent.putExtra("camera_longitude", currentTarget.longitude);
            startActivity(intent);
        }
        return true;
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        super.onMapStatusChangeFinish(mapStatus);

        // Acts only when the base class's statusReason equals 1. It then re-runs the search for
        // the selected mode and checks the service region for the new centre.
        if (statusReason == 1 && presenter != null) {
            if (currentTarget != null) {
                //根据维护当前页面选择的模式请求地图接口
                searchByMode(selectedMode == MODE_RETURN_BIKE ? 0 : 1);

                //请求行政区域是否有效
                presenter.getRegionArea(String.valueOf(currentTarget.longitude), String.valueOf(currentTarget.latitude));
            }
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        super.onMapStatusChange(mapStatus);

        MapStatusUpdateFactory.zoomBy(0.9f, new Point(mMapCenterIv.getLeft(), mMapCenterIv.getTop()));

    }

    private void adjustMapCenterPadding() {
        // The listener runs only after layout, when getHeight is real, and removes itself at once
        // so the padding is set once rather than on every layout pass.
        mMapCenterIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mMapCenterIv.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = mMapCenterIv.getHeight();
                // Bottom padding equal to the measured height moves the image up within the view;
                // with a view that wraps its content, the view grows to twice the height and the
                // image's bottom edge sits on the view's vertical centre.
                mMapCenterIv.setPadding(0, 0, 0, height);
            }
        });
    }

    private void animateMapCenter() {
        // Plays the map-centre animation with a bounce interpolator; it runs after every search
        // callback and when the restore task fires.
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.anim_map_center);
        BounceInterpolator interpolator = new BounceInterpolator();
        rotate.setInterpolator(interpolator);
        mMapCenterIv.startAnimation(rotate);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored. Both branches read extras from data and assume
        // it is not null.
        if (resultCode == RESULT_OK) {
            // 处理扫描结果
            if (requestCode == REQUEST_SCAN_VEHICLE) {
                String vehicleIdentity = data.getStringExtra("vehicle_identity");
                // When the scanner sends no parking_type, 1 is forwarded.
                int parkingType = data.getIntExtra("parking_type", 1); // 获取parkingType，默认为1
                ZapLog.logErrorWithTag(TAG6, "===scan result:=== " + vehicleIdentity);
                //根据扫描结果跳转到vehicle页面
                Intent intent = new Intent(MainActivity.this, VehicleInformationActivity.class);
                intent.putExtra("vehicle_identity", vehicleIdentity);
                intent.putExtra("parking_type", parkingType); // 传递parkingType到目标页面
                startActivity(intent);

            }

            // Code 1010 comes from startScanActivity. The scanned text becomes the vehicle
            // identity, sent with the current camera position.
            if (requestCode == 1010) {
                String codedContent = data.getStringExtra("codedContent");
                Intent intent = new Intent();
                intent.setClass(this, VehicleInformationActivity.class);
                intent.putExtra("camera_latitude", currentTarget.latitude);
                intent.putExtra("camera_longitude", currentTarget.longitude);
                intent.putExtra("vehicle_identity", codedContent);
                startActivity(intent);
            }
        }
    }

    /**
     * Starts true, so only a change from unavailable back to available triggers the refetch in
     * networkReceiver; repeated "available" broadcasts do nothing.
     */
    private boolean networkAvailable = true;

    /**
     * Asks the presenter for the current ride; onDestroy removes it from uiHandler.
     */
    private Runnable ridingDetailTask = new Runnable() {
        @Override
        public void run() {
            if (presenter != null) {
                presenter.queryRidingDetail();
            }
        }
    };

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        super.onReceiveLocation(bdLocation);
        // Only the first fix starts a search and a region check; later fixes are handled by the
        // base class alone. The region check uses the last fix, or the latitude and longitude
        // saved in SpUtils, and sends "" when none is saved.
        if (firstLocation) {
            searchByMode(selectedMode == MODE_RETURN_BIKE ? 0 : 1);
            firstLocation = false;
            String lat;
            String lng;
            if (lastLocation != null) {
                lat = String.valueOf(lastLocation.getLatitude());
                lng = String.valueOf(lastLocation.getLongitude());
            } else {
                lat = SpUtils.getString("latitude", "");
                lng = SpUtils.getString("longitude", "");
            }
            presenter.getRegionArea(lng, lat);
        }
    }

    @Override
    public void locationPermissionDenied() {
        super.locationPermissionDenied();
        // Also sends the user to a dialog that leads to the system settings, because the map
        // cannot centre without location.
        locationRequested = false;
        showGoToSettingsDialog(R.string.location_denied);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first; only with it closed does the activity's
        // normal back handling run.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        if (keyCode == KeyEvent.KEYCODE_BACK && !mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            // With the drawer closed, the back key goes to exit() instead of super.onKeyDown.
            exit();
            handled = false;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Starts at 0, so the first press is always more than 2000 ms after it and only shows the
     * toast.
     */
    private long lastBackPressTime = 0L;

    public void exit() {
        // Example: a press at t=10000 shows the toast and records 10000. A second press at 11500
        // is 1500 ms later, not over 2000, so the activity finishes and the process exits. A press
        // at 12500 instead is 2500 ms later and only shows the toast again with a new timestamp.
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    private void navigateToAuth() {
        // State 1 needs no auth screen. State 2, which also covers a server "3", goes to
        // Step2Activity, and every other value, including -1, 0 and 4, goes to AuthNormalActivity.
        if (userState == 1) {
            return;
        }
        if (userState == 2) {
            startActivity(new Intent(this, Step2Activity.class));
        } else {
            startActivity(new Intent(this, AuthNormalActivity.class));
        }

    }

    //是否已经激活
    private boolean userActivated = false;

    private void showFeedbackDialog() {
        // Reuses the photo-choice dialog with relabelled buttons. The first button opens
        // SuggestionActivity. The second requests the service phone for the last fix or the saved
        // coordinates, and the success callback then opens the contact dialog.
        TakePhotoDialog takePhotoDialog = new TakePhotoDialog(MainActivity.this, new TakePhotoDialog.PhotoChoiceListener() {
            @Override
            public void OnTakePhotoClick() {
                startActivity(new Intent(MainActivity.this, SuggestionActivity.class));
            }

            @Override
            public void OnAlbumClick() {
                String lat;
                String lng;
                if (lastLocation != null) {
                    lat = String.valueOf(lastLocation.getLatitude());
                    lng = String.valueOf(lastLocation.getLongitude());
                } else {
                    lat = SpUtils.getString("latitude", "");
                    lng = SpUtils.getString("longitude", "");
                }
                if (presenter != null) {
                    presenter.getServicePhone(lng, lat);
                }
            }
        });
        takePhotoDialog.setTakePhotoText("我要反馈").setAlbumText("拨打客服电话");
        takePhotoDialog.setCancelable(true);
        takePhotoDialog.setCanceledOnTouchOutside(true);
        takePhotoDialog.show();
    }

    private void showContactDialog() {
        IosStyleDialog dialog = new IosStyleDialog();
        dialog.setCancelText(R.string.cancel);
        dialog.setConfirmText(R.string.confirm);
        // The message is the contact text followed by whatever servicePhone currently holds.
        dialog.setMsg(getResources().getString(R.string.contact_service) + servicePhone);
        dialog.setOnConfirmedListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Without CALL_PHONE granted it only shows a toast and asks for nothing. With it
                // granted, ACTION_CALL places the call directly instead of opening the dialler.
                if (ActivityCompat.checkSelfPermission(MainActivity.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtils.show(MainActivity.this, "需要开启拨打电话的权限");
                } else {
                    //把服务器拿下来的手机号加入进来判断
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + servicePhone);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "main");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        refreshUserInfo();
        if (presenter != null && !getToken().isEmpty()) {
            //检查活动
            presenter.getNewActivities();
            presenter.queryRidingDetail();
            String lat;
            String lng;
            if (lastLocation != null) {
                lat = String.valueOf(lastLocation.getLatitude());
                lng = String.valueOf(lastLocation.getLongitude());
            } else {
                lat = SpUtils.getString("latitude", "");
                lng = SpUtils.getString("longitude", "");
            }
            presenter.getRegionArea(lng, lat);
        }

        // Searches only once a first fix has happened, so before that onReceiveLocation runs the
        // first search.
        if (!firstLocation) {
            searchByMode(selectedMode == MODE_RETURN_BIKE ? 0 : 1);
        }

        // Registering here is when sticky SearchPlaceEvent and MessageTypeEvent posts are
        // delivered; onStop undoes both registrations.
        registerEventBus(this);

        registerReceiver(networkReceiver, createNetworkFilter());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses the loading dialog so it does not outlive the visible screen.
        hideProgress();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void getNearByParkingSuccess(ReturnParkingBean returnParkingBean) {
        renderParkingResult(returnParkingBean);
        //标志搜索完成
        isSearching = false;

        //居中运动恢复原位
        animateMapCenter();
    }

    @Override
    public void getNearByParkingFailed(String msg) {
        ToastUtils.show(this, msg);
        //标志搜索完成
        isSearching = false;

        //居中运动恢复原位

        animateMapCenter();
    }

    @Override
    public void getNearByVehicleSuccess(List<NearByBean> list) {
        // Always redraws, even for an empty or null list, so old markers disappear when nothing is
        // nearby.
        renderNearByVehicles(list);

        //标志搜索完成
        isSearching = false;
        //居中运动恢复原位
        animateMapCenter();
    }

    @Override
    public void getNearByVehicleFailed(String msg) {
        ToastUtils.show(this, msg);

        //标志搜索完成
        isSearching = false;

        //居中运动恢复原位
        animateMapCenter();
    }

    /**
     * -1 before any answer. Server states map as "0"→0, "1"→1, "2" or "3"→2, "4"→4, and other
     * strings leave the value unchanged.
     */
    private int userState = -1;

    @Override
    public void getActivitySuccess(NewActivityBean bean) {
        // A null bean triggers an auth-status request instead, and a bean without a user state
        // hides the banner and clears activityType.
        if (bean != null) {
            activityBean = bean;
            if (bean.getUserState() != null) {
                if ("1".equals(bean.getUserState())) {
                    //审核通过后显示活动
                    userActivated = true;
                    // Hidden first so state "1" with no known activity type ends with no banner;
                    // TOPUP and BONUS turn it back on with their own text.
                    mainTitleTipTv.setVisibility(View.GONE);
                    userState = 1;
                    if ("TOPUP".equals(bean.getActivityType())) {
                        // When the activity name is null, a fixed recharge prompt is shown in its
                        // place.
                        mainTitleTipTv.setText(bean.getActivityName() != null ? bean.getActivityName() : "充值活动正在进行，前往充值吧");
                        activityType = "TOPUP";
                        mainTitleTipTv.setVisibility(View.VISIBLE);
                    } else if ("BONUS".equals(bean.getActivityType())) {
                        mainTitleTipTv.setText("发送福利啦，点击领券");
                        activityType = "BONUS";
                        mainTitleTipTv.setVisibility(View.VISIBLE);
                    } else {
                        activityType = null;
                    }
                } else if ("4".equals(bean.getUserState())) {
                    mainTitleTipTv.setVisibility(View.VISIBLE);
                    userState = 4;
                } else if ("2".equals(bean.getUserState()) || "3".equals(bean.getUserState())) {
                    mainTitleTipTv.setVisibility(View.VISIBLE);
                    if ("2".equals(bean.getUserState())) {
                        //未认证
                        mainTitleTipTv.setText(getResources().getString(R.string.student_auth_main_tv));
                    } else {
                        //认证失败
                        mainTitleTipTv.setText(getResources().getString(R.string.student_auth_failed_main_tv));
                    }
                    userState = 2;
                } else if ("0".equals(bean.getUserState())) {
                    //未认证
                    mainTitleTipTv.setText(getResources().getString(R.string.hint_main_title_tip));
                    mainTitleTipTv.setVisibility(View.VISIBLE);
                    userState = 0;
                }
            } else {
                activityType = null;
                mainTitleTipTv.setVisibility(View.GONE);
            }
        } else {
            activityType = null;
            if (presenter != null) {
                presenter.getAuthStatus();
            }
        }
    }

    @Override
    public void getActivityFailed(String msg) {
    }

    @Override
    public void getRidingDetailSuccess(RidingDetailBean ridingDetail) {
        // toPage 3 opens the ride screen for the returned vehicle and order. toPage 4 shows a
        // confirm dialog that leads to the vehicle screen, and any other value does nothing.
        if (ridingDetail != null) {
            if (ridingDetail.getToPage() == 3) {
                Intent intent = new Intent(this, RidingActivity.class);
                intent.putExtra("vehicle_identity", ridingDetail.getVehicleIdentity());
                intent.putExtra("order_no", ridingDetail.getOrderNo());
                startActivity(intent);
            } else if (ridingDetail.getToPage() == 4) {
                //确认后跳转到车辆信息界面
                showSingleButtonDialog(this, 0, 0, 0, new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = new Intent();
                        intent.setClass(MainActivity.this, VehicleInformationActivity.class);
                        // currentTarget is read when the dialog is confirmed, not when the
                        // callback arrived.
                        intent.putExtra("camera_latitude", MainActivity.this.currentTarget.latitude);
                        intent.putExtra("camera_longitude", MainActivity.this.currentTarget.longitude);
                        intent.putExtra("vehicle_identity", ridingDetail.getVehicleIdentity());
                        MainActivity.this.startActivity(intent);
                    }
                }, getResources().getString(R.string.re_order_init));
            }
        }
    }

    @Override
    public void getRidingDetailFailed(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void startMapCenterGif() {
        // The options are sized from the view, but they are only applied when the view has been
        // measured; with a zero width or height the GIF loads at Glide's default size.
        RequestOptions mapCenterOptions = new RequestOptions()
                .override(mMapCenterIv.getWidth(), mMapCenterIv.getHeight())
                .fitCenter();

        // 检查视图是否已经测量完成，如果未完成则使用默认配置
        if (mMapCenterIv.getWidth() > 0 && mMapCenterIv.getHeight() > 0) {
            Glide.with(this)
                    .load(R.drawable.icon_map_dangqianwz2)
                    .apply(mapCenterOptions)
                    .into(mMapCenterIv);
        } else {
            Glide.with(this)
                    .load(R.drawable.icon_map_dangqianwz2)
                    .into(mMapCenterIv);
        }

        // Schedules the fallback restore; stopMapCenterGif cancels it when the search finishes
        // first.
        uiHandler.postDelayed(mapCenterRestoreTask, MAP_CENTER_DELAY_MS);
    }

    @Override
    public void stopMapCenterGif() {
        // Skipped once the activity is destroyed, because Glide refuses to start a load for a
        // destroyed activity.
        if (!isDestroyed()) {
            Glide.with(this).load(R.drawable.icon_map_dangqianwz).into(mMapCenterIv);
            uiHandler.removeCallbacks(mapCenterRestoreTask);
        }
    }

    Runnable mapCenterRestoreTask = new Runnable() {
        @Override
        public void run() {
            // Puts the static icon back and clears isSearching after MAP_CENTER_DELAY_MS, so a
            // request that never answers cannot block searching for good.
            if (!isDestroyed() && mMapCenterIv != null) {
                mMapCenterIv.clearAnimation();
                animateMapCenter();
                Glide.with(MainActivity.this).load(R.drawable.icon_map_dangqianwz).into(mMapCenterIv);
                isSearching = false;
            }
        }
    };

    @Override
    public void getCouponsSuccess(GetCouponBean bean) {
        if (bean != null) {
            String value;
            String type;
            int denomination = bean.getDenomination();
            // Type 2 is a discount: denomination 85 gives 85/10.0 = "8.5折". Any other type is cash
            // in hundredths: 500 gives 500/100.0 = "5.0元".
            if (bean.getType() == 2) {
                //折扣
                value = String.valueOf(denomination / 10.0) + "折";
                type = "折扣";
            } else {
                value = String.valueOf(denomination / 100.0) + "元";
                type = "现金";
            }
            showSuccessFullDialog(String.format(getString(R.string.get_coupon_dialog), value, type), R.drawable.img_youhuiquan, null);
        }
    }

    @Override
    public void getCouponsFailed(String msg) {
        // Failure reuses the same dialog and image, showing the server message as the text.
        showSuccessFullDialog(msg, R.drawable.img_youhuiquan, null);
    }

    @Override
    public void getRegionAreaSuccess(RegionBean result) {
        // Stored even when null, and in that case the next redraw draws no region.
        regionBean = result;
        if (result == null) {
            ToastUtils.show(this, getResources().getString(R.string.areaNotAvailable));
        }
    }

    @Override
    public void getRegionAreaFailed(String msg) {


    }

    @Override
    public void getServicePhoneSuccess(String phone) {
        // A null answer keeps the previous number, and the dialog is opened either way.
        if (phone != null) {
            servicePhone = phone;
        }

        //打电话
        showContactDialog();

    }

    @Override
    public void getServicePhoneFailed(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void getUserAuthDetailSuccess(NewActivityBean bean) {
        if (bean != null) {
            // Example: state "3" sets userState 2 and the failed-auth text; if the banner is
            // visible, navigateToAuth then opens Step2Activity. State "1" with no activity hides
            // the banner, so no screen opens.
            if ("1".equals(bean.getUserState())) {
                //已经激活了
                userState = 1;
                userActivated = true;
                if (activityType == null) {
                    if (mainTitleTipTv.getVisibility() == View.VISIBLE) {
                        mainTitleTipTv.setVisibility(View.GONE);
                    }
                }
            } else if ("4".equals(bean.getUserState())) {
                userState = 4;
            } else if ("2".equals(bean.getUserState()) || "3".equals(bean.getUserState())) {
                if ("2".equals(bean.getUserState())) {
                    //未认证
                    mainTitleTipTv.setText(getResources().getString(R.string.student_auth_main_tv));
                } else {
                    //认证失败
                    mainTitleTipTv.setText(getResources().getString(R.string.student_auth_failed_main_tv));
                }
                userState = 2;
            } else if ("0".equals(bean.getUserState())) {
                userState = 0;
            }
        }
        if (mainTitleTipTv.getVisibility() == View.VISIBLE) {
            navigateToAuth();
        }
    }

    @Override
    public void getUserAuthDetailFailed(String msg) {

        // A failed lookup still routes by the userState already known, as long as the banner is
        // showing.
        if (mainTitleTipTv.getVisibility() == View.VISIBLE) {
            navigateToAuth();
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
    protected void onStop() {
        super.onStop();
        // These undo the registrations made in onResume; both run on every stop, so each stop must
        // follow a resume.
        unregisterEventBus(this);
        unregisterReceiver(networkReceiver);
        // The message is delayed 200 ms and the drawer closes off-screen; DrawerHandler closes it
        // for any message.
        drawerHandler.sendEmptyMessageDelayed(1, 200);
        hideProgress();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (uiHandler != null) {
            // mapCenterRestoreTask is not removed here, but it checks isDestroyed itself before
            // touching views.
            uiHandler.removeCallbacks(ridingDetailTask);
        }
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        if (baiduMap != null) {
            //设置缩放级别
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14));
        }
    }

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Uses the activity's connectivity service. A missing or unavailable network only
            // clears the flag; the refetch of location, ride detail and notices runs on the first
            // broadcast after connectivity returns.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                // 网络不可用
                ZapLog.logErrorWithTag(TAG6, "===网络不可用了===");
                networkAvailable = false;
            } else {
                if (!networkAvailable) {
                    // 网络变可用
                    networkAvailable = true;
                    ZapLog.logErrorWithTag(TAG6, "===网络变可用了===");
                    //说明开启了网络
                    requestMyLocationUpdates();
                    //恢复了网络，继续查询骑行详情
                    presenter.queryRidingDetail();
                    presenter.getNoticeWarn();
                }
            }
        }
    };

    private IntentFilter createNetworkFilter() {
        // A new filter on each onResume; it listens only for connectivity changes.
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        return filter;
    }

    private void drawParkOverlay(ReturnParkingBean.ParkListBean parkListBean) {
        // Area types other than PNPOLY or CIRCULAR draw nothing.
        if (TextUtils.isEmpty(parkListBean.getGraphType())) {
            return;
        }
        if (TextUtils.equals("PNPOLY", parkListBean.getGraphType())) {
            if (TextUtils.isEmpty(parkListBean.getParkingGps())) {
                return;
            }
            // Points are "longitude,latitude" separated by "|", and LatLng takes latitude first.
            // Example: "120.1,30.2|120.2,30.2|120.2,30.3" gives three vertices, and a segment
            // without a comma is skipped. A non-numeric value throws NumberFormatException from
            // parseDouble.
            String[] gpsList = parkListBean.getParkingGps().split("\\|");
            List<com.baidu.mapapi.model.LatLng> latLngList = new ArrayList<>();
            for (int j = 0; j < gpsList.length; j++) {
                String[] gps = gpsList[j].split(",");
                if (gps.length > 1) {
                    latLngList.add(new com.baidu.mapapi.model.LatLng(Double.parseDouble(gps[1]), Double.parseDouble(gps[0])));
                }
            }
            // The polygon is only drawn once at least three points have parsed. Malformed segments
            // were already dropped, so this counts usable points, not raw segments.
            if (latLngList.size() >= 3) {

                PolygonOptions polygonOptions = new PolygonOptions()
                        .points(latLngList) // 设置多边形的顶点坐标，顺序排列
                        .stroke(new Stroke(2, 0x66F19149))  // 设置线的宽度和颜色
                        .fillColor(0x66FCA36E); // 设置多边形的填充色
                baiduMap.addOverlay(polygonOptions);
            }
        } else if (TextUtils.equals("CIRCULAR", parkListBean.getGraphType())) {
            if (TextUtils.isEmpty(parkListBean.getParkingGps())) {
                return;
            }
            // The first segment is the centre and the second the radius. Example:
            // "120.1,30.2|150.7" centres at latitude 30.2, longitude 120.1 with radius 150,
            // because intValue truncates. A string with a single segment draws nothing.
            String[] gpsList = parkListBean.getParkingGps().split("\\|");
            if (gpsList.length > 1) {
                String[] gps = gpsList[0].split(",");
                com.baidu.mapapi.model.LatLng centerLatLng = new com.baidu.mapapi.model.LatLng(Double.parseDouble(gps[1]), Double.parseDouble(gps[0]));
                CircleOptions circleOptions = new CircleOptions()
                        .center(centerLatLng)
                        .radius(Double.valueOf(gpsList[1]).intValue())  // 设置圆形区域的半径
                        .fillColor(0x66FCA36E) // 设置填充色
                        .stroke(new Stroke(2, 0x66F19149));  // 设置线的宽度和颜色
                baiduMap.addOverlay(circleOptions);

            }
        }

    }


    /**
     * Same parsing rules and colours as drawParkOverlay, applied to a nearby-vehicle point's area.
     */
    private void drawNearByOverlay(NearByBean nearByBean) {
        if (TextUtils.isEmpty(nearByBean.getGraphType())) {
            return;
        }
        if (TextUtils.equals("PNPOLY", nearByBean.getGraphType())) {
            if (TextUtils.isEmpty(nearByBean.getParkingGps())) {
                return;
            }
            String[] gpsList = nearByBean.getParkingGps().split("\\|");
            List<com.baidu.mapapi.model.LatLng> latLngList = new ArrayList<>();
            for (int j = 0; j < gpsList.length; j++) {
                String[] gps = gpsList[j].split(",");
                if (gps.length > 1) {
                    latLngList.add(new com.baidu.mapapi.model.LatLng(Double.parseDouble(gps[1]), Double.parseDouble(gps[0])));
                }
            }
            if (latLngList.size() >= 3) {

                PolygonOptions polygonOptions = new PolygonOptions()
                        .points(latLngList) // 设置多边形的顶点坐标，顺序排列
                        .stroke(new Stroke(2, 0x66F19149))  // 设置线的宽度和颜色
                        .fillColor(0x66FCA36E); // 设置多边形的填充色
                baiduMap.addOverlay(polygonOptions);
            }
        } else if (TextUtils.equals("CIRCULAR", nearByBean.getGraphType())) {
            if (TextUtils.isEmpty(nearByBean.getParkingGps())) {
                return;
            }
            String[] gpsList = nearByBean.getParkingGps().split("\\|");
            if (gpsList.length > 1) {
                String[] gps = gpsList[0].split(",");
                com.baidu.mapapi.model.LatLng centerLatLng = new com.baidu.mapapi.model.LatLng(Double.parseDouble(gps[1]), Double.parseDouble(gps[0]));
                CircleOptions circleOptions = new CircleOptions()
                        .center(centerLatLng)
                        .radius(Double.valueOf(gpsList[1]).intValue())  // 设置圆形区域的半径
                        .fillColor(0x66FCA36E) // 设置填充色
                        .stroke(new Stroke(2, 0x66F19149));  // 设置线的宽度和颜色
                baiduMap.addOverlay(circleOptions);

            }
        }

    }


    /**
     * Same "lng,lat|..." format as the parking areas, but for the stored service region, with a
     * thicker stroke and its own colours. Nothing is drawn while regionBean is null.
     */
    private void drawRegionOverlay() {
        if (regionBean != null) {
            if (TextUtils.isEmpty(regionBean.getGraphType())) {
                return;
            }
            if (TextUtils.equals("PNPOLY", regionBean.getGraphType())) {
                if (TextUtils.isEmpty(regionBean.getRegionGps())) {
                    return;
                }
                String[] gpsList = regionBean.getRegionGps().split("\\|");
                List<com.baidu.mapapi.model.LatLng> latLngList = new ArrayList<>();
                for (int j = 0; j < gpsList.length; j++) {
                    String[] gps = gpsList[j].split(",");
                    if (gps.length > 1) {
                        latLngList.add(new com.baidu.mapapi.model.LatLng(Double.parseDouble(gps[1]), Double.parseDouble(gps[0])));
                    }
                }
                if (latLngList.size() >= 3) {

                    PolygonOptions polygonOptions = new PolygonOptions()
                            .points(latLngList) // 设置多边形的顶点坐标，顺序排列
                            .stroke(new Stroke(3, 0x330C97D6))  // 设置线的宽度和颜色
                            .fillColor(0x331F95D9); // 设置多边形的填充色
                    baiduMap.addOverlay(polygonOptions);
                }
            } else if (TextUtils.equals("CIRCULAR", regionBean.getGraphType())) {
                if (TextUtils.isEmpty(regionBean.getRegionGps())) {
                    return;
                }
                String[] gpsList = regionBean.getRegionGps().split("\\|");
                if (gpsList.length > 1) {
                    String[] gps = gpsList[0].split(",");
                    com.baidu.mapapi.model.LatLng centerLatLng = new com.baidu.mapapi.model.LatLng(Double.parseDouble(gps[1]), Double.parseDouble(gps[0]));
                    CircleOptions circleOptions = new CircleOptions()
                            .center(centerLatLng)
                            .radius(Double.valueOf(gpsList[1]).intValue())  // 设置圆形区域的半径
                            .fillColor(0x331F95D9) // 设置填充色
                            .stroke(new Stroke(3, 0x330C97D6));  // 设置线的宽度和颜色
                    baiduMap.addOverlay(circleOptions);
                }
            }
        }
    }

    /**
     * 渲染还车点的结果
     * 先渲染还车点，再根据index来添加marker
     */
    private void renderParkingResult(ReturnParkingBean returnParkingBean) {

        // A null park list leaves the map as it was, without clearing. Otherwise the order is
        // clear, then region, then every area, then the markers, so the markers are added after
        // all area overlays.
        List<ReturnParkingBean.ParkListBean> parkList = returnParkingBean.getParkList();
        if (parkList != null) {
            baiduMap.clear();
            //无论是否有circular数据，都去绘制服务区

            drawRegionOverlay();

            for (int i = 0; i < parkList.size(); i++) {
                ReturnParkingBean.ParkListBean returnPark = parkList.get(i);
                drawParkOverlay(returnPark);
            }

            for (int i = 0; i < parkList.size(); i++) {
                ReturnParkingBean.ParkListBean parkListBean = parkList.get(i);
                // These "P" markers get no extra info, so onMarkerClick does nothing for them.
                LatLng position = AppUtils.formatGspToLatLng(parkListBean.getCenterGps());
                BitmapDescriptor iconDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_p);
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(position)
                        .icon(iconDescriptor);
                baiduMap.addOverlay(markerOptions);
            }
        }
    }

    private void showAuthGuidance() {
        IosStyleDialog dialog = new IosStyleDialog();
        dialog.setCancelText(R.string.cancel);
        dialog.setConfirmText(R.string.confirm);
        // Users in state 2 see the student-auth text; everyone else sees the general guidance.
        // Confirming runs navigateToAuth.
        dialog.setMsg(userState == 2 ? R.string.student_auth_main_tv : R.string.main_auth_guidance);
        dialog.setOnConfirmedListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                navigateToAuth();
            }
        });
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "auth");
        }
    }

    private void showLoginGuidance() {
        IosStyleDialog dialog = new IosStyleDialog();
        dialog.setCancelText(R.string.cancel);
        dialog.setConfirmText(R.string.confirm);
        // Confirming opens LoginActivity; cancelling leaves the user on the map without a token.
        dialog.setMsg(R.string.main_login_guidance);
        dialog.setOnConfirmedListener(new ConfirmListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent();
                intent.setClass(MainActivity.this, LoginActivity.class);
                startActivity(intent);
            }
        });
        if (!dialog.isAdded()) {
            dialog.show(getSupportFragmentManager(), "login");
        }
    }

    private void renderNearByVehicles(List<NearByBean> list) {
        // Cleared even when the list is null or empty, and the service region is drawn before any
        // point.
        baiduMap.clear();
        //无论是否有circular数据，都去绘制服务区
        drawRegionOverlay();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {

                if (!TextUtils.isEmpty(list.get(i).getGraphType())) {
                    drawNearByOverlay(list.get(i));
                }

            }

            for (int i = 0; i < list.size(); i++) {
                NearByBean parking = list.get(i);

                LatLng latLng = AppUtils.formatGspToLatLng(parking.getCenterGps());
                Bitmap bitmap = createMarkerBitmap(parking.getAvailableCars());
                // zIndex follows list position, so later points stack above earlier ones. The
                // marker image shows the number of available cars, and the extras let
                // onMarkerClick open the parking screen.
                MarkerOptions options = new MarkerOptions()
                        .zIndex(i)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                        .position(latLng);
                options.extraInfo(buildMarkerExtras(parking));
                baiduMap.addOverlay(options);
                bitmap.recycle();
            }
        }
    }

    private Bundle buildMarkerExtras(NearByBean parking) {
        Bundle extraInfo = new Bundle();
        // onMarkerClick reads vehicle_parking_id and vehicle_parking_available_cars from these
        // keys, so renaming them here breaks the marker tap.
        extraInfo.putInt("vehicle_parking_id", parking.getParkingId());
        extraInfo.putString("vehicle_parking_code", parking.getParkingCode());
        extraInfo.putInt("vehicle_parking_available_cars", parking.getAvailableCars());
        extraInfo.putString("vehicle_parking_center_gps", parking.getCenterGps());

        return extraInfo;
    }

    private Bitmap createMarkerBitmap(int availableCars) {
        // Inflated without a parent so it can be measured on its own. UNSPECIFIED specs let it
        // take its natural size, and layout at that size is needed before the drawing cache can be
        // built.
        RelativeLayout layoutView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_parking_point, null);

        TextView availableCarsTv = layoutView.findViewById(R.id.available_cars_tv);

        availableCarsTv.setText(String.valueOf(availableCars));
        TypefaceUtils.setBoldTypeface(availableCarsTv);
        layoutView.setDrawingCacheEnabled(true);
        layoutView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layoutView.layout(0, 0, layoutView.getMeasuredWidth(), layoutView.getMeasuredHeight());
        layoutView.buildDrawingCache();
        // Copies the drawing cache into a separate bitmap, which renderNearByVehicles recycles
        // after adding the marker.
        return Bitmap.createBitmap(layoutView.getDrawingCache());
    }


    private String getToken() {
        // An empty string, the default when no token is saved, is what every login check in this
        // class treats as logged out.
        String token = SpUtils.getString(MyApplication.getApp(), "token", "");
        return token;
    }

    //避免 Handler 内存泄露
    @SuppressLint("HandlerLeak")
    class DrawerHandler extends Handler {

        /**
         * Holds the activity weakly so a delayed message does not keep a finished activity in
         * memory.
         */
        WeakReference<MainActivity> activityWeakReference;

        DrawerHandler(MainActivity activity) {
            activityWeakReference = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            activityWeakReference.get().mDrawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}
