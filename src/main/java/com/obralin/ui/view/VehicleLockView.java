/*
 * Callbacks for a vehicle unlock screen. They cover the first-ride check, riding and vehicle
 * detail queries, identity or number lookup, ordering and unlocking, locking, service phone,
 * ringing, region and route queries and user-auth detail, each as a success or failed pair. A
 * further pair shows and dismisses a lock-unlock dialog.
 */
package com.obralin.ui.view;

import com.baidu.mapapi.model.LatLng;
import com.obralin.base.ProgressView;
import com.obralin.bean.NewActivityBean;
import com.obralin.bean.OrderAndUnlockBean;
import com.obralin.bean.RegionBean;
import com.obralin.bean.VehicleDetailBean;

import java.util.List;

public interface VehicleLockView extends ProgressView {
    void checkFirstTimeRidingSuccess(boolean isFirstTime);

    void checkFirstTimeRidingFailed(String error);

    void queryRidingDetailSuccess(VehicleDetailBean vehicleDetailBean);

    void queryRidingDetailFailed(String error);

    void getVehicleIdentityOrVehicleNoSuccess(String vehicleCode, int type);

    void getVehicleIdentityOrVehicleNoFailed(String error);

    void queryVehicleDetailSuccess(VehicleDetailBean vehicleDetailBean);

    void queryVehicleDetailFailed(String error);

    void orderAndUnlockSuccess(OrderAndUnlockBean orderAndUnlockBean);

    /**
     * The code comes first and the error second, the reverse of the two-string failure callbacks
     * in RideControlView.
     */
    void orderAndUnlockFailed(String code, String error);

    void lockScooterSuccess();

    void lockScooterFailed(String error);

    void getServicePhoneSuccess(String phoneNumber);

    void getServicePhoneFailed(String error);

    void openRingSuccess();

    void openRingFailed(String error);

    void queryRegionSuccess(RegionBean regionBean);
    void queryRegionFail(String error);

    /**
     * The route arrives as a list of Baidu map LatLng points, with distance and duration as
     * strings.
     */
    void queryRoadsSuccess(List<LatLng> latsList, String distance, String duration);

    void queryRoadsFail(String error);

    void showLockUnlockDialog(int type);

    void dismissLockUnlockDialog();

    void getUserAuthDetailSuccess(NewActivityBean activityBean);

    void getUserAuthDetailFailed(String error);
}
