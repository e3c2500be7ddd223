/*
 * Confirms the user's current phone number with an SMS code before moving on to the number-change
 * screen. initView binds the layout and title, and initData fills the phone field from the current
 * user and adds watchers that enable the send and verify buttons by input length. Clicks call the
 * presenter, which answers through the view callbacks. A sent code starts a resend countdown
 * driven by a Timer whose ticks run on the UI thread, and a passed check opens
 * ChangePhoneNumberActivity with the returned sign. mBIfStartTimer guards the timer so that only
 * one countdown runs at a time.
 */
package com.obralin.ui.activity.ktActivity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.obralin.R
import com.obralin.application.MyApplication
import com.obralin.base.BaseActivity
import com.obralin.bean.CheckPhoneBean
import com.obralin.callback.SimpleTextWatcher
import com.obralin.presenter2.VerifyPhoneKtPresenterImpl
import com.obralin.ui.activity.ChangePhoneNumberActivity
import com.obralin.ui.view2.VerifyPhoneKtView
import com.obralin.util.ToastUtils
import com.obralin.widget.CustomEditTextView
import com.obralin.widget.CustomTextView
import java.util.Timer
import java.util.TimerTask

class VerifyPhoneKtActivity : BaseActivity(), VerifyPhoneKtView {
    private var mResendTask: TimerTask? = null
    private val mPresenter = VerifyPhoneKtPresenterImpl(this)
    @BindView(R.id.title_back_iv)
    lateinit var mTitleBackIv: TextView
    @BindView(R.id.title_tv)
    lateinit var mTitleTv: TextView
    @BindView(R.id.change_phone_tv)
    lateinit var changePhoneEt: CustomEditTextView
    @BindView(R.id.change_phone_code_tv)
    lateinit var changePhoneCodeTv: CustomEditTextView
    @BindView(R.id.change_phone_number_send_code_tv)
    lateinit var tvSendCode: CustomTextView
    @BindView(R.id.tv_change)
    lateinit var tvChange: CustomTextView
    @BindView(R.id.change_phone_left)
    lateinit var tvChangePhoneLeft: TextView
    private var mResendTimer: Timer? = null
    /**
     * Reset to 60 on each start and decremented before every refresh, so the first tick shows 59
     * and the 60th tick reaches 0 and ends the countdown.
     */
    private var mStartTime = 60 //起始记时时间
    /**
     * True while a countdown runs; the phone watcher reads it to keep the send button disabled.
     */
    private var mBIfStartTimer = false

    override fun initView() {
        setContentView(R.layout.activity_enter_new_phone_number)
        // Must run before any bound view is touched, or the lateinit fields throw.
        unbinder = ButterKnife.bind(this)
        tvChange.setBtnEnable(false)
        tvSendCode.setNormalBtnEnable(true)
        initTitle()
    }

    private fun initTitle() {
        mTitleBackIv.visibility = android.view.View.VISIBLE
        mTitleTv.setText(R.string.phoneNumber)
        mTitleTv.visibility = android.view.View.VISIBLE
        tvChangePhoneLeft.text = resources.getString(R.string.current_phone_number)
        tvChange.text = resources.getString(R.string.verify)
    }

    override fun initData() {
        val user = MyApplication.getApp().currentUser
        // With no user or no data the field keeps its layout text; only a missing userBase clears
        // it.
        if (user != null && user.data != null) {
            if (user.data.userBase != null) {
                changePhoneEt.setText(user.data.userBase.loginName)
            } else {
                changePhoneEt.setText("")
            }
        }
        changePhoneEt.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChange(s: String) {
                // Needs no running countdown and at least 11 characters, so a 10-character entry
                // leaves the button disabled.
                tvSendCode.setNormalBtnEnable(!mBIfStartTimer && s.length >= 11)
            }
        })
        changePhoneCodeTv.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChange(s: String) {
                // Needs a phone of at least 11 characters and a code of at least 4; this is
                // checked only when the code field changes.
                tvChange.setBtnEnable(changePhoneEt.text.toString().length >= 11 && changePhoneCodeTv.text.toString().length >= 4)
            }
        })
    }

    @OnClick(R.id.title_back_iv)
    fun back() {
        finish()
    }

    @OnClick(R.id.change_phone_number_send_code_tv, R.id.tv_change)
    fun onViewClicked(view: View) {
        when (view.id) {
            R.id.change_phone_number_send_code_tv //获得验证码
            -> {
                // Trimming drops spaces and control characters; a blank field sends no request.
                val phone = changePhoneEt.text!!.toString().trim { it <= ' ' }
                if (phone.isNotEmpty()) {
                    mPresenter.getVerifyCode(phone, false)
                }
            }
            R.id.tv_change -> {
                val phone = changePhoneEt.text!!.toString().trim { it <= ' ' }
                if (phone.isNotEmpty()) {
                    val code = changePhoneCodeTv.text!!.toString().trim { it <= ' ' }
                    if (code.isNotEmpty()) {
                        mPresenter.verifyPhone(changePhoneEt.text.toString(), changePhoneCodeTv.text.toString())
                    }
                }
            }
            else -> {
            }
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun refreshTime(time: Int) {
        // At zero the timer is stopped, and the button is re-enabled with its original label.
        if (time <= 0) {
            stopResendTimer()
            tvSendCode.setThemeColorBtnEbable(true)
            tvSendCode.setText(R.string.sendCode)
        } else {
            tvSendCode.text = "已发送（" + time + "s）"
            tvSendCode.setThemeColorBtnEbable(false)
        }
    }

    private fun startResendTimer() {
        if (!mBIfStartTimer) {
            if (null == mResendTimer) {
                mResendTimer = Timer()
            }
            // stopResendTimer nulls both objects, so each new countdown gets a fresh Timer and
            // task, since cancelled ones cannot be scheduled again.
            if (null == mResendTask) {
                mResendTask = object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on the timer's background thread, so the count and views
                        // are updated on the UI thread.
                        runOnUiThread(object : Runnable {
                            override fun run() {
                                --mStartTime
                                refreshTime(mStartTime)
                            }
                        })
                    }
                }
            }
            // each countdown starts again from the full time
            mStartTime = 60
            mBIfStartTimer = true
            // Zero delay gives the first tick at once, then one tick every 1000 ms.
            mResendTimer?.schedule(mResendTask, 0L, 1000L)
        }
    }

    private fun stopResendTimer() {
        // Does nothing when no countdown runs, so the failure callback and onDestroy can call it
        // at any time.
        if (mBIfStartTimer) {
            if (mResendTimer != null) {
                mResendTimer?.cancel()
                mResendTimer = null
            }
            if (mResendTask != null) {
                mResendTask?.cancel()
                mResendTask = null
            }
            mBIfStartTimer = false
        }
    }

    override fun getVerifyCodeSuccess() {
        startResendTimer()
    }

    override fun getVerifyCodeFail(errorMsg: String) {
        ToastUtils.show(this, errorMsg)
        // A failed request also ends any countdown that is still running.
        stopResendTimer()
    }

    override fun checkPhoneSuccess(checkPhone: CheckPhoneBean) {
        val intent = Intent(this, ChangePhoneNumberActivity::class.java)
        // The next screen reads the sign under this key; finish removes this screen from the back
        // stack.
        intent.putExtra("change_phone_sign", checkPhone.sign)
        startActivity(intent)
        finish()
    }

    override fun checkPhoneFailed(s: String?) {
        ToastUtils.show(this, s)
    }

    override fun showProgress() {
        showLoadingDialog()
    }

    override fun hideProgress() {
        dismissLoadingDialog()
    }

    override fun onDestroy() {
        // Cancels the timer so no further ticks are posted once the screen is destroyed.
        stopResendTimer()
        super.onDestroy()
    }
}
