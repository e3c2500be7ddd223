/*
 * Serves the vehicle identity screen through a DealerModelImpl created in the constructor.
 * getVehicleIdentity resolves scanned QR text to a vehicle identity, and queryVehicleDetail loads
 * details for a vehicle id. A lookup that succeeds without data is treated as not found, and a
 * string resource is shown through the same error path used for request failures.
 */
package com.obralin.presenter;

import android.content.Context;

import com.obralin.R;
import com.obralin.application.MyApplication;
import com.obralin.base.BaseObjectBean;
import com.obralin.bean.VehicleDetailBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.VehicleIdentityView;

public class VehiclePresenter {
    private String tag = VehiclePresenter.class.getSimpleName();
    private VehicleIdentityView view;
    private DealerModelImpl repository;
    private Context context;

    public VehiclePresenter(VehicleIdentityView view) {
        this.view = view;
        repository = new DealerModelImpl();
    }

    /**
     * When the lookup returns data, this presenter does not hide progress. Only the not-found
     * branch and the failure and authority callbacks hide it, so hiding it after
     * getVehicleIdentitySuccess is left to whatever that view method does.
     */
    public void getVehicleIdentity(String qrCode) {
        if (view != null) {
            view.showProgress();
        }
        repository.queryVehicleNoOrDeviceNo( qrCode,1, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    if (bean.getData() !=null){
                        view.getVehicleIdentitySuccess((String) bean.getData());
                    }else{
                        // The not-found text is read from the app resources via
                        // MyApplication.getApp() rather than from a Context held here.
                        view.showFailedError(MyApplication.getApp().getResources().getString(R.string.vehicle_not_exit));
                        view.hideProgress();
                    }

                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.showFailedError(message);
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

    /**
     * Loads a VehicleDetailBean by vehicle id. Success and failure both inform the view first and
     * hide progress afterwards.
     */
    public void queryVehicleDetail(String vehicleId) {
        if (view != null) {
            view.showProgress();
        }
        repository.getVehicleDetail(vehicleId, new ObjectCallback<VehicleDetailBean>() {
            @Override
            public void onSuccessful(VehicleDetailBean bean) {
                super.onSuccessful(bean);
                if (view != null){
                    view.queryVehicleDetailSuccess(bean);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.queryVehicleDetailFailed(message);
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

    public void onDestroy() {

    }
}
