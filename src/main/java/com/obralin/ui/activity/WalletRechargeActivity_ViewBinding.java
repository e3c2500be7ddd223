/*
 * Connects WalletRechargeActivity to its layout. Each required view is looked up by id under the
 * given root and cast into the activity's field. Clicks on the back view, the six radio buttons
 * and the confirm button all go to the activity's single onViewClicked, which has to tell them
 * apart by the clicked view's id. The constructor must run after the activity's content view
 * exists, because a missing or wrongly typed view makes the lookup throw. unbind undoes all of
 * this exactly once: it clears the activity's fields, detaches every listener and drops the held
 * views.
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
import com.obralin.widget.CustomEditTextView;

public class WalletRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. Null afterwards, which is how a second unbind is
   * detected.
   */
  private WalletRechargeActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. The activity's own
   * references are cleared separately.
   */
  private View titleBackView;
  private View rechargerRb10View;
  private View rechargerRb20View;
  private View rechargerRb50View;
  private View rechargerRb100View;
  private View rechargerRbWxView;
  private View rechargerRbZfbView;
  private View sureBtnView;

  @UiThread
  public WalletRechargeActivity_ViewBinding(WalletRechargeActivity target) {
    // Searches from the window's decor view, so any id in the activity's content is reachable.
    // setContentView must already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletRechargeActivity_ViewBinding(final WalletRechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent. The description string
    // names the field and method only for that error message.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, so a layout change of widget type fails
    // here at bind time rather than later.
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    // The debouncing listener filters rapid repeat taps. The clicked view is forwarded so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The four amount buttons share one handler. Which amount was tapped is known only from the
    // view id onViewClicked receives.
    view = Utils.findRequiredView(source, R.id.recharger_rb_10, "field 'rechargerRb10' and method 'onViewClicked'");
    target.rechargerRb10 = Utils.castView(view, R.id.recharger_rb_10, "field 'rechargerRb10'", RadioButton.class);
    rechargerRb10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharger_rb_20, "field 'rechargerRb20' and method 'onViewClicked'");
    target.rechargerRb20 = Utils.castView(view, R.id.recharger_rb_20, "field 'rechargerRb20'", RadioButton.class);
    rechargerRb20View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharger_rb_50, "field 'rechargerRb50' and method 'onViewClicked'");
    target.rechargerRb50 = Utils.castView(view, R.id.recharger_rb_50, "field 'rechargerRb50'", RadioButton.class);
    rechargerRb50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharger_rb_100, "field 'rechargerRb100' and method 'onViewClicked'");
    target.rechargerRb100 = Utils.castView(view, R.id.recharger_rb_100, "field 'rechargerRb100'", RadioButton.class);
    rechargerRb100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The amount edit field is only looked up and gets no listener.
    target.etRechargerAmount = Utils.findRequiredViewAsType(source, R.id.et_recharger_amount, "field 'etRechargerAmount'", CustomEditTextView.class);
    view = Utils.findRequiredView(source, R.id.recharger_rb_wx, "field 'rechargerRbWx' and method 'onViewClicked'");
    target.rechargerRbWx = Utils.castView(view, R.id.recharger_rb_wx, "field 'rechargerRbWx'", RadioButton.class);
    rechargerRbWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharger_rb_zfb, "field 'rechargerRbZfb' and method 'onViewClicked'");
    target.rechargerRbZfb = Utils.castView(view, R.id.recharger_rb_zfb, "field 'rechargerRbZfb'", RadioButton.class);
    rechargerRbZfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two views below are display-only and get no listeners.
    target.actTv = Utils.findRequiredViewAsType(source, R.id.recharge_act_tv, "field 'actTv'", TextView.class);
    target.actImg = Utils.findRequiredViewAsType(source, R.id.act_img, "field 'actImg'", ImageView.class);
    // The confirm button is bound only for its click. It sets no activity field, so unbind clears
    // only its listener and the held reference.
    view = Utils.findRequiredView(source, R.id.wallet_recharge_sure_btn, "method 'onViewClicked'");
    sureBtnView = view;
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
    WalletRechargeActivity target = this.target;
    // A second unbind throws instead of passing silently. The target is copied to a local before
    // the field is nulled, so the clearing below can still reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.rechargerRb10 = null;
    target.rechargerRb20 = null;
    target.rechargerRb50 = null;
    target.rechargerRb100 = null;
    target.etRechargerAmount = null;
    target.rechargerRbWx = null;
    target.rechargerRbZfb = null;
    target.actTv = null;
    target.actImg = null;

    // Every held view was assigned in the constructor, so these calls cannot meet null unless
    // unbind runs twice, which the check above stops first.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    rechargerRb10View.setOnClickListener(null);
    rechargerRb10View = null;
    rechargerRb20View.setOnClickListener(null);
    rechargerRb20View = null;
    rechargerRb50View.setOnClickListener(null);
    rechargerRb50View = null;
    rechargerRb100View.setOnClickListener(null);
    rechargerRb100View = null;
    rechargerRbWxView.setOnClickListener(null);
    rechargerRbWxView = null;
    rechargerRbZfbView.setOnClickListener(null);
    rechargerRbZfbView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
