/*
 * Callbacks a deposit screen implements for wallet, deposit-amount and refund requests, each
 * through a paired success or failed method.
 */
package com.obralin.ui.view;

import com.obralin.base.BaseObjectBean;
import com.obralin.base.ProgressView;
import com.obralin.bean.DepositAmountBean;
import com.obralin.bean.MyWalletBean;

public interface DepositView extends ProgressView {
    void getMyWalletFailed(String error);

    void getMyWalletSuccess(MyWalletBean walletBean);

    void getDepositFailed(String error);

    void getDepositSuccess(DepositAmountBean depositBean);

    /**
     * Receives the whole response object rather than a value taken from it.
     */
    void refundDepositSuccess(BaseObjectBean baseObjectBean);

    void refundDepositFailed(String error);
}
