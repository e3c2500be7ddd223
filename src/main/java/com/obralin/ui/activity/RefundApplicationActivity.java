/*
 * Shows the refund application screen. initView sets the layout, binds its views and sets up the
 * title bar, and the back button closes the activity. initData calls applyStatusBarStyle, which
 * has an empty body, and the lifecycle overrides only call through to the superclass.
 */
package com.obralin.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.base.BaseActivity;

/**
 * 退款申请的界面
 */
public class RefundApplicationActivity extends BaseActivity {
    private static final int REQUEST_CODE = 1001;
    private final static String SEPARATOR = "====";
    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;                 //左侧返回键
    @BindView(R.id.title_tv)
    TextView mTitleTv;                       //中间标题
    @BindView(R.id.refund_application_rv)
    RecyclerView mRefundRv;
    @BindView(R.id.refund_again_tv)
    TextView mRefundAgainTv;
    @Override
    protected void initView() {
        setContentView(R.layout.activity_refund_application);
        // Binding comes before initTitle because initTitle uses the bound title views.
        unbinder = ButterKnife.bind(this);
        initTitle();
    }

    @Override
    protected void initData() {
        applyStatusBarStyle();
    }

    private void applyStatusBarStyle() {
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.refundApplication);
    }

    /**
     * 点击标题栏返回键
     */
    @OnClick(R.id.title_back_iv)
    public void back(){
        // Reached through the binder's listener on title_back_iv; finishing returns to whatever
        // screen launched this one.
        finish();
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
    protected void onDestroy() {
        super.onDestroy();

    }

}
