/*
 * Callbacks for the home map screen. They report results for activity, service phone, coupon,
 * nearby vehicle, nearby parking, region area, riding detail and user-auth requests, each as a
 * success or failed pair. Two more methods start and stop an animation at the map center.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.GetCouponBean;
import com.obralin.bean.NearByBean;
import com.obralin.bean.NewActivityBean;
import com.obralin.bean.RegionBean;
import com.obralin.bean.ReturnParkingBean;
import com.obralin.bean.RidingDetailBean;

import java.util.List;

public interface HomeMapView extends ProgressView {
    void startMapCenterGif();

    void stopMapCenterGif();

    void getActivitySuccess(NewActivityBean activityBean);

    void getActivityFailed(String error);

    void getServicePhoneSuccess(String phoneNumber);

    void getServicePhoneFailed(String error);

    void getCouponsSuccess(GetCouponBean getCouponBean);

    void getCouponsFailed(String error);

    void getNearByVehicleSuccess(List<NearByBean> list);

    void getNearByVehicleFailed(String error);

    void getNearByParkingSuccess(ReturnParkingBean parkingBean);

    void getNearByParkingFailed(String error);

    void getRegionAreaSuccess(RegionBean regionBean);

    void getRegionAreaFailed(String error);

    void getRidingDetailSuccess(RidingDetailBean ridingDetailBean);

    void getRidingDetailFailed(String error);

    /**
     * Delivers the same bean type as getActivitySuccess.
     */
    void getUserAuthDetailSuccess(NewActivityBean activityBean);

    void getUserAuthDetailFailed(String error);

}
