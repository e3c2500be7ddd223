/*
 * Loads one page of coupon detail records for a view: getCouponsDetial shows progress, asks
 * DealerModelImpl for the page, and each callback hides progress before passing the result or
 * error back.
 */
package com.obralin.presenter2

import com.obralin.bean.CouponsDetailBean
import com.obralin.callback.ObjectCallback
import com.obralin.dealer.DealerModelImpl
import com.obralin.ui.view2.CouponsDetailKtView

class CouponsDetailPresenter (couponsDetailBean: CouponsDetailKtView){
    // 视图接口
    var mCouponsDetailBean : CouponsDetailKtView
    // 业务接口
    var mDealerModelImpl = DealerModelImpl()

    init {
        this.mCouponsDetailBean = couponsDetailBean
    }

    /**
     * @param page 页码
     * @param pageSize 一页多少个
     */
    fun getCouponsDetial(page : Int, pageSize : Int){
        // Progress goes up before the request starts; each of the three callbacks hides it again.
        mCouponsDetailBean.showProgress()
        mDealerModelImpl.getUserPromoDetail(page,pageSize,object : ObjectCallback<CouponsDetailBean>(){
            override fun onSuccessful(bean: CouponsDetailBean?) {
                super.onSuccessful(bean)
                mCouponsDetailBean.hideProgress()
                mCouponsDetailBean.getCouponsDetailSuccess(bean)
            }

            override fun onFailed(s: String?) {
                super.onFailed(s)
                mCouponsDetailBean.hideProgress()
                mCouponsDetailBean.getCouponsDetailFailed(s!!)

            }

            // Only progress is hidden here; the view receives neither the success nor the failure
            // call.
            override fun onAuthority() {
                super.onAuthority()
                mCouponsDetailBean.hideProgress()
            }
        })
    }
}
