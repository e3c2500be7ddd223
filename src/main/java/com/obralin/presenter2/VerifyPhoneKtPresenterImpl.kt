/*
 * Drives phone verification: it requests a code for a number and then checks the number against
 * the code that was received. Both methods show progress on the view before calling the dealer
 * model, and they hide it in every callback override they supply. Results and error messages go
 * back through mView.
 */
package com.obralin.presenter2

import com.obralin.base.BaseObjectBean
import com.obralin.bean.CheckPhoneBean
import com.obralin.callback.ObjectCallback
import com.obralin.dealer.DealerModelImpl
import com.obralin.ui.view2.VerifyPhoneKtView

class VerifyPhoneKtPresenterImpl constructor(verifyPhoneView: VerifyPhoneKtView) {
    private val mView: VerifyPhoneKtView  = verifyPhoneView
    private var mDealerModelImpl = DealerModelImpl()
    /**
     * isChangePhone is passed to the model unchanged alongside the phone number.
     */
    fun getVerifyCode(phone: String, isChangePhone: Boolean) {
        mView?.showProgress()
        mDealerModelImpl.getVerifyCode(phone, isChangePhone, object : ObjectCallback<BaseObjectBean<*>>() {
            override fun onSuccessful(baseObjectBean: BaseObjectBean<*>) {
                super.onSuccessful(baseObjectBean)
                mView?.getVerifyCodeSuccess()
                mView?.hideProgress()
            }

            override fun onFailed(errorMsg: String) {
                super.onFailed(errorMsg)
                mView?.getVerifyCodeFail(errorMsg)
                mView?.hideProgress()
            }
        })
    }

    fun verifyPhone(phone: String, code: String) {
        mView?.showProgress()
        mDealerModelImpl.checkPhone(phone, code, object : ObjectCallback<CheckPhoneBean>() {
            // Progress is hidden before the null check, so a null bean still clears the indicator
            // but calls no view method.
            override fun onSuccessful(bean: CheckPhoneBean?) {
                super.onSuccessful(bean)
                mView!!.hideProgress()
                bean?.let {
                    mView!!.checkPhoneSuccess(it)
                }
            }

            // The error message may be null and is passed to checkPhoneFailed as it is.
            override fun onFailed(s: String?) {
                super.onFailed(s)
                mView!!.hideProgress()
                mView!!.checkPhoneFailed(s)
            }

            override fun onAuthority() {
                super.onAuthority()
                mView?.hideProgress()
            }
        })
    }
}
