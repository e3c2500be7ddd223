/*
 * Callbacks for the riding card list, the wallet and pay-order preparation, each giving a bean on
 * success or an error string on failure.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.MyWalletBean;
import com.obralin.bean.PayResultBean;
import com.obralin.bean.RidingCardListBean;

public interface RidingCardPayView extends ProgressView {
    void getRidingCardSuccess(RidingCardListBean ridingCardListBean);

    void getRidingCardFailed(String error);

    void getMyWalletFailed(String error);

    void getMyWalletSuccess(MyWalletBean walletBean);

    void readyPayOrderSuccess(PayResultBean payResultBean);

    void readyPayOrderFailed(String error);
}
