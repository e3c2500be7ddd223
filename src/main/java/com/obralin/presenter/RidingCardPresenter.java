/*
 * Drives a riding-card purchase screen: it lists cards for a date range, creates a purchase order
 * and reads the wallet, all through one DealerModelImpl. Every request shows the view's progress
 * indicator first and hides it on the success, failure and authority outcomes. Success and failure
 * also report the result or message to the matching view method. A purchase success hands its
 * PayResultBean to readyPayOrderSuccess, the same view method name DepositPresenter uses for its
 * deposit order.
 */
package com.obralin.presenter;

import com.obralin.bean.MyWalletBean;
import com.obralin.bean.PayResultBean;
import com.obralin.bean.RidingCardListBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.RidingCardPayView;

public class RidingCardPresenter {
    private RidingCardPayView view;
    private DealerModelImpl api;

    public RidingCardPresenter(RidingCardPayView view) {
        this.view = view;
        this.api = new DealerModelImpl();
    }

    /**
     * 获取骑行卡
     */
    public void getRidingCard(String minDate, String maxDate, int pageNumber, int pageSize) {
        if (view != null) view.showProgress();
        // minDate and maxDate are forwarded as strings with no parsing or checking here. Page
        // number and size also pass through unchanged.
        api.getRidingCardList(minDate, maxDate, pageNumber, pageSize, new ObjectCallback<RidingCardListBean>() {
            @Override
            public void onSuccessful(RidingCardListBean arg) {
                super.onSuccessful(arg);
                if (view != null) {
                    view.getRidingCardSuccess(arg);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getRidingCardFailed(message);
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
     * 购买骑行卡
     */
    public void buyRidingCard(int ridingCardId, int count) {
        if (view != null) view.showProgress();
        // ridingCardId and count are forwarded without checks, so a zero or negative count reaches
        // the model as it is.
        api.butRidingCard(ridingCardId, count, new ObjectCallback<PayResultBean>() {
            @Override
            public void onSuccessful(PayResultBean arg) {
                super.onSuccessful(arg);
                if (view != null) {
                    // The PayResultBean is handed to the view before the indicator is hidden.
                    view.readyPayOrderSuccess(arg);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.readyPayOrderFailed(message);
                    view.hideProgress();
                }
            }

            // On the authority outcome only the indicator is cleared, and no view result method
            // runs.
            @Override
            public void onAuthority() {
                super.onAuthority();
                view.hideProgress();
            }
        });
    }

    /**
     * 获取我的钱包信息
     */
    public void getMyWalletInfo() {
        if (view != null) view.showProgress();

        // Follows the same wallet flow as DepositPresenter. Unlike OrderPresenter's wallet read,
        // it shows and hides the progress indicator.
        api.getMyWallet(new ObjectCallback<MyWalletBean>() {
            @Override
            public void onSuccessful(MyWalletBean arg) {
                super.onSuccessful(arg);
                if (view != null) {
                    view.getMyWalletSuccess(arg);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getMyWalletFailed(message);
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
