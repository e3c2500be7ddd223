/*
 * Shows the logged-in user's login name and offers changing the phone number, going back and
 * logging out. initView inflates and binds the layout and fills the title bar; initData reads the
 * user from MyApplication. Logging out removes the stored token, which SplashActivity checks to
 * choose the login screen, and opens LoginActivity in a cleared task.
 */
package com.obralin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.application.MyApplication;
import com.obralin.base.BaseActivity;
import com.obralin.callback.ConfirmListener;
import com.obralin.util.SpUtils;
import com.obralin.widget.CustomTextView;

@Deprecated
public class SettingsActivity extends BaseActivity {

    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.tv_phone_number)
    CustomTextView tvPhoneNumber;
    @BindView(R.id.set_tv_current_version)
    CustomTextView setTvCurrentVersion;
    @BindView(R.id.the_latest_version_tv)
    CustomTextView theLatestVersionTv;
    @BindView(R.id.tv_update)
    CustomTextView tvUpdate;
    @BindView(R.id.set_tv_phone)
    CustomTextView phoneTv;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_settings);
        // The Unbinder is stored in the unbinder field; onCreate binds again and discards what
        // that call returns.
        unbinder = ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.settings);
        mTitleTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // If the user or its data is missing, the phone text keeps what the layout sets; if data
        // exists but there is no user base, the text becomes empty.
        if(MyApplication.getApp().getCurrentUser() != null &&
                MyApplication.getApp().getCurrentUser().getData() != null){
            String phone = "";
            if(MyApplication.getApp().getCurrentUser().getData().getUserBase() != null){
                phone = MyApplication.getApp().getCurrentUser().getData().getUserBase().getLoginName();
            }
            phoneTv.setText(phone);
        }
    }

    @OnClick({R.id.setting_change_phone_rl, R.id.title_back_iv, R.id.setting_update_rl,
            R.id.exit_tv, R.id.tv_update})
    public void onViewClicked(View view) {
        // Only the change-phone and back ids have cases; any other bound id, including update and
        // exit, matches no case and does nothing in this method.
        switch (view.getId()) {
            case R.id.setting_change_phone_rl:
                goChangePhone();
                break;

            case R.id.title_back_iv:
                finish();
                break;
        }
    }

    @OnClick(R.id.exit_tv)
    public void exit() {
        showNormalDialog(R.string.exit_tip, new ConfirmListener() {
            @Override
            public void onConfirm() {
                // Only the token key is removed, which makes SplashActivity route the next start
                // to login.
                SpUtils.removeKey(SettingsActivity.this, "token");
                Intent intent = new Intent(SettingsActivity.this, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK drops every activity in the task, so pressing back on
                // the login screen cannot return to settings or main.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        }, null);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the same views a second time after super.onCreate; the Unbinder from this call is
        // not kept.
        ButterKnife.bind(this);
    }


    public void goChangePhone() {
        Intent intent = new Intent(this, ChangePhoneNumberActivity.class);
        startActivity(intent);
    }
}
