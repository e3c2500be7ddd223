/*
 * Connects ReadyToPayActivity to its layout. The constructor looks up each required view by id,
 * casts it into the activity's bound field, and hooks six clickable views to the activity's
 * onViewClicked through debouncing listeners. References to those six views are kept here so
 * unbind can detach their listeners. unbind also nulls the activity's fields and the target, after
 * which a second call throws.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

public class ReadyToPayActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated call is detected.
   */
  private ReadyToPayActivity target;

  /**
   * Clickable views held only so unbind can clear their listeners; four of them have no matching
   * field in the activity.
   */
  private View titleBackView;
  private View submitView;
  private View walletChargeView;
  private View couponsChooseView;
  private View ridingDetailView;
  private View bottomHintView;

  @UiThread
  public ReadyToPayActivity_ViewBinding(ReadyToPayActivity target) {
    // Searches from the window's decor view, so it must run after the activity's layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadyToPayActivity_ViewBinding(final ReadyToPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onViewClicked'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    // Each listener forwards the tapped view, so onViewClicked can switch on its id; the
    // debouncing listener drops taps that follow one another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only display values are looked up and cast in one call, with no listener.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mPayAmount = Utils.findRequiredViewAsType(source, R.id.order_pay_amount, "field 'mPayAmount'", TextView.class);
    target.mOrderMileage = Utils.findRequiredViewAsType(source, R.id.order_mileage, "field 'mOrderMileage'", TextView.class);
    target.mOrderMinute = Utils.findRequiredViewAsType(source, R.id.order_minute, "field 'mOrderMinute'", TextView.class);
    target.mWalletBalance = Utils.findRequiredViewAsType(source, R.id.wallet_amount, "field 'mWalletBalance'", TextView.class);
    target.mCouponsMoney = Utils.findRequiredViewAsType(source, R.id.coupons_amount, "field 'mCouponsMoney'", TextView.class);
    target.couponsRl = Utils.findRequiredViewAsType(source, R.id.coupons_rl, "field 'couponsRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.pay_submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.pay_submit, "field 'mSubmit'", CustomTextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_go_charge, "method 'onViewClicked'");
    walletChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupons_go_choose, "method 'onViewClicked'");
    couponsChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_riding_detail, "method 'onViewClicked'");
    ridingDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_bottom_hint, "method 'onViewClicked'");
    bottomHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReadyToPayActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so any later call fails the check above.
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.mPayAmount = null;
    target.mOrderMileage = null;
    target.mOrderMinute = null;
    target.mWalletBalance = null;
    target.mCouponsMoney = null;
    target.couponsRl = null;
    target.mSubmit = null;

    // Detaching the listeners stops the views from calling into the activity after unbinding.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    walletChargeView.setOnClickListener(null);
    walletChargeView = null;
    couponsChooseView.setOnClickListener(null);
    couponsChooseView = null;
    ridingDetailView.setOnClickListener(null);
    ridingDetailView = null;
    bottomHintView.setOnClickListener(null);
    bottomHintView = null;
  }
}
