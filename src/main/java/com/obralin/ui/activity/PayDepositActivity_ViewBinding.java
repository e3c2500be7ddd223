/*
 * Connects PayDepositActivity's annotated fields and click methods to views in its layout, and
 * undoes that in unbind. The constructor looks up each view by id, casts it to the field's type
 * and assigns it. It then attaches listeners that send the back view's clicks to back and the pay
 * button's clicks to handleClick. The two views that carry listeners are kept so unbind can detach
 * them.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;

public class PayDepositActivity_ViewBinding implements Unbinder {
  private PayDepositActivity target;

  private View titleBackView;

  private View payButtonView;

  @UiThread
  public PayDepositActivity_ViewBinding(PayDepositActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run, as
    // it does in initView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayDepositActivity_ViewBinding(final PayDepositActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    // The debouncing listener drops repeat clicks that arrive right after one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mDepositMoneyTv = Utils.findRequiredViewAsType(source, R.id.pay_deposit_money_tv, "field 'mDepositMoneyTv'", TextView.class);
    target.titImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titImg'", ImageView.class);
    target.mPayMethodWx = Utils.findRequiredViewAsType(source, R.id.pay_deposit_rb_wx, "field 'mPayMethodWx'", RadioButton.class);
    target.mPayMethodZfb = Utils.findRequiredViewAsType(source, R.id.pay_deposit_rb_zfb, "field 'mPayMethodZfb'", RadioButton.class);
    // The pay button is only bound for clicks; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.pay_deposit_tv, "method 'handleClick'");
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayDepositActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.mDepositMoneyTv = null;
    target.titImg = null;
    target.mPayMethodWx = null;
    target.mPayMethodZfb = null;

    // Removing the listeners stops the views from holding references back to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;

    payButtonView.setOnClickListener(null);
    payButtonView = null;
  }
}
