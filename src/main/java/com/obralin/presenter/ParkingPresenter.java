/*
 * Shows vehicles parked on a road in a ParkingView. queryParkingVehicles shows progress and asks
 * DealerModelImpl for the ParkingDetail of the given road. It then passes the result or the error
 * message to the view before hiding progress.
 */
package com.obralin.presenter;

import com.obralin.bean.ParkingDetail;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.ParkingView;

public class ParkingPresenter {
    private ParkingView view;
    private DealerModelImpl api;

    public ParkingPresenter(ParkingView view) {
        this.view = view;
        api = new DealerModelImpl();
    }

    /**
     * 查询道路名
     *
     * @param provinceId 省代码
     * @param cityId     城市代码
     * @param countyId   地区代码
     */
    public void queryRoads(String provinceId, String cityId, String countyId) {
    }

    /**
     * 查询停放车辆
     *
     * @param roadName 道路名代码
     */
    public void queryParkingVehicles(int roadName) {
        if (view != null) view.showProgress();

        // The int roadName is passed to getParkingDetail unchanged, and a successful ParkingDetail
        // goes to the view as is.
        api.getParkingDetail(roadName, new ObjectCallback<ParkingDetail>() {
            @Override
            public void onSuccessful(ParkingDetail arg) {
                super.onSuccessful(arg);
                if (view != null) {
                    view.getParkingVehicleSuccess(arg);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getParkingVehiclesFailed(message);
                    view.hideProgress();
                }
            }

            // No result method is called on the view here; only the indicator is cleared.
            @Override
            public void onAuthority() {
                super.onAuthority();
                view.hideProgress();
            }
        });
    }
}
