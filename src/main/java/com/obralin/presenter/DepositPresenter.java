/*
 * Connects a payment screen to three server requests: the deposit amount for an order, a deposit
 * payment order, and the wallet summary. Each public method shows the view's progress indicator
 * and starts an asynchronous call on the presenter's own DealerModelImpl. The callback then hands
 * the result to a matching success or failure method on the view before hiding the indicator. The
 * view reference is set once in the constructor and only read afterwards, so the null checks cover
 * a presenter built with a null view.
 */
package com.obralin.presenter;

import com.obralin.bean.DepositAmountBean;
import com.obralin.bean.MyWalletBean;
import com.obralin.bean.PayResultBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.PayView;

public class DepositPresenter {
    private PayView view;
    /**
     * Created per presenter in the constructor, so this presenter shares no model instance with
     * the other presenters.
     */
    private DealerModelImpl api;

    public DepositPresenter(PayView view) {
        this.view = view;
        this.api = new DealerModelImpl();
    }

    /**
     * 获取订金支付金额
     */
    public void getDepositAmount(String orderId, String payType) {
        if (view != null) view.showProgress();

        // Each override calls the base ObjectCallback method first and then updates the view; the
        // view receives the result before the progress indicator is hidden.
        api.getDepositAmount(orderId, payType, new ObjectCallback<DepositAmountBean>() {
            @Override
            public void onSuccessful(DepositAmountBean arg) {
                super.onSuccessful(arg);
                if (view != null) {
                    view.getDepositSuccess(arg);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getDepositFailed(message);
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
     * 支付订金请求订单
     */
    public void getPayDepositOrder(String orderId, String payType, String authCode, int source) {
        if (view != null) view.showProgress();
        // authCode and source are passed to depositRecharge unchanged, along with the order id and
        // pay type. A successful PayResultBean goes to readyPayOrderSuccess.
        api.depositRecharge(orderId, payType, authCode, source, new ObjectCallback<PayResultBean>() {
            @Override
            public void onSuccessful(PayResultBean arg) {
                super.onSuccessful(arg);
                if (view != null) {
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

        // Takes no parameters, so repeated calls issue identical requests, and each call shows the
        // progress indicator again.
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
