/*
 * Checkout screen for a finished order. It reads the order and vehicle numbers from the launching
 * Intent, then asks OrderPresenter for the order detail and the wallet, and fills the views as the
 * PayOrderView callbacks arrive. The order amount, the wallet balance and the chosen coupon live
 * in fields: the coupon picker's result updates them and the pay button reads them. Payment goes
 * to OrderPresenter.payOrder only when the wallet, alone or with the coupon, covers the order, and
 * success opens MainActivity. Amounts are kept as received and divided by 100 for display.
 */
package com.obralin.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.base.BaseActivity;
import com.obralin.bean.MyWalletBean;
import com.obralin.bean.OrderDetailBean;
import com.obralin.presenter.OrderPresenter;
import com.obralin.ui.view.PayOrderView;
import com.obralin.util.ToastUtils;
import com.obralin.widget.CustomTextView;

import java.math.BigDecimal;

/**
 * 准备支付页
 */
public class ReadyToPayActivity extends BaseActivity implements PayOrderView {

    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.order_pay_amount)
    TextView mPayAmount;
    @BindView(R.id.order_mileage)
    TextView mOrderMileage;
    @BindView(R.id.order_minute)
    TextView mOrderMinute;
    @BindView(R.id.wallet_amount)
    TextView mWalletBalance;
    @BindView(R.id.coupons_amount)
    TextView mCouponsMoney;
    @BindView(R.id.coupons_rl)
    RelativeLayout couponsRl;
    @BindView(R.id.pay_submit)
    CustomTextView mSubmit;

    /**
     * Order number from the launching Intent. It is used for the detail query and the payment, and
     * is passed on to the trip detail and feedback screens.
     */
    private String orderNo;
    /**
     * Raw order amount set in getOrderDetailSuccess; it stays 0 until that callback runs.
     */
    private float orderAmount;
    /**
     * Raw wallet balance set in getMyWalletSuccess, in the same unit as orderAmount; 0 until it
     * arrives.
     */
    private float walletBalance;
    /**
     * Value of the chosen coupon. For a discount coupon it is the percentage to pay, so 85 means
     * 85%; otherwise it is an amount taken off the order. It is 0 when no coupon is chosen.
     */
    private float couponAmount;
    private String couponsNo; // 优惠券序列号
    private int couponsType = 1; // 2为折扣券，其余为金额券
    private OrderPresenter presenter;
    private static final int REQUEST_CODE_CHOOSE_COUPON = 1;
    /**
     * Starts from the Intent and is replaced by the order's vehicle number when the detail carries
     * one; it is forwarded to the feedback screen.
     */
    private String vehicleNo;// 车辆编号

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ready_to_pay);
        // Binding must come before initTitle, which dereferences the bound title views; the result
        // is kept in the inherited unbinder field.
        unbinder = ButterKnife.bind(this);

        orderNo = getIntent().getStringExtra("order_no");
        initTitle();

        vehicleNo = getIntent().getStringExtra("vehicle_no");

    }

    @Override
    protected void initData() {
        // Results come back through the PayOrderView callbacks below, in whatever order the
        // presenter delivers them.
        presenter = new OrderPresenter(this);
        presenter.queryOrderDetail(orderNo);
        presenter.getMyWalletInfo();

    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.ready_pay_title);
    }


    /**
     * 是否有足够的余额支付（余额加优惠券金额）
     */
    private boolean hasEnoughBalance(float walletBalance, float couponAmount) {
        // For a discount coupon only the wallet counts, measured against the discounted price: an
        // order of 1000 with coupon 80 costs 800, so a wallet of 800 is enough.
        if (couponsType == 2) {
            return walletBalance >= calculateDiscountedAmount(orderAmount, couponAmount, couponsType);
        }
        // Amount coupon: wallet and coupon are summed through BigDecimal and compared with the
        // full order, so a wallet of 700 plus a coupon of 300 reaches an order of 1000.
        BigDecimal totalAmount = (new BigDecimal(walletBalance)).add(new BigDecimal(couponAmount));
        return totalAmount.floatValue() >= orderAmount;
    }


    /**
     * 计算使用优惠券后应付金额，结果不小于0
     *
     * @param couponsType 2为折扣券（按百分比计算），其余按金额抵扣
     */
    private float calculateDiscountedAmount(float oldeRealPrice, float discount, int couponsType) {
        // Stays 0 when the result would be negative, so a coupon worth more than the order yields
        // 0 rather than a negative price.
        float newPrice = 0;

        if (couponsType == 2) {
            // The discount is a percentage of the price: 1000 with discount 85 gives 1000 × 0.85 =
            // 850.
            BigDecimal value = (new BigDecimal(oldeRealPrice)).multiply(new BigDecimal(discount / 100.0));
            if (value.floatValue() >= 0) {
                newPrice = value.floatValue();
            }

        } else {
            // Amount coupon: 1000 minus 300 gives 700, while 300 minus 500 would be −200 and is
            // clamped to 0.
            BigDecimal value = (new BigDecimal(oldeRealPrice)).subtract(new BigDecimal(discount));
            if (value.floatValue() >= 0) {
                newPrice = value.floatValue();
            }
        }
        return newPrice;
    }


    @OnClick({R.id.coupons_go_choose, R.id.title_back_iv, R.id.wallet_go_charge, R.id.pay_submit, R.id.order_riding_detail, R.id.pay_bottom_hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv: // 返回
                finish();
                break;
            case R.id.order_riding_detail: //行程详情
                startActivity(new Intent(ReadyToPayActivity.this, TripDetailActivity.class)
                        .putExtra("order_no", orderNo));
                break;
            case R.id.wallet_go_charge: // 去充值
                startActivity(new Intent(ReadyToPayActivity.this, WalletRechargeActivity.class));
                break;
            // The picker receives type 1 and the current coupon number (null when none is chosen);
            // its answer arrives in onActivityResult under REQUEST_CODE_CHOOSE_COUPON.
            case R.id.coupons_go_choose: // 去选择
                // 我的优惠券列表
                startActivityForResult(
                        new Intent(ReadyToPayActivity.this, MyPromoActivity.class)
                                .putExtra("type", 1)
                                .putExtra("coupons_no", couponsNo)
                        , REQUEST_CODE_CHOOSE_COUPON);
                break;
            case R.id.pay_submit: // 支付
                // A negative order amount skips payment with no message.
                if (orderAmount >= 0) {
                    // Wallet alone must reach the full order amount, or wallet plus an amount
                    // coupon's value, or the wallet the amount left by a discount coupon. The last
                    // pay argument is 1 when a coupon is chosen, otherwise 0.
                    if (walletBalance >= orderAmount || hasEnoughBalance(walletBalance, couponAmount)) {
                        // 余额足够支付直接扣款
                        presenter.payOrder(orderNo, couponsNo, couponsNo == null ? 0 : 1);
                    } else {
                        // 余额不足，引导充值
                        ToastUtils.show(this, "余额不足，请充值！");
                    }
                }
                break;
            case R.id.pay_bottom_hint:
                // The feedback screen gets the vehicle and order numbers, a flag marking the order
                // unpaid, and a fixed extra_info value naming where it was opened from.
                Intent intent = new Intent(ReadyToPayActivity.this, FeedbackActivity.class);
                intent.putExtra("vehicle_no", vehicleNo);
                intent.putExtra("order_no", orderNo);
                intent.putExtra("order_paid", false);
                intent.putExtra("extra_info", "intent_main");
                startActivity(intent);
                break;
        }
    }

    /**
     * 查询订单信息回调
     */
    @Override
    public void getOrderDetailSuccess(OrderDetailBean orderDetailEntity) {
        // A null response or a missing order leaves every field and view unchanged.
        if (orderDetailEntity != null && orderDetailEntity.getOrder() != null) {
            OrderDetailBean.OrderBean order = orderDetailEntity.getOrder();
            // The raw amount is stored for the later checks. The display divides it by 100, so
            // 1234 shows as 12.34 inside amount_needed_pay, and mileage is divided by 1000, so
            // 2500 shows as 2.50.
            orderAmount = order.getAmount();
            /** 格式化订单金额 */
            mPayAmount.setText(String.format(getResources().getString(R.string.amount_needed_pay), String.format("%.2f", (order.getAmount() / 100.0))));
            /** 格式化订单里程 */
            mOrderMileage.setText(String.format("%.2f", (order.getMileage() / 1000.0)));
            /** 格式化订单分钟数 */
            mOrderMinute.setText(String.valueOf(order.getDuration()));
            /** 获取车辆编号 */
            if (order.getVehicleNo() != null) {
                vehicleNo = order.getVehicleNo();
            }
            // Order state 4 disables the pay button and relabels it with handle_exception; any
            // other state enables it with the pay label.
            if (orderDetailEntity.getOrder().getOrderState() == 4) {
                mSubmit.setBtnEnable(false);
                mSubmit.setText(getResources().getString(R.string.handle_exception));
            } else {
                mSubmit.setBtnEnable(true);
                mSubmit.setText(getResources().getString(R.string.pay));
            }
        }
    }

    /**
     * 查询订单信息错误回调
     */
    @Override
    public void getOrderDetailFailed(String error) {
        ToastUtils.show(this, error);
    }

    /**
     * 查询钱包详情
     */
    @Override
    public void getMyWalletSuccess(MyWalletBean walletInfoEntity) {
        // A null response leaves the balance and the coupon row untouched.
        if (walletInfoEntity != null) {
            /** 格式化余额 */
            mWalletBalance.setText(String.format("%.2f", (walletInfoEntity.getWallet() / 100.0)));
            // Stored raw for the pay check; the label above shows it divided by 100.
            walletBalance = walletInfoEntity.getWallet();
            // The coupon row is visible only when the wallet reports at least one coupon.
            if (walletInfoEntity.getCouponCount() > 0) {
                couponsRl.setVisibility(View.VISIBLE);
            } else {
                couponsRl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 查询钱包详情错误回调
     */
    @Override
    public void getMyWalletFailed(String error) {
        ToastUtils.show(this, error);
    }

    /**
     * 支付订单
     */
    @Override
    public void payOrderSuccess() {
        ToastUtils.show(this, "支付成功！");
        Intent intent = new Intent();
        intent.setClass(ReadyToPayActivity.this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * 支付订单错误提示
     */
    @Override
    public void payOrderFailed(String error) {
        ToastUtils.show(this, error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the coupon picker that carries data is handled; a cancelled pick
        // keeps the current coupon.
        if (requestCode == REQUEST_CODE_CHOOSE_COUPON && resultCode == RESULT_OK && data != null) {
            // A missing coupons_amount extra means no coupon, so the coupon fields go back to
            // their defaults and the full order amount is shown again.
            if (data.getStringExtra("coupons_amount") == null) {
                mCouponsMoney.setVisibility(View.GONE);
                couponsNo = null;
                couponAmount = 0;
                couponsType = 1;
                float discountedAmount = calculateDiscountedAmount(orderAmount, 0F, 1);
                mPayAmount.setText(String.format(getResources().getString(R.string.amount_needed_pay),
                        String.format("%.2f", discountedAmount / 100.0)));

            } else {
                couponsNo = data.getStringExtra("coupons_no"); //优惠券No
                couponsType = data.getIntExtra("coupons_type", 1); // 2为折扣券，其余为金额券
                try {
                    // On unparsable text the stack trace is printed and couponAmount keeps its
                    // previous value.
                    couponAmount = Float.parseFloat(data.getStringExtra("coupons_amount")); //优惠券值
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                /** 格式化优惠券金额或折扣 */
                if (couponAmount > 0) {
                    // Reached only for a positive coupon value. A zero or negative value updates
                    // no views, even though couponsNo and couponsType have already been replaced.
                    if (couponsType == 2) {
                        // The discount label is the value divided by 10: 80 passes the % 10 test
                        // and shows "8", while 85 takes the else branch and shows "8.5", each
                        // followed by coupon_unit.
                        if (couponAmount % 10 == 0) {
                            mCouponsMoney.setText(String.valueOf(((Float) (couponAmount / 10F)).intValue())
                                    + getResources().getString(R.string.coupon_unit));
                        } else {
                            mCouponsMoney.setText(String.format("%.1f", (couponAmount / 10.0))
                                    + getResources().getString(R.string.coupon_unit));
                        }
                        float discountedAmount = calculateDiscountedAmount(orderAmount, couponAmount, couponsType);
                        mPayAmount.setText(String.format(getResources().getString(R.string.amount_needed_pay),
                                String.format("%.2f", (discountedAmount / 100.0))));
                        mCouponsMoney.setVisibility(View.VISIBLE);
                    } else {
                        // An amount coupon is labelled as a negative sum: 300 becomes "-3.00"
                        // followed by money_unit.
                        mCouponsMoney.setText("-" + String.format("%.2f", (couponAmount / 100.0))
                                + getResources().getString(R.string.money_unit));

                        float discountedAmount = calculateDiscountedAmount(orderAmount, couponAmount, couponsType);
                        mPayAmount.setText(String.format(getResources().getString(R.string.amount_needed_pay),
                                String.format("%.2f", (discountedAmount / 100.0))));
                        mCouponsMoney.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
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
