/*
 * Fetches one page of the user's riding cards for a RidingCardView. The single method shows
 * progress and passes the page number and size straight to DealerModelImpl. Every outcome clears
 * the indicator, and success and failure also hand the list or message to the view.
 */
package com.obralin.presenter;

import com.obralin.bean.MyRidingCardBean;
import com.obralin.callback.ListCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.RidingCardView;

import java.util.List;

public class MyRidingCardPresenter {
    private RidingCardView view;
    private DealerModelImpl api;

    public MyRidingCardPresenter(RidingCardView view) {
        this.view = view;
        this.api = new DealerModelImpl();
    }

    /**
     * Page number and size are not checked here, so any value goes to the model as given.
     */
    public void getMyRidingCard(int pageNumber, int pageSize) {
        if (view != null) view.showProgress();

        api.getUserRidingCard(pageNumber, pageSize, new ListCallback<MyRidingCardBean>() {

            @Override
            public void onSuccessful(List<MyRidingCardBean> arg, String... extra) {
                super.onSuccessful(arg, extra);
                if (view != null) {
                    view.getMyRidingCardSuccess(arg);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getMyRidingCardFailed(message);
                    view.hideProgress();
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                if (view != null) view.hideProgress();
            }
        });
    }
}
