/*
 * Screen with a title bar, a text field, a list and a submit button. initView sets the layout,
 * binds the views, then makes the back button visible and sets the title text. Taps on back and
 * submit both arrive in onViewClicked, where only the back id has a case, and it closes the
 * activity. initData does nothing.
 */
package com.obralin.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.base.BaseActivity;
import com.obralin.widget.CustomTextView;
import com.obralin.widget.LightEditText;

public class RequestDangerActivity extends BaseActivity {

    @BindView(R.id.title_back_iv)
    CustomTextView titleBackIv;
    @BindView(R.id.title_tv)
    CustomTextView titleTv;
    @BindView(R.id.feedback_et)
    LightEditText feedbackEt;
    @BindView(R.id.feedback_rv)
    RecyclerView feedbackRv;
    @BindView(R.id.feedback_submit_tv)
    CustomTextView feedbackSubmitTv;

    @Override
    protected void initData() {

    }

    public void initTitle() {
        this.titleBackIv.setVisibility(View.VISIBLE);
        this.titleTv.setText(R.string.request_danger_title_tv);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.title_back_iv, R.id.feedback_submit_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                this.finish();
                break;

        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_request_danger);
        // Binding must come before initTitle, since initTitle dereferences the bound title views.
        unbinder = ButterKnife.bind(this);
        initTitle();
    }

}
