/*
 * Replaces the signed-in user's phone number in two steps. First a verification code is requested
 * for the new number; then the number, the code and a sign passed in the launching intent are sent
 * to AccountPresenter. A successful code request starts a 60-second countdown that keeps the send
 * button disabled. The countdown state (counting, countdown, timer, timerTask) is shared between
 * the text watchers, the timer and the presenter callbacks. On success the cached login name is
 * updated, the session is logged out and the screen closes.
 */
package com.obralin.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.application.MyApplication;
import com.obralin.base.BaseActivity;
import com.obralin.callback.SimpleTextWatcher;
import com.obralin.presenter.AccountPresenter;
import com.obralin.ui.view.ChangePhoneView;
import com.obralin.util.ToastUtils;
import com.obralin.widget.CustomEditTextView;
import com.obralin.widget.CustomTextView;

import java.util.Timer;
import java.util.TimerTask;

public class ChangePhoneNumberActivity extends BaseActivity implements ChangePhoneView {

    private static final int REQUEST_CODE = 1001;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.change_phone_number_send_code_tv)
    CustomTextView tvSendCode;
    @BindView(R.id.change_phone_tv)
    CustomEditTextView changePhoneEt;
    @BindView(R.id.change_phone_code_tv)
    CustomEditTextView changePhoneCodeTv;
    @BindView(R.id.tv_change)
    CustomTextView tvChange;
    @BindView(R.id.change_phone_left)
    TextView tvChangePhoneLeft;

    private String newPhone, verifyCode;
    private String changeSign;

    private AccountPresenter presenter;

    /**
     * Seconds left before another code can be requested; reset to 60 each time the countdown
     * starts.
     */
    private int countdown = 60;
    /**
     * True while the countdown runs; guards against starting two timers and keeps the send button
     * off while the number is edited.
     */
    private boolean counting;
    private Timer timer;
    private TimerTask timerTask;


    @Override
    protected void initView() {

        setContentView(R.layout.activity_enter_new_phone_number);
        unbinder = ButterKnife.bind(this);
        tvChange.setBtnEnable(false);
        tvSendCode.setNormalBtnEnable(false);
        // Passed unchanged to changePhone as its third argument; null if the launching intent did
        // not set it.
        changeSign = getIntent().getStringExtra("change_phone_sign");

        initTitle();

    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData() {
        presenter = new AccountPresenter(this);

        changePhoneEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChange(String editable) {
                newPhone = editable;
                // Requires at least 11 characters and no running countdown, so editing the number
                // mid-countdown cannot re-enable sending.
                tvSendCode.setNormalBtnEnable(!counting && editable.length() >= 11);
            }
        });
        changePhoneCodeTv.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChange(String editable) {
                verifyCode = editable;
                // Reads the phone number last stored by the other watcher; for example, an
                // 11-digit number with a 4-digit code enables the change button, while a 3-digit
                // code does not.
                tvChange.setBtnEnable(newPhone != null && newPhone.length() >= 11 && verifyCode.length() >= 4);
            }
        });
    }


    private void initTitle() {
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.phoneNumber);
        mTitleBackIv.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.title_back_iv)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here stops ticks that would otherwise keep posting view updates
        // after the screen is gone.
        stopResendTimer();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.change_phone_number_send_code_tv, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_phone_number_send_code_tv:
                if (!changePhoneEt.getText().toString().trim().isEmpty() && presenter != null) {
                    // The click only sends the request; the countdown starts later in
                    // getVerifyCodeSuccess, so a failed request does not lock the button.
                    presenter.getVerifyCode(changePhoneEt.getText().toString().trim(), true);
                }
                break;
            case R.id.tv_change://确定更改
                if (changePhoneEt.getText().toString().trim().isEmpty() || changePhoneCodeTv.getText().toString().trim().isEmpty()) {
                } else {
                    // Unlike the code request, these values are sent untrimmed.
                    presenter.changePhone(changePhoneEt.getText().toString(), changePhoneCodeTv.getText().toString(), changeSign);
                }
                break;
            default:
                break;
        }
    }

    @SuppressLint("StringFormatInvalid")
    private void updateCountdown(int countdown) {
        // Zero ends the countdown: the timer is stopped and the button is restored to its send
        // label.
        if (countdown <= 0) {
            stopResendTimer();
            tvSendCode.setThemeColorBtnEbable(true);
            tvSendCode.setText(R.string.sendCode);
        } else {
            tvSendCode.setText("已发送（" + countdown + "s）");
            tvSendCode.setThemeColorBtnEbable(false);
        }
    }

    // 开始验证码倒计时
    private void startResendTimer() {
        // Ignoring a second start keeps one timer per countdown.
        if (counting) return;
        // stopResendTimer cancels and nulls both objects, so each new countdown gets a fresh Timer
        // and TimerTask; a cancelled Timer cannot be scheduled again.
        if (timer == null) timer = new Timer();
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    // The task runs on the Timer's background thread, so the decrement and the
                    // view update are posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            countdown--;
                            updateCountdown(countdown);
                        }
                    });
                }
            };
        }
        counting = true;
        countdown = 60;
        // The first tick runs at once, so the label shows 59s immediately and reaches 0 after 59
        // more one-second ticks.
        timer.schedule(timerTask, 0L, 1000);
    }

    // 停止验证码倒计时
    private void stopResendTimer() {
        if (!counting) return;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        counting = false;
    }

    @Override
    public void getVerifyCodeSuccess() {
        startResendTimer();
    }

    @Override
    public void getVerifyCodeFail(String failMsg) {
        ToastUtils.show(ChangePhoneNumberActivity.this, failMsg);
        stopResendTimer();
    }

    @Override
    public void changeSuccess() {
        if (MyApplication.getApp().getCurrentUser() != null
                && MyApplication.getApp().getCurrentUser().getData() != null
                && MyApplication.getApp().getCurrentUser().getData().getUserBase() != null) {
            // Updates the cached login name to the new number before the presenter logs the
            // session out.
            MyApplication.getApp().getCurrentUser().getData().getUserBase().setLoginName(changePhoneEt.getText().toString().trim());
        }
        if (presenter != null) {
            presenter.logout();
        }
        ToastUtils.show(ChangePhoneNumberActivity.this, "更换手机号成功!");
        finish();
    }

    @Override
    public void changeFailed(String failMsg) {
        ToastUtils.show(ChangePhoneNumberActivity.this, failMsg);
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }
}
