/*
 * Shows one parking point: it reads the parking id, a camera position and an available-car count
 * from the launching intent, centres the map there and asks ParkingPresenter for the point's
 * details and vehicles. Each successful result refills the name and code labels, removes the
 * route, circle and polygon overlays held in the three lists, then draws the area shape, two
 * markers and a walking route, and replaces the vehicle list. The walking route arrives later
 * through routePlanListener and is stored in routeOverlays so the next refresh removes it. Once
 * startIntervalTrack is called, the query repeats every minute until ON_STOP.
 */
package com.obralin.ui.activity;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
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
import com.baidu.mapapi.utils.DistanceUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obralin.R;
import com.obralin.map.overlay.RouteOverlay;
import com.obralin.adapter.ParkingPointAdapter;
import com.obralin.base.MapActivity;
import com.obralin.bean.ParkingDetail;
import com.obralin.presenter.ParkingPresenter;
import com.obralin.ui.view.ParkingView;
import com.obralin.util.ClickUtils;
import com.obralin.util.TypefaceUtils;
import com.obralin.widget.CustomTextView;
import com.trello.lifecycle2.android.lifecycle.AndroidLifecycle;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 泊位详情信息activity
 **/
public class ParkingPointActivity extends MapActivity implements ParkingView{

    /**
     * Log tag used only for the walking route duration message.
     */
    private static final String TAG11 = ParkingPointActivity.class.getSimpleName();

    /**
     * These four values come from intent extras read in readBundle and stay fixed for the life of
     * the screen, so query refreshes never change the marker count or the camera position.
     */
    private int vehicleParkingId;
    private double cameraLatitude;
    private double cameraLongitude;
    private int availableCars;

    @BindView(R.id.title_back_iv)TextView  mTitleBackIv;
    @BindView(R.id.title_tv) TextView mTitleTv;
    @BindView(R.id.parking_point_number_tv) CustomTextView mParkingPointTv;
    @BindView(R.id.distance_away_tv) CustomTextView mDistanceTv;
    @BindView(R.id.walking_time_tv) CustomTextView mWalkingTimeTv;
    @BindView(R.id.parking_point_rv) RecyclerView mRecyclerView;
    @BindView(R.id.parking_point_code_number_tv) TextView parkingPointCodeTv;

    private ParkingPointAdapter parkingPointAdapter;


    private ParkingPresenter parkingVehiclePresenter;
    private RoutePlanSearch routePlanSearch;
    private LifecycleProvider<Lifecycle.Event> lifecycleProvider;

    /**
     * Overlays drawn for the current data, kept so clearOverlays can take them off the map before
     * the next draw.
     */
    private List<Overlay> circleOverlays = new ArrayList<>();
    private List<Overlay> polygonOverlays = new ArrayList<>();
    private List<RouteOverlay> routeOverlays = new ArrayList<>();

    @Override
    protected void readBundle(Bundle bundle){
        // The layout must be set before ButterKnife.bind, or the bound fields would find no views.
        setContentView(R.layout.activity_parking_point);
        unbinder = ButterKnife.bind(this);

        needCenter = false;
        mapView = findViewById(R.id.map);
        // The saved-state bundle is handed to the map view, so it can restore its own state.
        mapView.onCreate(this,bundle);

        initTitle();
        // Missing extras fall back to 0 and 0.0, so a launch without coordinates centres the map
        // and markers at latitude 0, longitude 0.
        vehicleParkingId = getIntent().getIntExtra("vehicle_parking_id", 0);
        cameraLatitude = getIntent().getDoubleExtra("camera_latitude", 0.0);
        cameraLongitude = getIntent().getDoubleExtra("camera_longitude", 0.0);
        availableCars = getIntent().getIntExtra("available_cars", 0);

        //地图初始化
        initMap();
        //recyclerview初始化
        initRecyclerView();
        initRoutePlanSearch();

        // Created last; startIntervalTrack needs this provider, so that method works only after
        // readBundle has run.
        lifecycleProvider = AndroidLifecycle.createLifecycleProvider(this);
    }

    //初始化title
    private void initTitle(){
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.parkingPoint_title);
    }


    //初始化数据
    @Override
    protected void initData(){
        parkingVehiclePresenter = new ParkingPresenter(this);
        // The answer comes back through getParkingVehicleSuccess or getParkingVehiclesFailed.
        parkingVehiclePresenter.queryParkingVehicles(vehicleParkingId);

    }


    //初始化recyclerview
    private void initRecyclerView(){
        parkingPointAdapter = new ParkingPointAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(parkingPointAdapter);
        // Load-more is off because each refresh replaces the whole list.
        parkingPointAdapter.setEnableLoadMore(false);
        parkingPointAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                // Rapid repeated taps are dropped so the vehicle screen is not opened twice.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ParkingDetail.VehicleListBean bean = (ParkingDetail.VehicleListBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.setClass(ParkingPointActivity.this, VehicleInformationActivity.class);
                // currentTarget comes from MapActivity; its coordinates, not the intent's camera
                // position, are passed on.
                intent.putExtra("camera_latitude", currentTarget.latitude);
                intent.putExtra("camera_longitude", currentTarget.longitude);
                // A null identity is sent as an empty string, so the receiving screen always gets
                // a non-null extra.
                intent.putExtra("vehicle_identity", bean.getVehicleIdentity() != null ? bean.getVehicleIdentity() : "");
                startActivity(intent);
            }
        });

        //点击跳转到车辆信息
        parkingPointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                ParkingDetail.VehicleListBean bean = (ParkingDetail.VehicleListBean) adapter.getItem(position);
                // Unlike the child-view click above, a tap on the row itself opens the vehicle
                // screen only when getAvailable() is 1.
                if(bean != null && bean.getAvailable() == 1){
                    Intent intent = new Intent();
                    intent.setClass(ParkingPointActivity.this, VehicleInformationActivity.class);
                    intent.putExtra("camera_latitude", currentTarget.latitude);
                    intent.putExtra("camera_longitude", currentTarget.longitude);
                    intent.putExtra("vehicle_identity", bean.getVehicleIdentity() != null ? bean.getVehicleIdentity():"");
                    startActivity(intent);
                }
            }
        });
    }

    //初始化路线规划
    private void initRoutePlanSearch(){
        routePlanSearch = RoutePlanSearch.newInstance();
        // routePlanListener is a field initialiser, so it is already set when this runs during
        // readBundle.
        routePlanSearch.setOnGetRoutePlanResultListener(routePlanListener);
    }

    @OnClick(R.id.title_back_iv)
    public void back(){
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes any loading dialog from showProgress so it does not stay up while the screen is
        // in the background.
        dismissLoadingDialog();
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        LatLng latLng = new LatLng(cameraLatitude, cameraLongitude);
        // The map is centred at zoom 15 on the intent's camera position, and only when the map
        // object exists.
        if(baiduMap != null){
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng,15f));
        }
    }

    @Override
    protected void onDestroy() {
        if(routePlanSearch != null){
            // The search is released before super.onDestroy so no further route callbacks are
            // requested.
            routePlanSearch.destroy();
        }
        super.onDestroy();
    }

    //开启定时器，1m重新获取一次数据来刷新车辆信息,传入lifecycleProvider来在ON_STOP时期自动取消定时器
    public void startIntervalTrack(){
        // The first tick comes one minute after subscribing, then one per minute; bindUntilEvent
        // disposes the subscription at ON_STOP, so calling again after a restart starts a new
        // timer.
        Observable.interval(1,1, TimeUnit.MINUTES).compose(lifecycleProvider.bindUntilEvent(Lifecycle.Event.ON_STOP))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(tick -> {
            // Ticks are handled on the main thread, and a tick arriving while the activity is
            // finishing or destroyed is ignored.
            if(isDestroyed() || isFinishing()) {
                return;
            }
            parkingVehiclePresenter.queryParkingVehicles(vehicleParkingId);
        });
    }

    //规划线路回调
    OnGetRoutePlanResultListener routePlanListener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
            // Only the first route line is drawn; if none came back, the new overlay is neither
            // added nor stored.
            RouteOverlay overlay = new RouteOverlay(baiduMap);
            if(walkingRouteResult.getRouteLines() != null && walkingRouteResult.getRouteLines().size() > 0){
                Log.e(TAG11, "路线耗时： " + walkingRouteResult.getRouteLines().get(0).getDuration());
                overlay.setData(walkingRouteResult.getRouteLines().get(0));
                overlay.addToMap();
                routeOverlays.add(overlay);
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


    //请求数据成功后的回调
    @Override
    public void getParkingVehicleSuccess(ParkingDetail parkingDetail) {
        if(parkingDetail == null){
            return;
        }

        if(parkingDetail.getParkingInfo() != null){
            // Null name or code values are shown as empty text.
            mParkingPointTv.setText(parkingDetail.getParkingInfo().getParkingName() != null ?
                    parkingDetail.getParkingInfo().getParkingName() : "");
            parkingPointCodeTv.setText(parkingDetail.getParkingInfo().getParkingCode() != null ?
                    parkingDetail.getParkingInfo().getParkingCode() : "");
            //清除所有覆盖物
            clearOverlays();
            //绘制地图上的泊位范围信息
            drawParkingGraph(parkingDetail.getParkingInfo());
            drawParkingInfo(parkingDetail.getParkingInfo());

        }

        // The vehicle list is updated even when parking info is missing.
        if(parkingDetail.getVehicleList() != null && parkingPointAdapter != null){
            parkingPointAdapter.setList(parkingDetail.getVehicleList(), 1);
        }
    }

    //请求数据失败
    @Override
    public void getParkingVehiclesFailed(String errorMsg){

    }

    //清除所有覆盖物
    private void clearOverlays(){
        for(RouteOverlay overLay : routeOverlays){
            // Entries are checked for null before removal, then all three lists are emptied so
            // removed overlays are not removed again.
            if(overLay != null){
                overLay.removeFromMap();
            }
        }

        for(Overlay overLay : circleOverlays){
            if(overLay != null){
                overLay.remove();
            }
        }

        for(Overlay overLay : polygonOverlays){
            if(overLay != null){
                overLay.remove();
            }
        }

        routeOverlays.clear();
        circleOverlays.clear();
        polygonOverlays.clear();
    }


    //绘制地图上标注和从当前位置到泊位的线路
    private void drawParkingInfo(ParkingDetail.ParkingInfoBean bean){
        String latStr = bean.getCenterLat();
        String lonStr = bean.getCenterLon();
        // The current-position marker is always added; the parking marker, route and distance need
        // both centre strings, and a non-numeric string makes parseDouble throw
        // NumberFormatException.
        addMarker(cameraLatitude, cameraLongitude, true);

        if(latStr != null && lonStr != null){
            addMarker(Double.parseDouble(latStr),Double.parseDouble(lonStr), false);
            LatLng start = new LatLng(Double.parseDouble(latStr),Double.parseDouble(lonStr));
            LatLng end = new LatLng(cameraLatitude, cameraLongitude);
            PlanNode fromNode = PlanNode.withLocation(end);
            PlanNode toNode = PlanNode.withLocation(start);
            // The route is asked for from the camera position to the parking centre; the result
            // arrives in onGetWalkingRouteResult.
            routePlanSearch.walkingSearch(new WalkingRoutePlanOption().from(fromNode).to(toNode));

            // DistanceUtil gives metres; for 1234.5 m the km value 1.2345 shows as "1.23", and
            // 1234.5 / 100 = 12.345 shows as "12", so each 100 m counts as one unit of walking
            // time.
            double distance = DistanceUtil.getDistance(end, start);
            BigDecimal decimal = new BigDecimal(distance).divide(new BigDecimal(1000));
            DecimalFormat df1 = new DecimalFormat("0.00");
            DecimalFormat df2 = new DecimalFormat("0");
            String distanceStr = df1.format(decimal);
            String walkTimeStr = df2.format(distance / 100);
            mDistanceTv.setText(distanceStr);
            mWalkingTimeTv.setText(walkTimeStr);
        }
    }

    //添加标注,其中isCurrent表示是不是当前位置的标注
    private void addMarker(double lat, double lon, boolean isCurrent){
        LatLng latLng = new LatLng(lat,lon);

        if(isCurrent){
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_map_dangqianwz);
            MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(bitmapDescriptor);
            baiduMap.addOverlay(markerOptions);
        }else {
            // The count drawn on the marker is the intent's availableCars, not a figure from the
            // query result.
            Bitmap bitmap = createCarCountBitmap(availableCars);
            MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(latLng);
            baiduMap.addOverlay(markerOptions);
        }
    }

    //根据剩余车辆数生成标注上的Bitmap
    private Bitmap createCarCountBitmap(int count){
        // The layout is inflated with no parent so it can be rendered off-screen into a bitmap.
        RelativeLayout markerLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.layout_parking_point, null);
        TextView availableCarsTv = markerLayout.findViewById(R.id.available_cars_tv);
        availableCarsTv.setText(String.valueOf(count));
        TypefaceUtils.setBoldTypeface(availableCarsTv);
        markerLayout.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the layout take its natural size; measure and layout must run
        // before buildDrawingCache, or the cache would have zero size.
        markerLayout.measure(View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));
        markerLayout.layout(0,0,markerLayout.getMeasuredWidth(),markerLayout.getMeasuredHeight());
        markerLayout.buildDrawingCache();
        // The cache belongs to the view, so a separate copy is returned for the marker icon.
        Bitmap bitmap = Bitmap.createBitmap(markerLayout.getDrawingCache());
        return bitmap;
    }


    //绘制地图上标注的泊位图形
    private void drawParkingGraph(ParkingDetail.ParkingInfoBean bean){
        // Only "PNPOLY" and "CIRCULAR" are drawn; an empty or other type draws nothing.
        if(TextUtils.isEmpty(bean.getGraphType())){
            return;
        }

        if(TextUtils.equals("PNPOLY", bean.getGraphType())) {
            if(TextUtils.isEmpty(bean.getParkingGps())){
                return;
            }

            // parkingGps holds "|"-separated "lon,lat" pairs, longitude first;
            // "120.1,30.2|120.2,30.2|120.2,30.3" gives LatLng(30.2,120.1), LatLng(30.2,120.2),
            // LatLng(30.3,120.2).
            String[] strings = bean.getParkingGps().split("\\|");
            List<LatLng> pointsList = new ArrayList<>();

            for(int i = 0;i< strings.length;i++){
                String[] gpsStrings = strings[i].split(",");
                // A segment without a comma is skipped rather than failing.
                if(gpsStrings.length > 1){
                    pointsList.add(new LatLng(Double.parseDouble(gpsStrings[1]),Double.parseDouble(gpsStrings[0])));
                }
            }

            // With fewer than three parsed points no polygon is added.
            if(pointsList.size() < 3){
                return;
            }

            PolygonOptions overlayOptions = new PolygonOptions().points(pointsList)
                    .stroke(new Stroke(2,0x33FF9E55)).fillColor(0x33FEDD30);
            Overlay polygonOverlay = baiduMap.addOverlay(overlayOptions);
            polygonOverlays.add(polygonOverlay);
        } else if(TextUtils.equals("CIRCULAR", bean.getGraphType())) {
            if(TextUtils.isEmpty(bean.getParkingGps())){
                return;
            }

            // The first segment is the "lon,lat" centre and the second the radius;
            // "120.1,30.2|50.9" gives centre LatLng(30.2,120.1) and radius 50, since intValue
            // drops the fraction.
            String[] strings = bean.getParkingGps().split("\\|");
            if(strings.length > 1){
                String[] latLonStr = strings[0].split(",");
                LatLng center = new LatLng(Double.parseDouble(latLonStr[1]),Double.parseDouble(latLonStr[0]));
                CircleOptions overlayOptions = new CircleOptions().center(center)
                        .radius(Double.valueOf(strings[1]).intValue()).fillColor(0x33FEDD30)
                        .stroke(new Stroke(2,0x33FF9E55));
                Overlay circleOverlay = baiduMap.addOverlay(overlayOptions);
                circleOverlays.add(circleOverlay);
            }
        }
    }

    @Override
    public void showProgress() {
        // No dialog is shown for an activity that is finishing or destroyed, since its window may
        // already be gone.
        if(isDestroyed() || isFinishing()) {
            return;
        }
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }
}
