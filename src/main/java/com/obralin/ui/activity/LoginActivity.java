/*
 * Phone-number login screen with SMS verification codes. Text watchers copy the three inputs into
 * fields and enable the code and login buttons, clicks hand the trimmed inputs to LoginPresenter,
 * and the presenter reports back through the LoginView callbacks. A successful code request starts
 * a one-second Timer countdown that relabels the code button until it reaches zero, and a failed
 * request stops it. A successful login stores the user in the application object and in shared
 * preferences, then opens an authentication screen or the main screen. Click paths check the
 * presenter for null, since it only exists once initData has run.
 */
package com.obralin.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obralin.R;
import com.obralin.application.MyApplication;
import com.obralin.base.BaseActivity;
import com.obralin.bean.UserBean;
import com.obralin.callback.SimpleTextWatcher;
import com.obralin.presenter.LoginPresenter;
import com.obralin.ui.view.LoginView;
import com.obralin.util.SpUtils;
import com.obralin.util.ToastUtils;
import com.obralin.widget.CustomEditTextView;
import com.obralin.widget.CustomTextView;

import java.util.Timer;
import java.util.TimerTask;

public class LoginActivity extends BaseActivity implements LoginView {


    private static final String TAG5 = "==LoginActivity==";
    private static final int REQUEST_CODE_CHECK = 1002;
    @BindView(R.id.phone_number_et)
    EditText mPhoneNumberEt;
    @BindView(R.id.login_get_code_btn)
    CustomTextView tvLoginGetCode;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_user_iv)
    ImageView mBackImg;
    @BindView(R.id.title_img)
    ImageView titImg;
    @BindView(R.id.tv_login)
    CustomTextView tvLogin;
    @BindView(R.id.et_login_verify_code)
    CustomEditTextView etVerifyCode;
    @BindView(R.id.et_invalid_code)
    CustomEditTextView etInvalidCode;
    @BindView(R.id.login_cb_invalid_code)
    CheckBox boxInvalid;

    /**
     * Requested from initData under REQUEST_PERMISSIONS_CODE; the result callback only forwards to
     * the superclass, so no branch here depends on whether these are granted.
     */
    private String[] requiredPermissions2 = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_WIFI_STATE"};
    private LoginPresenter presenter;
    /**
     * Kept in step with their inputs by the text watchers, and start empty so the length checks in
     * the watchers have a value before the first edit.
     */
    private String phoneNumber = "";
    private String verifyCode = "";
    private String invalidCode = "";
    /**
     * Countdown state shared by startResendTimer, stopResendTimer and the timer ticks.
     * countdownSeconds is reset to 60 only once it has reached zero, so a countdown stopped early
     * resumes from its remaining value on the next start.
     */
    private boolean isCountingDown = false;
    private int countdownSeconds = 60;
    public static final int REQUEST_PERMISSIONS_CODE = 2000;
    /**
     * Created lazily and dropped on stop, because a cancelled java.util.Timer or TimerTask cannot
     * be scheduled again.
     */
    private Timer countdownTimer;
    private TimerTask countdownTask;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @SuppressLint("SetTextI18n")
        @Override
        public void handleMessage(Message msg) {
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_login);
        unbinder = ButterKnife.bind(this);
        initTitle();
        // Both buttons start disabled; the watchers below enable them once the inputs are long
        // enough.
        tvLogin.setBtnEnable(false);
        tvLoginGetCode.setThemeColorBtnEbable(false);
        // Checking the box shows the extra code field and picks up any text already in it.
        // Unchecking hides and clears it; the clear also fires that field's watcher, so
        // invalidCode ends up empty either way.
        boxInvalid.setOnCheckedChangeListener((buttonView, isChecked) -> {
            etInvalidCode.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            Editable editable = etInvalidCode.getText();
            invalidCode = isChecked ? (editable != null ? editable.toString() : "") : "";
            if (!isChecked) {
                etInvalidCode.setText("");
            }
        });
        mPhoneNumberEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChange(String s) {
                phoneNumber = s;
                // The threshold is 11 characters: a 10-character entry keeps the code button
                // disabled and the 11th character enables it.
                tvLoginGetCode.setThemeColorBtnEbable(phoneNumber.length() >= 11);
            }
        });
        etInvalidCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChange(String s) {
                invalidCode = s;
            }
        });
        etVerifyCode.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChange(String s) {
                verifyCode = s;
                // Login needs at least 4 code characters and an 11-character phone number; this
                // check runs only when the code field changes.
                tvLogin.setBtnEnable(verifyCode.length() >= 4 && phoneNumber.length() >= 11);
            }
        });

    }

    @Override
    protected void initData() {
        requestPermission(requiredPermissions2, REQUEST_PERMISSIONS_CODE);
        presenter = new LoginPresenter(this);
        Intent intent = getIntent();
        // disableCode defaults to 0 when the extra is absent, so a normal launch shows no dialog;
        // only 401, 403 and 5022 open a single-button re-login dialog, each with its own message.
        int disableCode = intent.getIntExtra("disableCode", 0);
        if (disableCode == 401) {
            showSingleButtonDialog(this, 0,
                    0, R.string.re_login, null, new String[]{getResources().getString(R.string.re_login_dialog)});
        } else if (disableCode == 403) {
            showSingleButtonDialog(this, 0,
                    0, R.string.re_login, null, new String[]{getResources().getString(R.string.user_forbidden)});
        } else if (disableCode == 5022) {
            showSingleButtonDialog(this, 0,
                    0, R.string.re_login, null, new String[]{"您的账号已被注销"});
        }
    }

    /**
     * 权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void initTitle() {
        // The title bar hides the back text and shows the app name, the title image and the
        // title_user_iv icon, whose click leads to MainActivity.
        mTitleBackIv.setVisibility(View.GONE);
        mTitleTv.setVisibility(View.VISIBLE);
        titImg.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.app_name);
        mBackImg.setImageDrawable(getResources().getDrawable(R.drawable.chakong));
        mBackImg.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.img_clear, R.id.tv_login, R.id.login_get_code_btn, R.id.title_back_iv, R.id.login_tv_policy, R.id.title_user_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.login_get_code_btn:  //获取验证码
                // Skipped when the trimmed number is empty or the presenter does not exist yet;
                // the outcome comes back through getVerifyCodeSuccess or getVerifyCodeFail.
                if (!mPhoneNumberEt.getText().toString().trim().isEmpty()&&presenter!=null) {
                        presenter.getVerifyCode(mPhoneNumberEt.getText().toString().trim(), false);

                    }
                break;
            case R.id.tv_login: //登录
                // With the box checked, the extra code is required and a toast blocks the request.
                // Otherwise an empty field is passed as null, so the presenter gets no extra code
                // rather than an empty string.
                if(boxInvalid.isChecked()&&TextUtils.isEmpty(etInvalidCode.getText().toString().trim())){
                    ToastUtils.show(this,getResources().getString(R.string.input_invalid_code_please));
                }else {
                    if(presenter!=null){
                        presenter.login(mPhoneNumberEt.getText().toString().trim(), etVerifyCode.getText().toString().trim(),(etInvalidCode.getText()==null||etInvalidCode.getText().toString().isEmpty())?null:etInvalidCode.getText().toString().trim());
                    }
                }
                break;
            case R.id.login_tv_policy: //条款
                Intent intent2 = new Intent(this, PolicyActivity.class);
                // NO_HISTORY keeps the policy screen out of the back stack, so leaving it returns
                // here.
                intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent2);

                break;
            case R.id.title_back_iv: //返回主页
                Intent intent = new Intent(this, MainActivity.class);
                // The same extra is sent by onKeyDown for the back key, so both exits reach
                // MainActivity the same way.
                intent.putExtra("intent_from_login",true);
                startActivity(intent);
                finish();
                break;

            case R.id.title_user_iv://到主页页面
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.img_clear: //清空手机号
                mPhoneNumberEt.setText("");
                break;

        }

    }

    /**
     * Finishing after the start keeps the login screen out of the back stack.
     */
    public void goMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * 显示提示信息
     */
    private void showToast(String message) {
        ToastUtils.show(this,message);
    }

    @Override
    public void getVerifyCodeSuccess() {
        // Ignored by startResendTimer while a countdown is already running.
        startResendTimer();
    }

    @Override
    public void getVerifyCodeFail(String message) {
        showToast(message);
        stopResendTimer();
    }

    @Override
    public void loginSuccess(UserBean data) {
        // The full bean goes to the application object and, as JSON, to preferences under
        // userData. phone_number is written only when data, user base and login name are all
        // non-null, and the token is stored as "" when no token object exists.
        MyApplication.getApp().setUser(data);
        String userData = new Gson().toJson(data);
        if (data.getData() != null) {
            if (data.getData().getUserBase() != null) {
                if (data.getData().getUserBase().getLoginName() != null) {
                    SpUtils.putString(LoginActivity.this, "phone_number", data.getData().getUserBase().getLoginName());
                }
            }
        }
        SpUtils.putString(LoginActivity.this, "userData", userData);
        SpUtils.putString(LoginActivity.this, "token", data.getToken() != null ? data.getToken().getToken() : "");
        // A userState of "-1" opens AuthNormalActivity instead of the main screen; a null data or
        // state falls through to goMain.
        if (data.getData() != null && data.getData().getUserState() != null && "-1".equals(data.getData().getUserState())) {
            startActivity(new Intent(this, AuthNormalActivity.class));
            finish();
        } else {

            goMain();
        }
    }

    @Override
    public void loginFailed(String message) {
        showToast(message);
    }

    @SuppressLint("StringFormatInvalid")
    private void updateCountdown(int countdownSeconds) {
        // Called after each decrement. Starting from 60, the first tick shows 59s; the tick that
        // reaches 0 stops the timer, re-enables the button and restores the send label.
        if (countdownSeconds <= 0) {
            stopResendTimer();
            tvLoginGetCode.setThemeColorBtnEbable(true);
            tvLoginGetCode.setText(R.string.sendCode);
        } else {
            tvLoginGetCode.setText("已发送（" + countdownSeconds + "s）");
            tvLoginGetCode.setThemeColorBtnEbable(false);
        }
    }

    // 启动验证码倒计时
    private void startResendTimer() {
        // A running countdown makes this a no-op, so repeated success callbacks never schedule the
        // same task twice, which TimerTask does not allow.
        if (!isCountingDown) {
            if (countdownTimer == null) countdownTimer = new Timer();
            if (countdownTask == null) {
                countdownTask = new TimerTask() {
                    @Override
                    public void run() {
                        // Timer tasks run on the timer's own thread, so the decrement and the view
                        // updates are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                countdownSeconds--;
                                updateCountdown(countdownSeconds);
                            }
                        });
                    }
                };
            }
            if (countdownSeconds <= 0) {
                countdownSeconds = 60;
            }
            isCountingDown = true;
            // Delay 0 makes the first tick immediate, then one tick per 1000 ms.
            countdownTimer.schedule(countdownTask, 0, 1000);
        }
    }

    // 停止验证码倒计时
    private void stopResendTimer() {
        // Does nothing when no countdown runs; otherwise it cancels and drops both objects so the
        // next start builds fresh ones.
        if (isCountingDown) {
            if (countdownTimer != null) {
                countdownTimer.cancel();
                countdownTimer = null;
            }
            if (countdownTask != null) {
                countdownTask.cancel();
                countdownTask = null;
            }
            isCountingDown = false;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the timer so it stops posting ticks once the screen is destroyed.
        stopResendTimer();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
            dismissLoadingDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key leads to MainActivity with the same extra as the title back view, and
            // finishes this screen.
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("intent_from_login",true);
            startActivity(intent);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
