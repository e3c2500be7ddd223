/*
 * Drives the deposit screen through four requests: deposit amount, deposit payment order,
 * zhimaAuth and wallet info. Each method shows progress on the view, starts one call on its
 * DealerModelImpl, and an ObjectCallback reports the result to the matching DepositHomeView
 * success or failure method. Every callback, onAuthority included, hides progress, but onAuthority
 * sends no result to the view. The presenter holds only the view and one model instance and keeps
 * no other state between requests.
 */
package com.obralin.presenter2

import com.obralin.base.BaseObjectBean
import com.obralin.bean.DepositAmountBean
import com.obralin.bean.MyWalletBean
import com.obralin.bean.PayResultBean
import com.obralin.callback.ObjectCallback
import com.obralin.dealer.DealerModelImpl
import com.obralin.ui.view2.DepositHomeView

class DepositHomePresenter(depositHomeView: DepositHomeView ) {
    //视图接口
    private val depositHomeView : DepositHomeView = depositHomeView
    //业务接口
    private val dealerModel = DealerModelImpl()

    /**
     *
     * 获取押金金额
     * @param longitude 经度
     * @param latitude  纬度
     *
     */
    fun getDepositAmount(longitude: String,latitude: String){
        depositHomeView.showProgress()
        // longitude and latitude pass through as strings; the presenter does no parsing or
        // checking of them.
        dealerModel.getDepositAmount(longitude,latitude,object : ObjectCallback<DepositAmountBean>(){

            // Here and in getPayDepositOrder the view gets the result before hideProgress runs,
            // whereas getZhimaAuth and getMyWallet hide progress first.
            override fun onSuccessful(depositAmountBean: DepositAmountBean) {
                super.onSuccessful(depositAmountBean)
                depositHomeView.getDepositSuccess(depositAmountBean!!)
                depositHomeView.hideProgress()
            }

            override fun onFailed(errorMsg: String) {
                super.onFailed(errorMsg)
                depositHomeView.getDepositFailed(errorMsg)
                depositHomeView.hideProgress()
            }

            override fun onAuthority() {
                super.onAuthority()
                depositHomeView.hideProgress()
            }

        })
    }

    /**
     * 获取押金支付单支付参数
     * @param longitude    经度
     * @param latitude 纬度
     * @param payChannel 支付渠道
     * @param payType 支付方式
     *
     */
    fun getPayDepositOrder(longitude:String,latitude:String,payChannel:String,payType:Int){
        depositHomeView.showProgress()
        // payChannel and payType go straight to depositRecharge, and the returned PayResultBean
        // reaches readyPayOrderSuccess unchanged.
        dealerModel.depositRecharge(longitude,latitude,payChannel,payType,object : ObjectCallback<PayResultBean>(){
            override fun onSuccessful(payResultBean: PayResultBean) {
                super.onSuccessful(payResultBean)
                depositHomeView.readyPayOrderSuccess(payResultBean!!)
                depositHomeView.hideProgress()
            }

            override fun onFailed(errorMsg: String) {
                super.onFailed(errorMsg)
                depositHomeView.readyPayOrderFailed(errorMsg)
                depositHomeView.hideProgress()
            }

            override fun onAuthority() {
                super.onAuthority()
                depositHomeView.hideProgress()
            }

        })
    }
    
    /**
     * 芝麻分授权验证
     * @param userLng 经度
     * @param userLat 纬度
     *
     */
    fun getZhimaAuth(userLng: String,userLat: String){
        depositHomeView.showProgress()
        dealerModel.zhimaAuth(userLng, userLat,object : ObjectCallback<BaseObjectBean<*>>(){
            override fun onSuccessful(bean: BaseObjectBean<*>?) {
                super.onSuccessful(bean)
                depositHomeView.hideProgress()
                // data is passed on as text: a null bean or null data becomes the string "null"
                // through Kotlin's toString on a nullable value, not a null argument.
                depositHomeView.getZhimaAuthSuccess(bean?.data.toString())
            }

            override fun onFailed(s: String?) {
                super.onFailed(s)
                depositHomeView.hideProgress()
                // s goes to the view as received and may be null.
                depositHomeView.getZhimaAuthFailed(s)
            }

            override fun onAuthority() {
                super.onAuthority()
                depositHomeView.hideProgress()
            }
        })
    }

    /**
     * 获取钱包信息
     *
     */
    fun getMyWallet(){
        depositHomeView.showProgress()
        dealerModel.getMyWallet(object : ObjectCallback<MyWalletBean>(){
            override fun onSuccessful(bean: MyWalletBean?) {
                super.onSuccessful(bean)
                depositHomeView.hideProgress()
                // bean may be null here and is handed to getWalletSuccess as it is.
                depositHomeView.getWalletSuccess(bean)
            }

            override fun onFailed(s: String?) {
                super.onFailed(s)
                depositHomeView.hideProgress()
                depositHomeView.getWalletFailed(s)
            }

            override fun onAuthority() {
                super.onAuthority()
                depositHomeView.hideProgress()
            }

        })
    }
}
