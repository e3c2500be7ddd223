/*
 * Each deposit-screen request (paying the order, deposit amount, Zhima authorization and wallet)
 * reports back through a success method with a nullable result or a failed method with a nullable
 * message.
 */
package com.obralin.ui.view2

import com.obralin.base.ProgressView
import com.obralin.bean.DepositAmountBean
import com.obralin.bean.MyWalletBean
import com.obralin.bean.PayResultBean

/**
 * Deposit home screen contract. ProgressView supplies the progress methods.
 */
interface DepositHomeView : ProgressView {
    fun readyPayOrderSuccess(bean: PayResultBean?)
    fun readyPayOrderFailed(errorMsg: String?)
    fun getDepositSuccess(depositAmountBean: DepositAmountBean?)
    fun getDepositFailed(errorMsg: String?)
    fun getZhimaAuthSuccess(url: String?)
    fun getZhimaAuthFailed(errorMsg: String?)
    fun getWalletSuccess(myWalletBean: MyWalletBean?)
    fun getWalletFailed(errorMsg: String?)
}
