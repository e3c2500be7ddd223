/*
 * Sets the registration layout; initData is empty and no views are bound here.
 */
package com.obralin.ui.activity;

import com.obralin.R;
import com.obralin.base.BaseActivity;

/**
 * 注册页
 */
public class RegisterActivity extends BaseActivity {

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_register);
    }
}
