/*
 * Connects MyWalletActivity to its layout. It looks up six views by id into the activity's fields
 * and attaches click listeners to six clickable views, each forwarding to onViewClicked. The
 * constructor that takes only the activity searches the window's decor view, so the content view
 * must already be set. The clickable views are kept in fields so unbind can detach their
 * listeners. unbind may run only once, and it clears the activity's view fields so they stop
 * holding the views.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

public class MyWalletActivity_ViewBinding implements Unbinder {
    private MyWalletActivity target;

    /**
     * Views that carry a click listener, kept only so unbind can remove it. Two of them are also
     * assigned to activity fields; the other four are bound for clicks only.
     */
    private View             titleBackView;
    private View             toPayDepositView;
    private View             transactionRidingCardView;
    private View             incentiveVoucherView;
    private View             transactionDetailView;
    private View             goRechargeView;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;
        View view;
        // Looked up once and used for both the field and the click handler. The description string
        // is what ButterKnife puts in the exception if the id is missing or the view has the wrong
        // type.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onViewClicked'");
        target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
        titleBackView = view;
        // DebouncingOnClickListener drops clicks that arrive before its reset is posted back on
        // the main thread, so a fast double tap does not run the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.walletBalanceTv = Utils.findRequiredViewAsType(source, R.id.wallet_balance_tv, "field 'walletBalanceTv'",
                CustomTextView.class);
        target.myWalletVoucher = Utils.findRequiredViewAsType(source, R.id.my_wallet_voucher, "field 'myWalletVoucher'",
                CustomTextView.class);
        target.myWalletDepositTv = Utils.findRequiredViewAsType(source, R.id.my_wallet_deposit_tv,
                "field 'myWalletDepositTv'", CustomTextView.class);
        view = Utils.findRequiredView(source, R.id.to_pay_deposit_tv, "field 'toPayDepositTv' and method 'onViewClicked'");
        target.toPayDepositTv = Utils.castView(view, R.id.to_pay_deposit_tv, "field 'toPayDepositTv'", CustomTextView.class);
        toPayDepositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These ids are bound for clicks only, so no activity field is set and the view's type is
        // not checked.
        view = Utils.findRequiredView(source, R.id.transaction_ridingcard_ll, "method 'onViewClicked'");
        transactionRidingCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.incentive_voucher_ll, "method 'onViewClicked'");
        incentiveVoucherView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.transaction_detail_ll, "method 'onViewClicked'");
        transactionDetailView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_recharge_tv, "method 'onViewClicked'");
        goRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyWalletActivity target = this.target;
        // Clearing target first makes a second unbind call hit the null check and throw, instead
        // of touching views that were already released.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBackIv = null;
        target.mTitleTv = null;
        target.walletBalanceTv = null;
        target.myWalletVoucher = null;
        target.myWalletDepositTv = null;
        target.toPayDepositTv = null;

        // The listeners reach the activity through target, so removing them stops the views from
        // referencing the activity after unbinding.
        titleBackView.setOnClickListener(null);
        titleBackView = null;
        toPayDepositView.setOnClickListener(null);
        toPayDepositView = null;
        transactionRidingCardView.setOnClickListener(null);
        transactionRidingCardView = null;
        incentiveVoucherView.setOnClickListener(null);
        incentiveVoucherView = null;
        transactionDetailView.setOnClickListener(null);
        transactionDetailView = null;
        goRechargeView.setOnClickListener(null);
        goRechargeView = null;
    }
}
