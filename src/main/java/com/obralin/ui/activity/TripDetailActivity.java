/*
 * Shows one trip order: the order number comes from the intent, OrderDetailPresenter fetches the
 * details, and the result fills the distance, duration, cost, vehicle, time and abnormal-order
 * views. The GPS track is drawn on a Baidu map as start and end markers joined by a polyline.
 * readBundle inflates the layout, binds views and creates the map before initData sends the query.
 * getOrderDetailSuccess stores orderDetail and trackPoints, then calls onMapLoaded itself, so
 * drawing doesn't wait only on the map-loaded callback. The pay button and the abnormal-order row
 * open other screens with the order and vehicle numbers.
 */
package com.obralin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.obralin.R;
import com.obralin.base.MapActivity;
import com.obralin.bean.OrderDetailBean;
import com.obralin.presenter.OrderDetailPresenter;
import com.obralin.ui.view.OrderDetailView;
import com.obralin.util.AppUtils;
import com.obralin.util.DateUtils;
import com.obralin.util.ToastUtils;
import com.obralin.widget.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class TripDetailActivity extends MapActivity implements OrderDetailView,
        EasyPermissions.PermissionCallbacks{

    public static final String TAG14 = TripDetailActivity.class.getSimpleName();
    /**
     * Only this request code gets the location-denied toast in onPermissionsDenied.
     */
    private static final int REQUEST_LOCATION_PERMISSION2 = 2001;
    private static final int REQUEST_CODE_OTHER = 1001;
    private String[] locationPermissions2 = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.trip_order_no)
    CustomTextView orderNo;
    @BindView(R.id.trip_detail_distance_tv)
    CustomTextView distanceTv;
    @BindView(R.id.trip_detail_time_tv)
    CustomTextView orderTime;
    @BindView(R.id.payTv)
    CustomTextView mActuallyPayTv;
    @BindView(R.id.needPayTv)
    CustomTextView mNeedPayTv;
    @BindView(R.id.trap_cost)
    TextView tripCostTv;
    @BindView(R.id.trip_detail_costs_tv)
    CustomTextView orderCosts;
    @BindView(R.id.trip_vehicle_no)
    CustomTextView vehicleNoTv;
    @BindView(R.id.trip_rent_start_time)
    CustomTextView startTimeTv;
    @BindView(R.id.trip_rent_end_time)
    CustomTextView endTimeTv;
    @BindView(R.id.abnormal_order_rl)
    RelativeLayout abnormalOrderRl;
    @BindView(R.id.abnormal_order_statue)
    CustomTextView abnormalOrderTv;
    @BindView(R.id.refundTv)
    CustomTextView mRefundTv;

    private OrderDetailPresenter orderDetailPresenter;
    private OrderDetailBean orderDetail;
    /**
     * Starts empty, so onMapLoaded run before the details arrive draws nothing.
     */
    private List<String> trackPoints = new ArrayList<>();

    private String tripOrderNo;
    //                      ***************  Activity生命周期 *********************
    @Override
    protected void readBundle(Bundle bundle) {
        super.readBundle(bundle);
        setContentView(R.layout.activity_trip_detail);
        unbinder =  ButterKnife.bind(this);
        initTitle();
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(this, bundle);
        initMap();
        // Read after the views are set up; a missing "order_no" extra leaves this null, and then
        // initData sends no query.
        tripOrderNo = getIntent().getStringExtra("order_no");
    }

    @Override
    protected void initData() {
        orderDetailPresenter =  new OrderDetailPresenter(this);
        if(tripOrderNo != null)
            orderDetailPresenter.queryOrderDetail(tripOrderNo);
    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.trip_detail_title);
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        if(trackPoints != null){
            List<LatLng> list =  new ArrayList<>();
            // With two or more points, the first gets the start marker, the last the end marker,
            // and a polyline runs through all of them in order; the camera then centres on the
            // first point at zoom 19.
            if (trackPoints.size() > 1){
                for (int i = 0 ; i<trackPoints.size() ; i++){
                    String bdGPS = trackPoints.get(i);
                    if (i == 0){
                        addMarker(bdGPS, true);
                    }else if (i == (trackPoints.size()-1)){
                        addMarker(bdGPS, false);
                    }
                    // Each point is split as "longitude,latitude", so index 1 goes first into
                    // LatLng: "116.40,39.91" becomes LatLng(39.91, 116.40). A point with no comma
                    // makes lon_lat[1] throw.
                    String lon_lat[] = bdGPS.split(",");
                    list.add(new LatLng(Double.parseDouble(lon_lat[1]), Double.parseDouble(lon_lat[0])));
                }

                OverlayOptions overlayOptions = new PolylineOptions()
                        .width(10).color((getResources().getColor(R.color.map_road_color))).points(list);
                baiduMap.addOverlay(overlayOptions);
                LatLng latLng = AppUtils.formatGspToLatLng(trackPoints.get(0));
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(latLng, 19));
            }else if (trackPoints.size() == 1){
                String bdGPS = trackPoints.get(0);
                addMarker(bdGPS, true);
                baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(AppUtils.formatGspToLatLng(bdGPS), 19));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The toast is shown only for the location request code, but the settings dialog opens for
        // any request whose permissions are permanently denied.
        if(requestCode == REQUEST_LOCATION_PERMISSION2){
            ToastUtils.show(this, R.string.location_denied);
        }
        if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)){
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    /**
     * showStartMap true picks the start icon and false the end icon; a null point adds no marker.
     */
    private void addMarker(String bdGPS, boolean showStartMap) {
        if (bdGPS != null){
            LatLng latLng = AppUtils.formatGspToLatLng(bdGPS);
            BitmapDescriptor bitmapIcon = BitmapDescriptorFactory
                    .fromResource(!showStartMap ? R.drawable.icon_map_end:R.drawable.icon_map_start);
            OverlayOptions overlayOptions= new MarkerOptions().position(latLng)
                    .icon(bitmapIcon);
            baiduMap.addOverlay(overlayOptions);
        }
    }


    @OnClick({R.id.title_back_iv})
    public void back() {
        finish();
    }


    @Override
    public void finish() {
        super.finish();
    }

    //             *********************** 点击事件 *********************
    @OnClick({R.id.needPayTv, R.id.abnormal_order_rl})
    public void handleViewClick(View view) {
        switch (view.getId()){
            case R.id.needPayTv:
                // Passes the order and vehicle numbers to the payment screen and closes this one,
                // so going back from payment doesn't return here.
                if(orderDetail != null && orderDetail.getOrder() != null){
                    Intent intent = new Intent(this, ReadyToPayActivity.class);
                    intent.putExtra("order_no", orderDetail.getOrder().getOrderNo());
                    intent.putExtra("vehicle_no", orderDetail.getOrder().getVehicleNo());
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.abnormal_order_rl:
                // orderDetail is only assigned when getOrder() is non-null, so the getOrder()
                // calls below have an order to read.
                if(orderDetail != null){
                    Intent intent = new Intent();
                    intent.setClass(this, FeedbackActivity.class);
                    intent.putExtra("vehicle_no", orderDetail.getOrder().getVehicleNo());
                    intent.putExtra("order_no", orderDetail.getOrder().getOrderNo());
                    // The "order_paid" extra is added, as false, only for unpaid orders; paid
                    // orders send no such extra.
                    if(orderDetail.getOrder().getIsPaid() != 1){
                        intent.putExtra("order_paid", false);
                    }
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //          **************************** MapActivity ******************************
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
    }

    @Override
    public void getOrderDetailSuccess(OrderDetailBean orderDetailBean) {
        if(orderDetailBean != null && orderDetailBean.getOrder() != null){
            orderDetail = orderDetailBean;
            OrderDetailBean.OrderBean orderBean = orderDetailBean.getOrder();
            orderNo.setText((orderBean.getOrderNo() != null) ? orderBean.getOrderNo() : "");
            // Mileage is divided by 1000 and shown with two decimals, for example 12340 gives
            // "12.34".
            double distance = (double)orderBean.getMileage() /1000;
            distanceTv.setText(String.format("%.2f", distance));
            orderTime.setText(String.valueOf(orderBean.getDuration()));
            // Money values are divided by 100 and shown with one decimal, for example 1250 gives
            // "¥12.5". A paid order shows the discount from freeAmount and the actually paid sum
            // and hides the pay button. Any other isPaid value shows the amount owed and the pay
            // button.
            if(orderBean.getIsPaid() ==1){
                mActuallyPayTv.setText(getResources().getString(R.string.actually_pay));
                tripCostTv.setText(getResources().getString(R.string.youhui_title) + "¥" +
                        String.format("%.1f", (double)orderBean.getFreeAmount()/100));
                orderCosts.setText("¥" + String.format("%.1f", (double)orderBean.getActuallyPaid()/100));
                mNeedPayTv.setVisibility(View.GONE);
            }else{
                mActuallyPayTv.setText(getResources().getString(R.string.need_pay_title));
                tripCostTv.setText(getResources().getString(R.string.trip_need_cost));
                orderCosts.setText("¥" + String.format("%.1f", (double)orderBean.getAmount()/100));
                mNeedPayTv.setVisibility(View.VISIBLE);
            }
            vehicleNoTv.setText(orderBean.getVehicleNo());
            startTimeTv.setText(DateUtils.longToDataString(orderBean.getGmtCollect(), "yyyy-MM-dd HH:mm:ss"));
            endTimeTv.setText(DateUtils.longToDataString(orderBean.getGmtReturn(), "yyyy-MM-dd HH:mm:ss"));

            // The abnormal row is visible either way; the refund label shows only when an abnormal
            // record exists and its type is above 0.
            if(orderDetailBean.getOrderAbnormal() == null){
                abnormalOrderRl.setVisibility(View.VISIBLE);
                mRefundTv.setVisibility(View.GONE);
            }else{
                abnormalOrderRl.setVisibility(View.VISIBLE);
                // Only states 1 and 2 set a status text; any other state leaves the text as it
                // was.
                if(orderDetailBean.getOrderAbnormal().getState() == 1){
                    abnormalOrderTv.setText(getResources().getString(R.string.trip_abnormal_order_handling));
                }else if(orderDetailBean.getOrderAbnormal().getState() == 2){
                    abnormalOrderTv.setText(getResources().getString(R.string.trip_abnormal_order_handled));
                }
                if(orderDetailBean.getOrderAbnormal().getType() > 0){
                    mRefundTv.setVisibility(View.VISIBLE);
                }else{
                    mRefundTv.setVisibility(View.GONE);
                }
            }

            // Stores the track before drawing, since onMapLoaded reads trackPoints.
            trackPoints = orderDetailBean.getBdGpsTrack();
            onMapLoaded();
        }
    }

    @Override
    public void getOrderDetailFailed(String message) {
        // On failure only a toast appears; the views keep what the layout gave them, and
        // orderDetail stays null, so both click targets do nothing.
        ToastUtils.show(this, message);
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }
}
