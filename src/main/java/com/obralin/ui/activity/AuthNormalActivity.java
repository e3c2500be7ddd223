/*
 * Collects a real name and an ID card number and submits them for identity verification through
 * WalletPresenter. Afterwards it either sends the user to the deposit screen or shows a success
 * dialog. On startup initData requests the wallet, and only a successful wallet reply triggers the
 * deposit-amount request, so walletInfo, deposit and depositAmount fill in that order.
 * authIdSuccess reads all three, and any still unset when it runs makes it skip the deposit
 * screen. Two text watchers keep the submit button enabled only while both fields hold text, and
 * the presenter reports back through the AuthDepositView callbacks.
 */
package com.obralin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.application.MyApplication;
import com.obralin.base.BaseActivity;
import com.obralin.bean.DepositAmountBean;
import com.obralin.bean.MyWalletBean;
import com.obralin.presenter.WalletPresenter;
import com.obralin.ui.activity.ktActivity.DepositHomeKtActivity;
import com.obralin.ui.view.AuthDepositView;
import com.obralin.util.SpUtils;
import com.obralin.util.ToastUtils;
import com.obralin.widget.CustomEditTextView;
import com.obralin.widget.CustomTextView;

public class AuthNormalActivity extends BaseActivity implements AuthDepositView {

    @BindView(R.id.title_tv)
    CustomTextView titleTv;
    @BindView(R.id.title_back_iv)
    CustomTextView titleBackIv;
    @BindView(R.id.tv_auth_normal_submit)
    CustomTextView mSubmit;
    @BindView(R.id.et_auth_normal_name)
    CustomEditTextView etAuthNormalName;
    @BindView(R.id.et_auth_normal_card_id)
    CustomEditTextView etAuthNormalCardId;

    /**
     * Created in initData and used for the wallet, deposit-amount and verification requests; every
     * result comes back through this activity's view callbacks.
     */
    private WalletPresenter authPresenter;
    private MyWalletBean walletInfo;//我的钱包
    /**
     * Deposit the wallet already holds, copied from the wallet reply; stays 0 until that reply
     * arrives.
     */
    private int deposit;//保证金
    /**
     * Deposit the current location requires; null until getDepositSuccess runs, which keeps
     * authIdSuccess out of the deposit branch.
     */
    private DepositAmountBean depositAmount;//所需保证金

    @Override
    protected void initView() {
        setContentView(R.layout.activity_auth_normal);
        ButterKnife.bind(this);
        titleBackIv.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        authPresenter = new WalletPresenter(this);
        // The wallet request starts the chain that ends with getDepositAmount being called from
        // getMyWalletSuccess.
        authPresenter.getMyWalletInfo();
        etAuthNormalName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // charSequence is this field's new text while the card field is read directly, so
                // the button turns on only when both are non-empty, and clearing either turns it
                // off.
                if (charSequence.length() > 0 && !etAuthNormalCardId.getText().toString().isEmpty()) {
                    mSubmit.setEnabled(true);
                } else {
                    mSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etAuthNormalCardId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0 && !etAuthNormalName.getText().toString().isEmpty()) {
                    mSubmit.setEnabled(true);
                } else {
                    mSubmit.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 点击事件执行
     *
     * @param view
     */
    @OnClick({R.id.title_back_iv, R.id.tv_auth_normal_submit, R.id.tv_to_student_auth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv://返回
                // Back opens MainActivity explicitly before finishing, instead of only closing
                // this screen.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;

            case R.id.tv_auth_normal_submit://提交按钮
                if (etAuthNormalName.getText().toString().isEmpty() || etAuthNormalCardId.getText().toString().isEmpty()) {
                } else {
                    // Stays empty when no user is signed in or any link of the user chain is null,
                    // so the request still goes out, with an empty referrer code.
                    String referrerCode = "";
                    if (MyApplication.getApp().getCurrentUser() != null
                            && MyApplication.getApp().getCurrentUser().getData() != null
                            && MyApplication.getApp().getCurrentUser().getData().getUserBase() != null) {
                        referrerCode = MyApplication.getApp().getCurrentUser().getData().getUserBase().getLoginName();
                    }
                    // Card number goes first and name second, both trimmed; the presenter answers
                    // with authIdSuccess or showFailedError.
                    authPresenter.authIdInformation(etAuthNormalCardId.getText().toString().trim(),
                            etAuthNormalName.getText().toString().trim(), referrerCode);
                }
                break;

            case R.id.tv_to_student_auth://去学生认证
                goStudentAuth();
                break;
            default:
                break;
        }
    }

    /**
     * 打开学生认证页面并关闭当前页面
     */
    private void goStudentAuth() {

        Intent i = new Intent(this, Step2Activity.class);
        startActivity(i);
        finish();
    }

    @Override
    public void showFailedError(String info) {
        ToastUtils.show(this, info);
    }

    @Override
    public void authIdSuccess() {
        ToastUtils.show(this, getResources().getString(R.string.auth_success));
        //是否去缴纳保证金
        if (depositAmount != null && deposit < depositAmount.getDepositMoney() && walletInfo != null && walletInfo.getZhimaCredit() != 1) {
            Intent intent = new Intent(this, DepositHomeKtActivity.class);
            startActivity(intent);
            finish();
        } else {
            showSuccessFullDialog(getResources().getString(R.string.auth_success_dialog), R.drawable.img_renzhen_success, true);
            finish();
        }
    }

    @Override
    public void getMyWalletSuccess(MyWalletBean wallet) {
        if (wallet != null) {
            this.walletInfo = wallet;
            deposit = wallet.getDeposit();
            // Location comes from stored preferences, with an empty string for any coordinate
            // never saved.
            authPresenter.getDepositAmount(SpUtils.getString("longitude", ""), SpUtils.getString("latitude", ""));
        }
    }

    @Override
    public void getMyWalletFailed(String message) {

    }

    @Override
    public void getDepositSuccess(DepositAmountBean depositAmount) {
        this.depositAmount = depositAmount;
    }

    @Override
    public void getDepositFailed(String message) {

    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

}
