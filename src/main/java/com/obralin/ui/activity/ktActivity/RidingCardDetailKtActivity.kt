/*
 * Shows one riding card's name, free-ride time, region, price and purchase hint from intent
 * extras, and runs its purchase. Tapping the confirm button asks the presenter for the wallet, and
 * that result opens a charge dialog. Choosing a method stores it in payType and asks the presenter
 * to buy; readyPayOrderSuccess later routes on that stored value to wallet completion, WeChat or
 * Alipay. Alipay results come back through payHandler and WeChat results through an EventBus
 * PayResultEvent. Each success path shows a dialog and schedules mJump, which opens the card list
 * two seconds later unless the dialog's confirm runs first.
 */
package com.obralin.ui.activity.ktActivity

import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.alipay.sdk.app.PayTask
import com.obralin.R
import com.obralin.base.BaseActivity
import com.obralin.bean.MyWalletBean
import com.obralin.bean.PayResultBean
import com.obralin.bean.RidingCardListBean
import com.obralin.callback.ConfirmListener
import com.obralin.event.PayResultEvent
import com.obralin.presenter.RidingCardPresenter
import com.obralin.ui.activity.MyRidingCardActivity
import com.obralin.ui.activity.WalletRechargeActivity
import com.obralin.ui.dialog.ChargeDialog
import com.obralin.ui.dialog.TakePhotoDialog
import com.obralin.ui.view.RidingCardPayView
import com.obralin.util.PayResult
import com.obralin.util.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RidingCardDetailKtActivity : BaseActivity(), RidingCardPayView {

    /**
     * Message code that tags Alipay results sent from the payment thread to payHandler;
     * handleMessage ignores any other code.
     */
    private val payResultWhat = 0x0001
    @BindView(R.id.title_back_iv)
    lateinit var mTitleBackIv: TextView
    @BindView(R.id.title_tv)
    lateinit var mTitleTv: TextView
    @BindView(R.id.riding_card_name)
    lateinit var cardName: TextView
    @BindView(R.id.riding_card_timelimit)
    lateinit var timeLimit: TextView
    @BindView(R.id.riding_card_time_region)
    lateinit var regionTv: TextView
    @BindView(R.id.riding_card_money)
    lateinit var cardMoney: TextView
    @BindView(R.id.riding_card_detail_sure_btn)
    lateinit var mBtn: TextView
    @BindView(R.id.buy_hint)
    lateinit var mHint: TextView
    /**
     * The card shown and bought, read from the "extra_info" extra in initData; its price is in
     * hundredths and is compared directly with the wallet balance.
     */
    private lateinit var recordsBean: RidingCardListBean.ListBean.RecordsBean
    private val presenter = RidingCardPresenter(this)
    /**
     * The chosen payment method, kept in a field because readyPayOrderSuccess only receives the
     * order bean and must decide from this value; it acts on 0 (wallet), 3 (WeChat) and 4
     * (Alipay).
     */
    private var payType = 0
    private lateinit var wxapi: IWXAPI
    private lateinit var regionName: String
    /**
     * The no-argument Handler runs on the thread that builds the activity, which is the main
     * thread, so dialogs can be shown in handleMessage. It also carries the delayed mJump.
     */
    private val payHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                payResultWhat -> {
                    // This map is the one returned by PayTask.payV2 in payByAlipay.
                    val result: Map<String, String> = msg.obj as Map<String, String>
                    val payResult = PayResult(result)
                    payResult.getResult()
                    val resultStatus = payResult.getResultStatus()
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("tag", "已经支付")
                        showSingleButtonDialog(this@RidingCardDetailKtActivity, R.drawable.tishi_successful, 0, 0, object : ConfirmListener {
                            override fun onConfirm() {
                                removeCallbacks(mJump)
                                startActivity(Intent(this@RidingCardDetailKtActivity, MyRidingCardActivity::class.java))
                                finish()
                            }

                        }, "支付成功")
                        // Opens the list automatically after two seconds; confirming first removes
                        // this callback so the list is not opened twice.
                        postDelayed(mJump, 2000)
                    } else {
                        Log.e("tag", "支付失败")
                        showSingleButtonDialog(this@RidingCardDetailKtActivity, R.drawable.from_close2, 0, "支付失败", "支付失败，请尝试重新支付")
                    }
                }
                else -> {
                }
            }
        }
    }
    /**
     * Shared delayed jump to the card list. Each confirm handler that follows a post removes it,
     * and onDestroy removes it so it cannot start an activity after this one is gone.
     */
    internal var mJump: Runnable = Runnable {
        startActivity(Intent(this@RidingCardDetailKtActivity, MyRidingCardActivity::class.java))
        finish()
    }

    override fun initView() {
        setContentView(R.layout.activity_ridingcard_detail)
        // Binding must come before initTitle, which writes to the bound views.
        unbinder = ButterKnife.bind(this)
        // Needed to receive WeChat results in onEvent; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
        initTitle()
    }

    private fun initTitle() {
        mTitleBackIv.visibility = View.VISIBLE
        mTitleTv.text = resources.getString(R.string.wallet_riding_card)
        initWxApi()
    }

    override fun initData() {
        // Both extras are required; !! throws if the caller left either one out.
        recordsBean = intent.getParcelableExtra<RidingCardListBean.ListBean.RecordsBean>("extra_info")!!
        regionName = intent.getStringExtra("region_info")!!
        cardName.text = recordsBean.cardName
        val timeLimitString = String.format(resources.getString(R.string.riding_card_time_limit), recordsBean.freeRideTime)
        timeLimit.text = timeLimitString
        regionTv.text = regionName
        // The price is in hundredths, so 1250 is shown as "¥12.50".
        cardMoney.text = "¥" + String.format("%.2f", recordsBean.price / 100.0)
        val hintString = String.format(resources.getString(R.string.ridingcard_detail_hint), recordsBean.validDate, recordsBean.freeRideTime)
        mHint.text = hintString
    }

    @OnClick(R.id.riding_card_detail_sure_btn, R.id.title_back_iv)
    fun handleClick(v: View) {
        when (v.id) {
            R.id.riding_card_detail_sure_btn -> {
                // Buying starts with a wallet lookup; getMyWalletSuccess or getMyWalletFailed
                // continues the flow.
                presenter.getMyWalletInfo()
            }
            R.id.title_back_iv -> finish()
        }
    }

    private fun initWxApi() {
        wxapi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true)
        wxapi.registerApp("WX_APP_ID_PLACEHOLDER")
    }

    /**
     * 支付方式
     */
    private fun showPhotoDialog(id: Int) {
        // The first button (Alipay label) sets 4, the second (WeChat label) sets 3 and the extra
        // button (wallet) sets 0. Each stores payType before calling buyRidingCard so that
        // readyPayOrderSuccess reads the right method.
        val dialog = TakePhotoDialog(this@RidingCardDetailKtActivity, object : TakePhotoDialog.PhotoChoiceListener {
            override fun OnTakePhotoClick() {
                payType = 4
                presenter.buyRidingCard(id, payType)
            }

            override fun OnAlbumClick() {
                payType = 3
                presenter.buyRidingCard(id, payType)
            }
        }).showOtherBtn()
                .setTakePhotoText("支付宝")
                .setAlbumText("微信支付").setOtherText("钱包支付")
        dialog.setOnOtherBtnClickListener(object : TakePhotoDialog.OtherClickListener {
            override fun OnOtherClick() {
                payType = 0
                presenter.buyRidingCard(id, payType)
            }
        })
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * 钱包充值对话框
     */
    private fun showChargeDialog(id: Int, amount: String, isRechargeEnabled: Boolean) {
        val dialog = ChargeDialog(this@RidingCardDetailKtActivity, object : ChargeDialog.ChargeListener {
            override fun OnQbRechargeClick() {
                val intent = Intent(this@RidingCardDetailKtActivity, WalletRechargeActivity::class.java)
                startActivity(intent)
            }

            // The dialog supplies the method code itself; it is stored before the buy call for the
            // same reason.
            override fun OnChargeBtnClick(type: Int) {
                payType = type
                presenter.buyRidingCard(id, payType)
            }
        })
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
        dialog.setQbAmount(amount)
        dialog.setQbRechargeEnabled(isRechargeEnabled)
    }

    private fun payByWx(bean: PayResultBean?) {
        val req = PayReq()
        req.appId = bean?.getAppid()
        req.partnerId = bean?.getPartnerid()
        req.prepayId = bean?.getPrepayid()
        req.nonceStr = bean?.getNoncestr()
        req.timeStamp = bean?.getTimestamp().toString()
        req.packageValue = bean?.getPackageX()
        req.sign = bean?.getSign()
        // The request is sent only when a non-empty prepay id came back; otherwise nothing happens
        // and no dialog is shown.
        if (bean?.getPrepayid() != null && "" != bean?.getPrepayid()) {
            wxapi.sendReq(req)
        }
    }

    private fun payByAlipay(bean: PayResultBean?) {
        // Skipped entirely when the order carries no body.
        if (bean?.getBody() != null) {
            // payV2 blocks until the Alipay flow ends, so it runs on a new thread and hands its
            // result map to payHandler as a payResultWhat message.
            val payRunnable = Runnable {
                val alipay = PayTask(this@RidingCardDetailKtActivity)
                val result = alipay.payV2(bean.getBody(), true)
                Log.i("msp", result.toString())
                val msg = Message()
                msg.what = payResultWhat
                msg.obj = result
                payHandler.sendMessage(msg)
            }
            val payThread = Thread(payRunnable)
            payThread.start()
        }
    }

    @Subscribe
    fun onEvent(event: PayResultEvent?) {
        // Receives WeChat results posted on EventBus. The loading dialog is dismissed for any
        // event, but only SUCCESS shows a dialog; other codes or a null event change nothing else.
        dismissLoadingDialog()
        Log.e("tag", "payment 支付回调onEvent")
        if (event != null) {
            if (event.resultCode == PayResultEvent.SUCCESS) {
                Log.e("tag", "微信支付成功!")
                // Confirming here only finishes; the card list opens only if mJump fires first.
                showSingleButtonDialog(this, R.drawable.tishi_successful, 0, 0, object : ConfirmListener {
                    override fun onConfirm() {
                        payHandler.removeCallbacks(mJump)
                        finish()
                    }
                }, "购买成功")
                payHandler.postDelayed(mJump, 2000)
            }
        }
    }

    override fun getRidingCardSuccess(bean: RidingCardListBean?) {
    }

    override fun getRidingCardFailed(msg: String?) {
    }

    override fun readyPayOrderSuccess(bean: PayResultBean?) {
        // A wallet order is complete once it succeeds, so success is shown at once. Codes 3 and 4
        // still need the third-party payment, and other values do nothing.
        if (payType == 0) {
            showSingleButtonDialog(this, R.drawable.tishi_successful, 0, 0, object : ConfirmListener {
                override fun onConfirm() {
                    payHandler.removeCallbacks(mJump)
                    startActivity(Intent(this@RidingCardDetailKtActivity, MyRidingCardActivity::class.java))
                    finish()
                }
            }, resources.getString(R.string.pay_success))
            payHandler.postDelayed(mJump, 2000)
        } else if (payType == 3) {
            payByWx(bean)
        } else if (payType == 4) {
            payByAlipay(bean)
        }
    }

    override fun readyPayOrderFailed(msg: String?) {
        // Confirming has nothing to do, so the shared no-op listener is passed; msg is shown as
        // the dialog text.
        showSingleButtonDialog(this, 0, 0, 0, NoOpConfirmListener, msg)
    }

    override fun showProgress() {
        showLoadingDialog()
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        // Removes the pending jump before teardown.
        payHandler.removeCallbacks(mJump)
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getMyWalletSuccess(bean: MyWalletBean?) {
        // A null bean opens no dialog.
        if (bean != null) {
            //根据钱包余额不同，弹出不同的充值弹框
            if (bean.getWallet() >= recordsBean.price) {
                showChargeDialog(recordsBean.id, String.format("%.2f", bean.getWallet() / 100.0), false)
            } else {
                showChargeDialog(recordsBean.id, String.format("%.2f", bean.getWallet() / 100.0), true)
            }
        }
    }

    override fun getMyWalletFailed(errorMsg: String?) {
        ToastUtils.show(this, errorMsg)
    }
}
