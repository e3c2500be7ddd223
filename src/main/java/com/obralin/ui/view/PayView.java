/*
 * Callbacks for deposit and wallet lookups and for preparing a pay order, whose PayResultBean
 * comes back on success; each failure carries an error string.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.DepositAmountBean;
import com.obralin.bean.MyWalletBean;
import com.obralin.bean.PayResultBean;

public interface PayView extends ProgressView {
    void getDepositFailed(String error);

    void getDepositSuccess(DepositAmountBean depositBean);

    void getMyWalletFailed(String error);

    void getMyWalletSuccess(MyWalletBean walletBean);

    void readyPayOrderSuccess(PayResultBean payResultBean);

    void readyPayOrderFailed(String error);
}
