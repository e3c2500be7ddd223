/*
 * Callbacks for order detail and wallet lookups and for the payment itself, each reported through
 * a success and a failed method.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.MyWalletBean;
import com.obralin.bean.OrderDetailBean;

public interface PayOrderView extends ProgressView {
    void getOrderDetailSuccess(OrderDetailBean orderDetailBean);

    void getOrderDetailFailed(String error);

    void getMyWalletFailed(String error);

    void getMyWalletSuccess(MyWalletBean walletBean);

    void payOrderSuccess();

    void payOrderFailed(String error);
}
