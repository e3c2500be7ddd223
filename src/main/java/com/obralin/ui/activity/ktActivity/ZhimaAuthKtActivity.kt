/*
 * Reads a payment order string from the launching intent, requests storage and phone-state
 * permissions when they are missing, and passes the string to the Alipay SDK's PayTask on a worker
 * thread. The blocking payV2 result map is posted to mHandler, which shows either a success dialog
 * that closes the activity or a failure toast. initView must run before initData, which reads url.
 */
package com.obralin.ui.activity.ktActivity

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.obralin.R
import com.obralin.base.BaseActivity
import com.obralin.bean.AlipayAuthResult
import com.obralin.callback.ConfirmListener
import com.obralin.util.PayResult
import com.obralin.util.ToastUtils
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class ZhimaAuthKtActivity : BaseActivity() ,EasyPermissions.PermissionCallbacks{
    /**
     * Message what-codes that tell mHandler which kind of result map msg.obj holds.
     */
    private val SDK_ALIPAY_FLAG = 1
    private val SDK_AUTH_FLAG = 2
    private var url = ""
    val PERMISSION_REQUEST = 1001

    override fun initView() {
        // The !! throws if the launching intent has no "url" extra.
        url = intent.getStringExtra("url")!!
    }

    override fun initData() {
        // The permission request does not block, so test runs at once whether or not the
        // permissions are granted.
        if (!hasPermission()){
            initPermission()
        }
        test(url)

    }

    private fun hasPermission(): Boolean {
        return EasyPermissions.hasPermissions(this,"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE")
    }

    /**
     * EasyPermissions calls the method whose annotation matches the request code once all
     * permissions are granted, so 1001 must equal PERMISSION_REQUEST.
     */
    @AfterPermissionGranted(1001)
    fun initPermission(){
        EasyPermissions.requestPermissions(this,resources.getString(R.string.permission_alipay),PERMISSION_REQUEST,"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.READ_PHONE_STATE")
    }

    /**
     * Built with no Looper argument, the Handler binds to the thread constructing the activity, so
     * handleMessage runs on the UI thread, where dialogs and toasts may be shown.
     */
    private val mHandler = object :Handler(){
        override fun handleMessage(msg: Message) {
            when(msg.what){
                SDK_ALIPAY_FLAG ->{
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("tag", "已经支付")
                        showSingleButtonDialog(this@ZhimaAuthKtActivity, R.drawable.ts_cg, 0, 0, object : ConfirmListener {
                            override fun onConfirm() {
                                finish()
                            }}, "支付成功")
                    } else {
                        Log.e("tag", "支付失败")
                        ToastUtils.show(this@ZhimaAuthKtActivity, "支付失败")
                    }
                }
                SDK_AUTH_FLAG ->{
                    val result = AlipayAuthResult(msg.obj as Map<String, String>,true)
                    val resultStatus = result.resultStatus
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(result.resultCode, "200")) {
                        // 判断resultStatus 为9000且result_code为200则代表授权成功
                        showSingleButtonDialog(this@ZhimaAuthKtActivity, R.drawable.ts_cg, 0, 0, object : ConfirmListener {
                            override fun onConfirm() {
                                finish()
                            }}, "授权成功！")
                    } else {
                        ToastUtils.show(this@ZhimaAuthKtActivity, "授权失败")
                    }
                }
            }
        }
    }

    fun test(b: String?) {
        Log.e("tag in ZhimaAuth",b.toString())
        val runnable = Runnable {
            // payV2 blocks until the user leaves the payment screen, so it must not run on the
            // main thread.
            val alipay = PayTask(this)
            val result = alipay.payV2(b, true)
            Log.e("msp", alipay.version)
            Log.i("msp", result.toString())

            val msg = Message()
            msg.what = SDK_ALIPAY_FLAG
            msg.obj = result as Any?
            mHandler.sendMessage(msg)
        }
        // 在子线程中调用支付接口
        Thread(runnable).start()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    /**
     * A denial is ignored, and the payment started in initData goes ahead regardless.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
    }

}
