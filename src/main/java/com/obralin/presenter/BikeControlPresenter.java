/*
 * Presenter for the ride-control screen: each public method sends one request through the shared
 * repository and passes the outcome to the RideControlView through an anonymous ObjectCallback.
 * The requests cover order and ride details, returning and temporarily locking the vehicle,
 * lock-state queries and uploads, the search ring, nearby return points and the service phone.
 * Some methods open a progress indicator or the lock/unlock dialog before the request and close it
 * in the callbacks. Each callback calls its base method first or alongside the view call. No
 * result is stored between calls.
 */
package com.obralin.presenter;

import com.obralin.base.BaseObjectBean;
import com.obralin.bean.OrderDetailBean;
import com.obralin.bean.ReturnParkingBean;
import com.obralin.bean.RidingDetailBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.RideControlView;

public class BikeControlPresenter {
    /**
     * May be null; the success and failure handlers check it before calling back, so with no view
     * the request still runs and its result is dropped.
     */
    private RideControlView view;
    /**
     * Created in the constructor and used for every request in this class; results come back only
     * through the callbacks passed to it.
     */
    private DealerModelImpl repository;

    public BikeControlPresenter(RideControlView view) {
        this.view = view;
        this.repository = new DealerModelImpl();
    }

    //用户钱包信息
    public void getMyWalletInfo(String type) {
    }

    //骑行车辆信息
    public void queryVehicleDetail(String vehicleId) {
    }

    //获取提示信息
    public void getNoticeWarn() {
    }

    //订单详情
    public void getOrderDetail(String orderId) {
        // Only the outcome is forwarded here; unlike OrderDetailPresenter.queryOrderDetail, no
        // progress indicator is shown or hidden.
        repository.getOrderDetail(orderId, new ObjectCallback<OrderDetailBean>() {
            @Override
            public void onSuccessful(OrderDetailBean bean) {
                // The base callback runs before the view is notified, on this path and on the
                // others in this class.
                super.onSuccessful(bean);
                if (view != null)
                    view.getOrderDetailSuccess(bean);
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null)
                    view.getOrderDetailFailed(error);
            }

            // Authority responses go only to the base callback; the view gets neither a success
            // nor a failure call for them.
            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }

    //骑行中详情
    public void queryRidingDetail() {
        // queryRidingDetail, queryTempRidingDetail and queryReturnBikeRidingDetail all make the
        // same repository.getRidingDetail call. They differ only in which view methods receive the
        // result and which indicator they close.
        repository.getRidingDetail(new ObjectCallback<RidingDetailBean>() {
            @Override
            public void onSuccessful(RidingDetailBean bean) {
                super.onSuccessful(bean);
                if (view != null)
                    view.getRidingDetailSuccess(bean);
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null)
                    view.getRidingDetailFailed(error);
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }

    //骑行中临时停车详情
    public void queryTempRidingDetail() {
        // The lock/unlock dialog, which lockOrUnlockRetain and returnVehicle in this class open,
        // is dismissed before the result is reported. This happens on success, on failure and on
        // the authority path.
        repository.getRidingDetail(new ObjectCallback<RidingDetailBean>() {
            @Override
            public void onSuccessful(RidingDetailBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.dismissLockUnlockDialog();
                    view.getTempRidingDetailSuccess(bean);

                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null) {
                    view.dismissLockUnlockDialog();
                    view.getTempRidingDetailFailed(error);
                }
            }

            @Override
            public void onAuthority() {
                // Here the dialog is dismissed before the base authority handling runs, and
                // without a null check on the view.
                view.dismissLockUnlockDialog();
                super.onAuthority();
            }
        });
    }

    //骑行中详情
    public void queryReturnBikeRidingDetail() {
        // Progress is shown before the request and hidden in each of the three callbacks, always
        // before the view receives the result.
        if (view != null)
            view.showProgress();
        repository.getRidingDetail(new ObjectCallback<RidingDetailBean>() {
            @Override
            public void onSuccessful(RidingDetailBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.hideProgress();
                    view.getReturnBikeRidingDetailSuccess(bean);
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null) {
                    view.hideProgress();
                    view.getReturnBikeRidingDetailFailed(error);
                }
            }

            @Override
            public void onAuthority() {
                view.hideProgress();
                super.onAuthority();
            }
        });
    }

    //解锁
    public void unlock(String vehicleId, double wait, double lat) {
    }

    //上还车
    public void returnVehicle(String vehicleIdentity, String thirdId, String lng, String lat) {
        // Opens the lock/unlock dialog with argument 1, the same value lockOrUnlockRetain passes
        // when lock is 0.
        if (view != null)
            view.showLockUnlockDialog(1);
        // Success does not dismiss the dialog in this presenter; only the failure and authority
        // paths call dismissLockUnlockDialog.
        repository.returnVehicle(vehicleIdentity, thirdId, lng, lat, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null)
                    view.returnVehicleSuccess();
            }

            // Failures are taken through onFailedDispatch, which carries a code as well as the
            // message, and both go to returnVehicleFailed; onFailed is not overridden, so it keeps
            // its base behaviour.
            @Override
            public void onFailedDispatch(String code, String error) {
                super.onFailedDispatch(code, error);
                if (view != null) {
                    view.dismissLockUnlockDialog();
                    view.returnVehicleFailed(code, error);
                }
            }

            @Override
            public void onAuthority() {
                // The base authority handling runs first, then the dialog is dismissed.
                super.onAuthority();
                view.dismissLockUnlockDialog();
            }
        });
    }

    //获取附近上还车点信息
    public void queryNearReturnParking(String point, String whtcode, String areacode) {
        // The repository takes whtcode before point, so the first two arguments are passed in a
        // different order from this method's own parameters.
        repository.getNearReturnParking(whtcode, point, areacode, new ObjectCallback<ReturnParkingBean>() {
            @Override
            public void onSuccessful(ReturnParkingBean bean) {
                super.onSuccessful(bean);
                if (view != null)
                    view.getNearReturnParkingSuccess(bean);
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null)
                    view.getNearReturnParkingFailed(error);
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }

    //获取路线
    public void queryRoads(String origin, String destination, String strategy) {
    }

    //临锁/解锁
    public void lockOrUnlockRetain(String vehicleIdentity, int lock, String lng, String lat) {
        // lock ^ 1 flips the lowest bit. With lock 0 the dialog gets 1, with lock 1 it gets 0, and
        // with lock 2 it would get 3. The tempLockVehicle call below still receives lock
        // unchanged.
        if (view != null)
            view.showLockUnlockDialog(lock ^ 1);
        repository.tempLockVehicle(vehicleIdentity, lock, lng, lat, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null)
                    view.tempLockOrUnlockSuccess();
            }

            // Only the base handling runs here; the view learns of failures through
            // onFailedDispatch below, which also closes the dialog.
            @Override
            public void onFailed(String error) {
                super.onFailed(error);
            }

            @Override
            public void onFailedDispatch(String code, String error) {
                super.onFailedDispatch(code, error);
                if (view != null) {
                    view.dismissLockUnlockDialog();
                    view.tempLockOrUnlockFailed(code, error);
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                view.dismissLockUnlockDialog();
            }
        });
    }

    //上传蓝牙用户使用锁状态
    public void uploadLockStatue(String vehicleIdentity, int lockingState) {
        // No progress or dialog is shown; the view is told only whether the lockingState upload
        // through the repository succeeded, with the error message on failure.
        repository.uploadBluetoothLockVehicleStatue(vehicleIdentity, lockingState, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null)
                    view.uploadLockStateSuccess();
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null)
                    view.uploadLockStateFailed(error);
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }

    //车辆寻车响铃
    public void openRing(String vehicleIdentity) {
        // Like uploadLockStatue, this runs without any indicator; the view gets a success call or
        // the error message.
        repository.openSearchRing(vehicleIdentity, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null)
                    view.openRingSuccess();
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null)
                    view.openRingFailed(error);
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }

    //获取客服电话
    public void getServicePhone(String vehicleIdentity, String venderId) {
        // Progress shown here is hidden on success, failure and the authority path.
        if (view != null)
            view.showProgress();
        repository.getServicePhone(vehicleIdentity, venderId, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    // The payload is cast to String before hideProgress is called, so a non-String
                    // data value throws ClassCastException and the progress stays visible.
                    view.getServicePhoneSuccess((String) bean.getData());
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null) {
                    view.getServicePhoneFailed(error);
                    view.hideProgress();
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                view.hideProgress();
            }
        });
    }

    //获取车辆当前锁状态
    public void getLockState(String vehicleIdentity, int unLockFlag) {
        // getLockState and getTempLockState send the same repository call with the same arguments.
        // Only the view methods that receive the result differ, and the temp variant also
        // dismisses the lock/unlock dialog.
        repository.getVehicleLockState(vehicleIdentity, unLockFlag, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null)
                    view.getLockStateSuccess();
            }

            // As in returnVehicle, failures arrive with a code through onFailedDispatch, and
            // onFailed keeps its base behaviour.
            @Override
            public void onFailedDispatch(String code, String error) {
                super.onFailedDispatch(code, error);
                if (view != null)
                    view.getLockStateFailed(code, error);
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }

    //获取车辆当前临锁状态
    public void getTempLockState(String vehicleIdentity, int unLockFlag) {
        repository.getVehicleLockState(vehicleIdentity, unLockFlag, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    // The dialog is closed before the result is reported, on both success and
                    // failure; the authority path does not dismiss it.
                    view.dismissLockUnlockDialog();
                    view.getTempLockStateSuccess();
                }
            }

            @Override
            public void onFailedDispatch(String code, String error) {
                super.onFailedDispatch(code, error);
                if (view != null) {
                    view.dismissLockUnlockDialog();
                    view.getTempLockStateFailed(code, error);
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }
}
