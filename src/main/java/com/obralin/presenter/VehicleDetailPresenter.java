/*
 * Presenter for the vehicle-detail screen: queryVehicleDetail shows progress on the
 * VehicleDetailView, asks the repository for the vehicle by identity, and in each callback reports
 * the VehicleDetailBean or the error before hiding progress.
 */
package com.obralin.presenter;

import android.content.Context;

import com.obralin.bean.VehicleDetailBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.VehicleDetailView;

public class VehicleDetailPresenter {
    private String tag = VehiclePresenter.class.getSimpleName();
    private VehicleDetailView view;
    private DealerModelImpl repository;
    private Context context;

    public VehicleDetailPresenter(VehicleDetailView view) {
        this.view = view;
        this.repository = new DealerModelImpl();
    }
    //车辆详情
    public void queryVehicleDetail(String vehicleIdentity) {
        if (view != null)
            view.showProgress();
        repository.getVehicleDetail(vehicleIdentity, new ObjectCallback<VehicleDetailBean>() {
            @Override
            public void onSuccessful(VehicleDetailBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    // The result reaches the view before hideProgress, on the failure path as
                    // well; the authority path only hides progress, without a null check.
                    view.queryVehicleDetailSuccess(bean);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null) {
                    view.queryVehicleDetailFailed(error);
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
