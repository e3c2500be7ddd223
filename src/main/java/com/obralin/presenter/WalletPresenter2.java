/*
 * Serves a wallet and deposit screen by reading the wallet, requesting a deposit refund and
 * fetching the deposit amount, each as one asynchronous DealerModelImpl request. All three follow
 * the same shape: show progress, call the model, then on success or failure pass the bean or
 * message to a matching DepositView method and hide progress. On the authority outcome they only
 * hide progress. unsubscribe forwards to the single model created with this presenter.
 */
package com.obralin.presenter;

import com.obralin.base.BaseObjectBean;
import com.obralin.bean.DepositAmountBean;
import com.obralin.bean.MyWalletBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.DepositView;

public class WalletPresenter2 {
    private DepositView view;
    private DealerModelImpl api;

    public WalletPresenter2(DepositView view) {
        this.view = view;
        api = new DealerModelImpl();
    }

    /**
     * Forwards to the model instance that all three requests in this class go through.
     */
    public void unsubscribe() {
        api.unsubscribe();
    }

    /**
     * 获取我的钱包信息
     */
    public void getMyWalletInfo() {
        if (view != null) view.showProgress();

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

    /**
     * 退还订金
     */
    public void refundDeposit() {
        if (view != null) view.showProgress();
        // Takes no parameters, so the request carries nothing from the screen. The BaseObjectBean
        // from success goes to refundDepositSuccess unchanged.
        api.depositRefund(new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean arg) {
                super.onSuccessful(arg);
                if (view != null) {
                    view.refundDepositSuccess(arg);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.refundDepositFailed(message);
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

    /**
     * 获取订金支付金额
     */
    public void getDepositAmount(String payType, String companyCode) {
        if (view != null) view.showProgress();
        // The two strings go to the model in the order received, payType first and companyCode
        // second. DepositPresenter calls the same model method with an order id first and the pay
        // type second.
        api.getDepositAmount(payType, companyCode, new ObjectCallback<DepositAmountBean>() {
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

            // Only the indicator is cleared here; the view gets no deposit result.
            @Override
            public void onAuthority() {
                super.onAuthority();
                view.hideProgress();
            }
        });
    }
}
