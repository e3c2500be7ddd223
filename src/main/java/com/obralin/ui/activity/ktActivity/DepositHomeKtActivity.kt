package com.obralin.ui.activity.ktActivity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Message
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.alipay.sdk.app.PayTask
import com.obralin.R
import com.obralin.base.BaseActivity
import com.obralin.bean.DepositAmountBean
import com.obralin.bean.MyWalletBean
import com.obralin.bean.PayResultBean
import com.obralin.callback.ConfirmListener
import com.obralin.presenter2.DepositHomePresenter
import com.obralin.ui.activity.MainActivity
import com.obralin.ui.activity.PayDepositActivity
import com.obralin.ui.activity.WalletRechargeActivity
import com.obralin.ui.view2.DepositHomeView
import com.obralin.util.PayResult
import com.obralin.util.SpUtils
import com.obralin.util.ToastUtils

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class DepositHomeKtActivity : BaseActivity(), DepositHomeView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.title_back_iv)
    lateinit var mTitleBackIv: TextView
    @BindView(R.id.title_tv)
    lateinit var mTitleTv: TextView
    @BindView(R.id.depositTv)
    lateinit var depositTv: TextView
    @BindView(R.id.yjcb)
    lateinit var yjCb: CheckBox
    @BindView(R.id.zmcb)
    lateinit var zmCb: CheckBox
    @BindView(R.id.antcredit_cl)
    lateinit var antCreditCl: ConstraintLayout

    /**
     * The presenter gets this activity as its view, and every network result returns through the
     * DepositHomeView overrides below.
     */
    private val mPresenterImpl = DepositHomePresenter(this)
    /**
     * Tags the Message posted from the auth thread, and handleMessage ignores any message with a
     * different what value.
     */
    private val SDK_AUTH_FLAG = 1
    /**
     * Set on every getZhimaAuthSuccess call so onPermissionsGranted can start authorization after
     * the permission dialog without asking the presenter again.
     */
    private var authUrl: String? = null
    val PERMISSION_REQUEST = 1001
    override fun initView() {
        setContentView(R.layout.activity_deposit_home)
        // Binding must come after setContentView, or the lateinit views stay unset and initTitle
        // fails on first access.
        unbinder = ButterKnife.bind(this)
        this.initTitle()
    }

    private fun initTitle() {
        mTitleBackIv.visibility = View.VISIBLE
        mTitleTv.text = this.resources.getString(R.string.toPayDeposit)
    }

    override fun initData() {
        // Missing coordinates fall back to empty strings and are passed through unchanged.
        val longitude = SpUtils.getString("longitude", "")
        val latitude = SpUtils.getString("latitude", "")
        mPresenterImpl.getDepositAmount(longitude, latitude)
        // Setting the other box fires its listener in turn. For example, with yjCb checked,
        // tapping zmCb leaves zmCb true and yjCb false, while unchecking the only checked box
        // leaves both false.
        zmCb.setOnCheckedChangeListener { compoundButton, checked ->
            if (zmCb.isChecked || yjCb.isChecked) {
                zmCb.isChecked = checked
                yjCb.isChecked = !checked
            } else {
                zmCb.isChecked = checked
            }
        }
        yjCb.setOnCheckedChangeListener { compoundButton, checked ->
            if (zmCb.isChecked || yjCb.isChecked) {
                yjCb.isChecked = checked
                zmCb.isChecked = !checked
            } else {
                yjCb.isChecked = checked
            }
        }
    }

    @OnClick(R.id.title_back_iv, R.id.pay_deposit_tv)
    fun handleClick(v: View) {
        when (v.id) {
            R.id.title_back_iv -> {
                finish()
            }
            R.id.pay_deposit_tv -> {
                // zmCb is tested first. If neither box is checked, the tap does nothing.
                if (zmCb.isChecked) {
                    val longitude = SpUtils.getString("longitude", "")
                    val latitude = SpUtils.getString("latitude", "")
                    mPresenterImpl.getZhimaAuth(longitude, latitude)
                } else if (yjCb.isChecked) {
                    startActivity(Intent(this, PayDepositActivity::class.java))
                    finish()
                }
            }


        }
    }

    private fun hasAlipayApplication(): Boolean {
        val manager = packageManager
        val action = "android.intent.action.VIEW"
        val uri = Uri.parse("alipays://")
        val intent = Intent(action)
        intent.data = uri
        val list = manager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
        return list != null && list.size > 0
    }

    private fun hasPermission(): Boolean {
        return EasyPermissions.hasPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
    }


    //    设置权限
    @AfterPermissionGranted(1001)
    fun initPermission() {
        // The result arrives in onPermissionsGranted or onPermissionsDenied, and the rationale
        // string is shown when the system needs it.
        EasyPermissions.requestPermissions(this, this.resources.getString(R.string.permission_zhima_auth), PERMISSION_REQUEST, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
    }

    fun zhimaAuth(url: String?) {
        // payV2 blocks until it returns, so it runs off the main thread, and the result map is
        // handed to mHandler instead of being used here.
        val runnable = Runnable {
            val alipay = PayTask(this@DepositHomeKtActivity)
            val result = alipay.payV2(url, true)
            Log.e("msp", alipay.version)
            Log.i("msp", result.toString())
            val msg = Message()
            msg.what = SDK_AUTH_FLAG
            msg.obj = result
            mHandler.sendMessage(msg)
        }
        val authThread = Thread(runnable)
        authThread.start()
    }

    override fun readyPayOrderSuccess(bean: PayResultBean?) {

    }

    override fun readyPayOrderFailed(errorMsg: String?) {

    }

    override fun getDepositSuccess(depositAmountBean: DepositAmountBean?) {
        // Only a non-null bean with antCredit equal to 0 hides the credit option, so a null bean
        // leaves it visible.
        if (depositAmountBean != null && depositAmountBean.antCredit == 0) {
            antCreditCl.visibility = View.GONE
        } else {
            antCreditCl.visibility = View.VISIBLE
        }
        // depositMoney is divided by 100, so for example 9900 gives 99.0 and then "99.00".
        val formatPrice = String.format("%.2f", depositAmountBean?.let { it.depositMoney / 100.0 })
        val string = this@DepositHomeKtActivity.resources.getString(R.string.pay_deposit_number)
        // The resource string serves as the format pattern, and the price text fills its
        // placeholder.
        val moneyStr = String.format(string, formatPrice)
        depositTv.text = moneyStr
    }

    override fun getDepositFailed(errorMsg: String?) {
        ToastUtils.show(this, errorMsg)
    }

    override fun showProgress() {
        showLoadingDialog()
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun getZhimaAuthSuccess(url: String?) {
        // The URL is stored before branching so the permission path can reuse it later.
        authUrl = url
        if (!hasAlipayApplication()) {
            ToastUtils.show(this, "请先安装支付宝")
        } else if (!hasPermission()) {
            initPermission()
        } else {
            zhimaAuth(url)
        }

    }

    override fun getZhimaAuthFailed(errorMsg: String?) {
        ToastUtils.show(this, errorMsg)
    }

    override fun getWalletSuccess(myWalletBean: MyWalletBean?) {
        // Only zhimaCredit equal to 1 counts as success. On confirm, a wallet above 0 leads to
        // MainActivity, and 0 or less leads to WalletRechargeActivity, and both paths close this
        // screen.
        if (myWalletBean != null && myWalletBean.zhimaCredit == 1) {
            showSingleButtonDialog(this, R.drawable.tishi_successful, 0, 0, object : ConfirmListener {
                override fun onConfirm() {
                    if (myWalletBean.wallet > 0) {
                        val intent = Intent(this@DepositHomeKtActivity, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        val intent = Intent(this@DepositHomeKtActivity, WalletRechargeActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                }
            }, "授权成功")
        } else {
            ToastUtils.show(this, "授权失败")
        }
    }

    override fun getWalletFailed(errorMsg: String?) {
        // Whatever the error, confirming the dialog closes the screen, and errorMsg is not shown.
        showSingleButtonDialog(this, 0, 0, R.string.has_know_text, object : ConfirmListener {
            override fun onConfirm() {
                finish()
            }

        }, this@DepositHomeKtActivity.resources.getString(R.string.get_zhima_auth_failed))
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Both permissions are checked again, because this callback can fire when only some of the
        // requested ones were granted.
        if (hasPermission()) {
            zhimaAuth(authUrl)
        }
    }

    /**
     * Created with the main looper while the activity is constructed, so handleMessage runs on the
     * main thread.
     */
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_AUTH_FLAG) {
                // The map from payV2 is wrapped in PayResult to read its status field.
                val obj = msg.obj as Map<String, String>
                val payResult = PayResult(obj)
                val resultInfo = payResult.result
                val resultStatus = payResult.resultStatus

                // resultStatus 为“9000”代表授权成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Log.e("tag", "已经授权")
                    runOnUiThread {
                        // The wallet query confirms the credit state, and its outcome arrives in
                        // getWalletSuccess or getWalletFailed.
                        mPresenterImpl.getMyWallet()
                    }
                } else {
                    ToastUtils.show(this@DepositHomeKtActivity, "授权失败")
                }
            }
        }
    }
}
