/*
 * Loads paged trip records into a TripsView through DealerModelImpl. The progress indicator is
 * shown only for the first page, and later pages load without it. Every outcome hides the
 * indicator, so it is cleared even after a request that never showed it.
 */
package com.obralin.presenter;

import com.obralin.bean.MyTripBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.TripsView;

public class MyTripPresenter {
    private TripsView view;
    private DealerModelImpl api;

    public MyTripPresenter(TripsView view) {
        this.view = view;
        this.api = new DealerModelImpl();
    }

    /**
     * 获取全部订单信息
     */
    public void getOrderList(int pageIndex, int pageSize) {
        // the progress indicator is only shown when loading the first page
        if (view != null && pageIndex <= 1) view.showProgress();

        // pageIndex reaches the model exactly as given. Page 0 and page 1 both count as a first
        // page for the indicator, yet reach the model as different values.
        api.getMyTrips(pageIndex, pageSize, new ObjectCallback<MyTripBean>() {

            @Override
            public void onSuccessful(MyTripBean arg) {
                super.onSuccessful(arg);
                // Here the indicator is hidden before the view gets the trips, the reverse of the
                // other presenters. As a result, the view's handler runs with progress already
                // gone.
                if (view != null) {
                    view.hideProgress();
                    view.getMyTripsSuccess(arg);
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.hideProgress();
                    view.getMyTripsFailed(message);
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                if (view != null) view.hideProgress();
            }
        });
    }


    /**
     * 获取统计信息
     */
    public void getStatistics() {

    }
}
