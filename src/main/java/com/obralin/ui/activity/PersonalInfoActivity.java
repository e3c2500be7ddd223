/*
 * Shows a personal-info screen whose title bar displays both the back control and the title text;
 * tapping back finishes the activity. The photo, phone, name, gender, birthday and email views are
 * bound, but nothing in this class writes to them, and initData does nothing.
 */
package com.obralin.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.base.BaseActivity;
import com.obralin.bean.UserInfoBean;

public class PersonalInfoActivity extends BaseActivity {
    private UserInfoBean userInfo;
    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.personal_info_user_iv)
    ImageView mUserIv;
    @BindView(R.id.personal_info_phone_number_tv)
    TextView mPhoneNumberTv;
    @BindView(R.id.layout_have_personal_info)
    LinearLayout mHavePersonalInfoLl;
    @BindView(R.id.personal_info_name_tv)
    TextView mNameTv;
    @BindView(R.id.personal_info_gender_tv)
    TextView mGenderTv;
    @BindView(R.id.personal_info_birthday_tv)
    TextView mBirthdayTv;
    @BindView(R.id.personal_info_email_tv)
    TextView mEmailTv;


    @Override
    protected void initView() {
        // ButterKnife.bind must come after setContentView and before initTitle, which
        // uses the bound title views.
        setContentView(R.layout.activity_personal_info);
        unbinder = ButterKnife.bind(this);
        initTitle();
    }

    @Override
    protected void initData() {

    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        // Unlike the deposit screen, this screen keeps the title text visible.
        mTitleTv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.title_back_iv)
    public void back() {
        // Closing the activity is the only action this screen performs.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
