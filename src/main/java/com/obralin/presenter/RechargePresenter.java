/*
 * Supports wallet top-up. getRechargeInfo loads recharge information as a WalletRechargeInfoBean.
 * recharge sends a channel, an amount and a promotions value to get payment parameters, which the
 * view receives as a PayResultBean. Both requests go through a DealerModelImpl created in the
 * constructor and show progress until one of the three callbacks hides it.
 */
package com.obralin.presenter;

import com.obralin.bean.PayResultBean;
import com.obralin.bean.WalletRechargeInfoBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.RechargeView;

public class RechargePresenter {
    private RechargeView view;
    private DealerModelImpl repository;

    public RechargePresenter(RechargeView view) {
        this.view = view;
        repository = new DealerModelImpl();
    }

    public void getRechargeAmount(String channel) {
    }

    /**
     * 钱包充值，获取支付参数
     */
    public void recharge(String channel, long amount, int promotions) {
        if (view != null) {
            view.showProgress();
        }
        repository.walletRecharge(channel, amount, promotions, new ObjectCallback<PayResultBean>() {
            @Override
            public void onSuccessful(PayResultBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    // readyPayOrderSuccess runs before hideProgress here, while getRechargeInfo
                    // hides progress first.
                    view.readyPayOrderSuccess(bean);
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

    public void getRechargeInfo() {
        if (view != null) {
            view.showProgress();
        }
        repository.getRechargeInfo(new ObjectCallback<WalletRechargeInfoBean>() {
            @Override
            public void onSuccessful(WalletRechargeInfoBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.hideProgress();
                    view.getRechargeInfoSuccess(bean);
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.hideProgress();
                    view.getRechargeInfoFailed(message);
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                if (view != null){
                    view.hideProgress();
                }
            }
        });

    }
}
