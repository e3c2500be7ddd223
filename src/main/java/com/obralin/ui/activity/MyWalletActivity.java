/*
 * Shows the user's wallet (balance, coupon count and deposit state) and sends taps to the
 * recharge, riding card, coupon, transaction detail and deposit pay or refund screens. Each
 * onResume asks WalletPresenter2 for wallet info. On success, getMyWalletSuccess fills in the
 * balance and coupons, caches the bean, then requests the deposit amount, and getDepositSuccess or
 * getDepositFailed sets the deposit label and button. The deposit button reads the two cached
 * beans to choose between refunding and paying. A confirmed refund calls the presenter, and
 * refundDepositSuccess reruns the whole wallet-then-deposit chain.
 */
package com.obralin.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.base.BaseActivity;
import com.obralin.base.BaseObjectBean;
import com.obralin.bean.DepositAmountBean;
import com.obralin.bean.MyWalletBean;
import com.obralin.callback.ConfirmListener;
import com.obralin.presenter.WalletPresenter2;
import com.obralin.ui.activity.ktActivity.DepositHomeKtActivity;
import com.obralin.ui.view.DepositView;
import com.obralin.util.SpUtils;
import com.obralin.util.ToastUtils;
import com.obralin.widget.CustomTextView;

/**
 *
 *  Description: 我的钱包 界面
 */
public class MyWalletActivity extends BaseActivity implements DepositView {
    private static final String   TAG      = MyWalletActivity.class.getSimpleName();

    @BindView(R.id.title_tv)
    TextView                      mTitleTv;
    @BindView(R.id.title_back_iv)
    TextView                      mTitleBackIv;
    @BindView(R.id.wallet_balance_tv)
    CustomTextView walletBalanceTv;
    @BindView(R.id.my_wallet_voucher)
    CustomTextView myWalletVoucher;
    @BindView(R.id.my_wallet_deposit_tv)
    CustomTextView myWalletDepositTv;
    @BindView(R.id.to_pay_deposit_tv)
    CustomTextView toPayDepositTv;
    /**
     * Created in initData and used by onResume, the refund dialog and the success callbacks. The
     * null checks before the refund calls cover the time before it is set.
     */
    private WalletPresenter2 presenter;

    /**
     * Latest wallet and deposit results, both null until their first successful response.
     * onViewClicked needs both non-null, with a positive deposit, before it offers a refund.
     */
    private MyWalletBean      walletBean;
    private DepositAmountBean depositBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_wallet);
        unbinder = ButterKnife.bind(this);
        initTitle();
    }

    @Override
    protected void initData() {
        presenter = new WalletPresenter2(this);
        // Shows a coupon count of 0 until the wallet response replaces it, using the same format
        // string as getMyWalletSuccess.
        myWalletVoucher.setText(String.format(getResources().getString(R.string.incentive_voucher_have), 0));
    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.myWallet_tit);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen returns, so the balance and deposit show changes made in
        // the recharge, deposit or refund flows opened from here.
        presenter.getMyWalletInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({ R.id.title_back_iv, R.id.incentive_voucher_ll, R.id.transaction_ridingcard_ll, R.id.to_pay_deposit_tv,
                R.id.transaction_detail_ll, R.id.go_recharge_tv })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.incentive_voucher_ll:
                //优惠券
                goVoucher();
                break;
            case R.id.transaction_ridingcard_ll:
                //骑行卡
                goRidingCard();
                break;
            case R.id.to_pay_deposit_tv:
                //退回押金或支付
                if (walletBean != null && depositBean != null && walletBean.getDeposit() > 0) {
                    goWithdrawDeposit();
                } else {
                    goPayDeposit();
                }
                break;
            case R.id.transaction_detail_ll:
                //交易明细
                goTranslateDetail();
                break;
            case R.id.go_recharge_tv:
                //充值
                goRecharger();
                break;
        }
    }

    //骑行卡
    public void goRidingCard() {
        startActivity(new Intent(MyWalletActivity.this, RidingCardActivity.class));
    }

    //去充押金
    public void goPayDeposit() {
        startActivity(new Intent(MyWalletActivity.this, DepositHomeKtActivity.class));
    }

    //充值
    public void goRecharger() {
        startActivity(new Intent(MyWalletActivity.this, WalletRechargeActivity.class));
    }

    //退回押金
    public void goWithdrawDeposit() {
        // Asks for confirmation first; only onConfirm triggers the refund, and the third argument
        // is passed as null.
        showNormalDialog(R.string.hintRefundDeposit, new ConfirmListener() {
            @Override
            public void onConfirm() {
                if (null != presenter) {
                    presenter.refundDeposit();
                }
            }
        }, null);
    }

    //交易明细
    public void goTranslateDetail() {
        startActivity(new Intent(MyWalletActivity.this, TransactionDetailsActivity.class));
    }

    //优惠券
    public void goVoucher() {
        startActivity(new Intent(MyWalletActivity.this, MyPromoActivity.class));
    }

    @Override
    public void getMyWalletSuccess(MyWalletBean walletBean) {
        if (walletBean != null) {
            this.walletBean = walletBean;
            // 钱包余额
            walletBalanceTv.setText(String.format("%.2f", Double.valueOf(walletBean.getWallet() / 100d)));
            // 优惠券
            myWalletVoucher.setText(String.format(getResources().getString(R.string.incentive_voucher_have),
                    walletBean.getCouponCount()));
            // The deposit request is chained here, so it runs only after a non-null wallet result.
            // The coordinates come from stored preferences and are empty strings if none were
            // saved.
            presenter.getDepositAmount(SpUtils.getString("longitude", ""),
                    SpUtils.getString("latitude", ""));
        } else {
            myWalletVoucher.setText(String.format(getResources().getString(R.string.incentive_voucher_have), 0));
        }
    }

    @Override
    public void getMyWalletFailed(String msg) {
        ToastUtils.show(MyWalletActivity.this, msg);
    }

    @Override
    public void refundDepositSuccess(BaseObjectBean baseObjectBeans) {
        ToastUtils.show(MyWalletActivity.this, getResources().getString(R.string.operate_success));
        if (null != presenter) {
            // Re-fetching the wallet also re-fetches the deposit amount through
            // getMyWalletSuccess, so both the balance and the deposit label are rebuilt from fresh
            // data.
            presenter.getMyWalletInfo(); // 退款后刷新一下
        }
    }

    @Override
    public void refundDepositFailed(String msg) {
        ToastUtils.show(MyWalletActivity.this, msg);
    }

    @Override
    public void getDepositSuccess(DepositAmountBean depositBean) {
        this.depositBean = depositBean;
        // The credit flag wins over everything else. When it is 1, the screen says no deposit is
        // needed and hides the pay/refund button, whatever the deposit amounts are.
        if (walletBean != null && walletBean.getZhimaCredit() == 1) { //芝麻信用存在
            myWalletDepositTv.setText(getResources().getString(R.string.riding_without_deposit));
            myWalletDepositTv.setVisibility(View.VISIBLE);
            toPayDepositTv.setVisibility(View.GONE);
        } else if (depositBean != null) {
            // Uses the absolute value, so any non-zero paid deposit shows the paid amount and the
            // refund label; e.g. a deposit of 29900 is shown as 299.00 followed by the currency
            // unit.
            if (walletBean != null && Math.abs(walletBean.getDeposit()) > 0) {
                // 已交押金金额
                myWalletDepositTv.setVisibility(View.VISIBLE);
                toPayDepositTv.setVisibility(View.VISIBLE);

                myWalletDepositTv.setText(getResources().getString(R.string.translate_deposit) + String.format("%.2f",
                        Double.valueOf(walletBean.getDeposit() / 100d)) + getResources().getString(R.string.money_unit));
                //已交押金时显示退押金
                toPayDepositTv.setText(getResources().getString(R.string.refundDeposit));
            } else {
                // 免押金
                if (depositBean.getDepositMoney() == 0) {
                    // Nothing has been paid and the required deposit is 0, so both deposit views
                    // are hidden.
                    myWalletDepositTv.setVisibility(View.GONE); //隐藏
                    toPayDepositTv.setVisibility(View.GONE);
                } else {
                    //未交押金
                    myWalletDepositTv.setVisibility(View.VISIBLE);
                    toPayDepositTv.setVisibility(View.VISIBLE);
                    myWalletDepositTv.setText(getResources().getString(R.string.depositNotPaid));
                    toPayDepositTv.setText(getResources().getString(R.string.toPayDeposit));
                }

            }
        } else {
            //未交押金
            myWalletDepositTv.setVisibility(View.VISIBLE);
            // A null deposit result is treated the same as an unpaid deposit and shows the pay
            // button.
            toPayDepositTv.setVisibility(View.VISIBLE);
            myWalletDepositTv.setText(getResources().getString(R.string.depositNotPaid));
            toPayDepositTv.setText(getResources().getString(R.string.toPayDeposit));
        }
    }

    @Override
    public void getDepositFailed(String msg) {
        //未交押金
        myWalletDepositTv.setVisibility(View.VISIBLE);
        // A failed deposit request also falls back to the unpaid state, and the error message is
        // not shown.
        toPayDepositTv.setVisibility(View.VISIBLE);
        myWalletDepositTv.setText(getResources().getString(R.string.depositNotPaid));
        toPayDepositTv.setText(getResources().getString(R.string.toPayDeposit));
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
