/*
 * Static page with a title bar: initView inflates and binds the layout, sets the title and shows
 * the back control, and a back click finishes the activity.
 */
package com.obralin.ui.activity;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.base.BaseActivity;
import com.obralin.widget.CustomTextView;

public class ShaiQiStore extends BaseActivity {

    @BindView(R.id.title_back_iv)
    CustomTextView titleBackIv;
    @BindView(R.id.title_tv)
    CustomTextView titleTv;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_shai_qi_store);
        // Binding has to follow setContentView; the Unbinder it returns is discarded.
        ButterKnife.bind(this);
        titleTv.setText(R.string.shai_qi_store);
        titleBackIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.title_back_iv)
    public void onViewClicked() {
        finish();
    }
}
