/*
 * Callbacks for the ride control screen. They cover riding, temporary-riding and return riding
 * details, lock state checks and uploads, returning the vehicle, temporary lock or unlock,
 * ringing, service phone, nearby return parking and order detail, each as a success or failed
 * pair. A further pair shows and dismisses a lock-unlock dialog.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.OrderDetailBean;
import com.obralin.bean.ReturnParkingBean;
import com.obralin.bean.RidingDetailBean;

public interface RideControlView extends ProgressView {
    void getRidingDetailSuccess(RidingDetailBean ridingDetailBean);

    void getRidingDetailFailed(String error);

    void getLockStateSuccess();

    void getTempLockStateSuccess();

    /**
     * Four failure callbacks take a code string after the message: this one, getLockStateFailed,
     * returnVehicleFailed and tempLockOrUnlockFailed.
     */
    void getTempLockStateFailed(String error,String code);

    void getLockStateFailed(String error,String code);

    void uploadLockStateSuccess();

    void uploadLockStateFailed(String error);

    void returnVehicleSuccess();

    void returnVehicleFailed(String error,String code);

    void tempLockOrUnlockSuccess();

    void tempLockOrUnlockFailed(String error,String code);

    void getServicePhoneSuccess(String phoneNumber);

    void getServicePhoneFailed(String error);

    void getNearReturnParkingSuccess(ReturnParkingBean parkingBean);

    void getNearReturnParkingFailed(String error);

    void openRingSuccess();

    void openRingFailed(String error);

    void getOrderDetailSuccess(OrderDetailBean orderDetailBean);

    void getOrderDetailFailed(String error);

    void getTempRidingDetailSuccess(RidingDetailBean ridingDetailBean);

    void getTempRidingDetailFailed(String error);

    void getReturnBikeRidingDetailSuccess(RidingDetailBean ridingDetailBean);

    void getReturnBikeRidingDetailFailed(String error);

    void showLockUnlockDialog(int type);

    void dismissLockUnlockDialog();

}
