/*
 * Shows the cash-withdrawal screen. initView sets the layout, binds the two title views with
 * ButterKnife, keeps the returned unbinder, then shows the back view and sets the title text.
 * Tapping back closes the activity.
 */
package com.obralin.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.base.BaseActivity;

public class WalletWithdrawActivity extends BaseActivity {

    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_wallet_withdraw);
        // Binding must follow setContentView, because the views are looked up in that layout.
        unbinder = ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.cash_withdrawal);
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.title_back_iv})
    public void onViewClicked(View view) {
        // Only the back id is handled. Any other id falls through with no effect.
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
        }
    }
}
