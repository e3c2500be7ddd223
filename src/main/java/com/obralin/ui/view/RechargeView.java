/*
 * Callbacks for loading recharge info and preparing a pay order, each giving a bean on success or
 * an error string on failure.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.PayResultBean;
import com.obralin.bean.WalletRechargeInfoBean;

public interface RechargeView extends ProgressView {
    void getRechargeInfoSuccess(WalletRechargeInfoBean  walletRechargeInfoBean);

    void getRechargeInfoFailed(String error);

    void readyPayOrderSuccess(PayResultBean payResultBean);

    void readyPayOrderFailed(String error);
}
