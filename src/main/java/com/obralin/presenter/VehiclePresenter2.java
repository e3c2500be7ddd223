/*
 * Connects the vehicle screen's VehicleLockView to DealerModelImpl. Each request method shows a
 * progress indicator or lock dialog, starts an asynchronous model call and receives the result in
 * an anonymous ObjectCallback. Every overridden callback first runs the base ObjectCallback
 * behaviour through super, then forwards the bean or error to the view and, on most paths, hides
 * the indicator it showed. The only shared state is the view and model pair set in the
 * constructor, and no method depends on another having run first.
 */
package com.obralin.presenter;

import com.obralin.R;
import com.obralin.application.MyApplication;
import com.obralin.base.BaseObjectBean;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.VehicleLockView;

/**
 * 主界面解锁
 * @ClassName VehiclePresenter2
 */
public class VehiclePresenter2 {
    /**
     * Receives every result; most callbacks check it for null first, so a result that arrives with
     * no view is dropped.
     */
    private VehicleLockView view;
    /**
     * Created once in the constructor and used for every request.
     */
    private DealerModelImpl model;

    public VehiclePresenter2(VehicleLockView view) {
        this.view = view;
        if (this.model == null) {
            this.model = new DealerModelImpl();
        }
    }

    public void queryRidingDetail() {

    }

    /**
     * Progress is shown before the request and hidden in each of the three handled outcomes. On
     * success the bean reaches the view before hideProgress runs.
     */
    public void queryVehicleDetail(String vehicleIdentity) {
        if (this.view != null) this.view.showProgress();
        this.model.getVehicleDetail(vehicleIdentity, new com.obralin.callback.ObjectCallback<com.obralin.bean.VehicleDetailBean>() {
            @Override
            public void onSuccessful(com.obralin.bean.VehicleDetailBean bean) {
                super.onSuccessful(bean);
                if (VehiclePresenter2.this.view != null) {
                    VehiclePresenter2.this.view.queryVehicleDetailSuccess(bean);
                    VehiclePresenter2.this.view.hideProgress();
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (VehiclePresenter2.this.view != null) {
                    VehiclePresenter2.this.view.queryVehicleDetailFailed(error);
                    VehiclePresenter2.this.view.hideProgress();
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                view.hideProgress();
            }
        });
    }

    public void queryRoads(String start, String end, String adCode) {

    }

    /**
     * The lock dialog opens before the order request and stays open on success. Only the
     * dispatch-failure and authority paths here dismiss it; plain onFailed is not overridden and
     * is left to ObjectCallback's own handling.
     */
    public void orderAndUnlock(String vehicleIdentity, String lng, String lat) {
        if (this.view != null) {
            this.view.showLockUnlockDialog(0);
        }
        this.model.rentVehicle(vehicleIdentity, lat, lng, new com.obralin.callback.ObjectCallback<com.obralin.bean.OrderAndUnlockBean>() {
            @Override
            public void onSuccessful(com.obralin.bean.OrderAndUnlockBean bean) {
                super.onSuccessful(bean);
                if (VehiclePresenter2.this.view != null)
                    VehiclePresenter2.this.view.orderAndUnlockSuccess(bean);
            }

            @Override
            public void onFailedDispatch(String failedCode, String message) {
                super.onFailedDispatch(failedCode, message);
                if (VehiclePresenter2.this.view != null) {
                    VehiclePresenter2.this.view.orderAndUnlockFailed(failedCode, message);
                    VehiclePresenter2.this.view.dismissLockUnlockDialog();
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                view.dismissLockUnlockDialog();
            }
        });
    }


    /**
     * Starts the vehicle's search ring without showing progress. Success and failure go to the
     * view, and onAuthority only runs the base handling.
     */
    public void openRing(String vehicleIdentity) {
        this.model.openSearchRing(vehicleIdentity, new com.obralin.callback.ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (VehiclePresenter2.this.view != null)
                    VehiclePresenter2.this.view.openRingSuccess();
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (VehiclePresenter2.this.view != null)
                    VehiclePresenter2.this.view.openRingFailed(error);
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }

    public void queryRegion(String location) {

    }

    /**
     * Both failure kinds are reported through lockScooterFailed; for a dispatch failure only the
     * message is passed, so its code is dropped.
     */
    public void getLockState(String vehicleIdentity, int lockState) {
        this.model.getVehicleLockState(vehicleIdentity, lockState, new com.obralin.callback.ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (VehiclePresenter2.this.view != null) {
                    VehiclePresenter2.this.view.lockScooterSuccess();
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (VehiclePresenter2.this.view != null)
                    VehiclePresenter2.this.view.lockScooterFailed(error);
            }

            @Override
            public void onFailedDispatch(String failedCode, String message) {
                super.onFailedDispatch(failedCode, message);
                if (VehiclePresenter2.this.view != null)
                    VehiclePresenter2.this.view.lockScooterFailed(message);
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }

    /**
     * vehicleNoOrDeviceNo selects the lookup type on the server and is passed back to the view
     * with the result, so the view knows which kind of number it received.
     */
    public void getVehicleIdentityOrVehicleNo(String vehicleNumber, int vehicleNoOrDeviceNo) {
        this.model.queryVehicleNoOrDeviceNo(vehicleNumber, vehicleNoOrDeviceNo, new com.obralin.callback.ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (VehiclePresenter2.this.view != null) {
                    // Null data counts as a failure and is reported with the vehicle_no_incorrect
                    // string. Non-null data must be a String, or the cast throws.
                    if (bean.getData() != null) {
                        VehiclePresenter2.this.view.getVehicleIdentityOrVehicleNoSuccess((String) bean.getData(), vehicleNoOrDeviceNo);
                    } else {
                        VehiclePresenter2.this.view.getVehicleIdentityOrVehicleNoFailed(MyApplication.getApp().getResources().getString(R.string.vehicle_no_incorrect));
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (VehiclePresenter2.this.view != null)
                    VehiclePresenter2.this.view.getVehicleIdentityOrVehicleNoFailed(error);
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }

    /**
     * Success calls the view before hideProgress. The data is cast to String, so a null phone
     * reaches the view as null.
     */
    public void getServicePhone(String lng, String lat) {
        if (this.view != null)
            this.view.showProgress();
        this.model.getServicePhone(lng, lat, new com.obralin.callback.ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (VehiclePresenter2.this.view != null) {
                    view.getServicePhoneSuccess((String) bean.getData());
                    view.hideProgress();
                }

            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (VehiclePresenter2.this.view != null) {
                    VehiclePresenter2.this.view.getServicePhoneFailed(error);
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

    public void getUserAuthInfo() {
        if (this.view != null) view.showProgress();
        this.model.getUserAuthDetail(new com.obralin.callback.ObjectCallback<com.obralin.bean.NewActivityBean>() {
            @Override
            public void onSuccessful(com.obralin.bean.NewActivityBean bean) {
                super.onSuccessful(bean);
                if (VehiclePresenter2.this.view != null) {
                    view.getUserAuthDetailSuccess(bean);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (VehiclePresenter2.this.view != null) {
                    // On failure the progress is hidden before the error is reported, the reverse
                    // of the order on success.
                    view.hideProgress();
                    view.getUserAuthDetailFailed(error);
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                if (VehiclePresenter2.this.view != null) view.hideProgress();
            }
        });
    }

    public void checkFirstTimeRiding() {
        if (this.view != null) {
            view.showProgress();
        }
        this.model.checkIsFirstRent(new com.obralin.callback.ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (VehiclePresenter2.this.view != null) {
                    // Only data equal to the string "1" counts as a first ride. "1" gives true,
                    // while "0", null data, a null bean or a non-string value such as the number 1
                    // gives false.
                    if (bean != null && "1".equals(bean.getData()))
                        view.checkFirstTimeRidingSuccess(true);
                    else view.checkFirstTimeRidingSuccess(false);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (VehiclePresenter2.this.view != null) {
                    view.checkFirstTimeRidingFailed(error);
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
}
