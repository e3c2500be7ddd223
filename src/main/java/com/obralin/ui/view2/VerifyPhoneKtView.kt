package com.obralin.ui.view2

import com.obralin.base.ProgressView
import com.obralin.bean.CheckPhoneBean

/**
 * Phone verification screen contract. ProgressView supplies the progress methods.
 */
interface VerifyPhoneKtView : ProgressView {
    fun getVerifyCodeSuccess()
    fun getVerifyCodeFail(errorMsg: String)
    fun checkPhoneSuccess(checkPhone: CheckPhoneBean)
    fun checkPhoneFailed(s: String?)
}
