/*
 * Backs an order payment screen: it loads order details, reads the wallet and submits payment,
 * each through one DealerModelImpl held for the presenter's life. The detail and payment requests
 * show a progress indicator and clear it on every outcome. The wallet read never touches the
 * indicator. unsubscribe forwards to the model's unsubscribe.
 */
package com.obralin.presenter;

import com.obralin.base.BaseObjectBean;
import com.obralin.bean.MyWalletBean;
import com.obralin.bean.OrderDetailBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.PayOrderView;

public class OrderPresenter {
    private PayOrderView view;
    private DealerModelImpl api;

    public OrderPresenter(PayOrderView view) {
        this.view = view;
        api = new DealerModelImpl();
    }

    /**
     * Delegates to the single model instance that every request in this presenter goes through.
     */
    public void unsubscribe() {
        api.unsubscribe();
    }

    /**
     * 获取订单详情
     *
     * @param orderId 订单代码
     */
    public void queryOrderDetail(String orderId) {
        if (view != null) view.showProgress();
        // The order id is passed through unchanged, and success gives the view an OrderDetailBean.
        api.getOrderDetail(orderId, new ObjectCallback<OrderDetailBean>() {
            @Override
            public void onSuccessful(OrderDetailBean arg) {
                super.onSuccessful(arg);
                if (view != null) {
                    view.getOrderDetailSuccess(arg);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getOrderDetailFailed(message);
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
        // There is no showProgress here and no hideProgress in any outcome, so the indicator state
        // is left to the other requests.
        api.getMyWallet(new ObjectCallback<MyWalletBean>() {
            @Override
            public void onSuccessful(MyWalletBean arg) {
                super.onSuccessful(arg);
                if (view != null) view.getMyWalletSuccess(arg);
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) view.getMyWalletFailed(message);
            }

            // Only the base handling runs; the view is told nothing on this outcome.
            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }

    /**
     * 支付订金请求订单
     *
     * @param payType 购买状态
     */
    public void payOrder(String companyCode, String payPwd, int payType) {
        // payType is an int here, whereas the deposit presenters pass pay types as strings.
        if (view != null) view.showProgress();
        // the model takes the two string arguments in reverse order
        api.payOrder(payPwd, companyCode, payType, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean arg) {
                super.onSuccessful(arg);
                if (view != null) {
                    // The BaseObjectBean from success is not forwarded, because payOrderSuccess
                    // takes no argument, so nothing from the response reaches the view.
                    view.payOrderSuccess();
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.payOrderFailed(message);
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
