/*
 * Screen with only a title bar. initView sets the layout, binds the views, shows the my_integral
 * title and the back view, and a click on that view finishes the activity; initData loads nothing.
 */
package com.obralin.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.base.BaseActivity;
import com.obralin.widget.CustomTextView;

public class MyIntegralActivity extends BaseActivity {

    @BindView(R.id.title_back_iv)
    CustomTextView titleBackIv;
    @BindView(R.id.title_img)
    ImageView titleImg;
    @BindView(R.id.title_tv)
    CustomTextView titleTv;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_integral);
        ButterKnife.bind(this);
        titleTv.setText(R.string.my_integral);
        titleBackIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick(R.id.title_back_iv)
    public void onViewClicked() {
        // Finishing returns to whatever screen started this one.
        finish();
    }
}
