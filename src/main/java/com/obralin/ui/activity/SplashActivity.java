/*
 * Shows a splash layout for 2000 ms, then restores the saved user from preferences into
 * MyApplication. It opens LoginActivity when no token is stored, or MainActivity otherwise, and
 * finishes itself either way. The delayed task is posted in initData on a handler that onDestroy
 * clears.
 */
package com.obralin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.obralin.R;
import com.obralin.application.MyApplication;
import com.obralin.base.BaseActivity;
import com.obralin.bean.UserBean;
import com.obralin.util.ImmersionHelper;
import com.obralin.util.SpUtils;

public class SplashActivity extends BaseActivity {

    private Handler handler = new Handler();

    @Override
    protected void readBundle(Bundle bundle) {
        super.readBundle(bundle);
        setContentView(R.layout.activity_splash);
        unbinder = ButterKnife.bind(this);
        ImmersionHelper.with(this).init();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 此处应该进行用户信息缓存，获取，保存。
                String userString = SpUtils.getString(SplashActivity.this, "userData", "");

                // An empty string, the default when nothing is saved, skips parsing and leaves the
                // application user unset.
                if (!userString.isEmpty()) {
                    try {
                        UserBean userBean = new Gson().fromJson(userString, UserBean.class);

                        MyApplication.getApp().setUser(userBean);

                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                }

                String token = getToken();

                // A missing token reads as the default "" and counts as logged out, so once the
                // settings logout removes the key, the login screen opens.
                if (token.isEmpty()) {
                    Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 2000);
    }

    @Override
    protected void onDestroy() {
        // Removing all pending messages stops the delayed navigation from opening a screen after
        // the splash is left early.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private String getToken() {
        String token = SpUtils.getString(MyApplication.getApp(), "token", "");
        return token;
    }
}
