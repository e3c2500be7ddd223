/*
 * ButterKnife binding for ChargeDialog. The constructor looks up each annotated view in the source
 * view and casts it into the dialog's field. Each of the five clickable views also gets a
 * DebouncingOnClickListener that forwards to onViewClicked. References to those five views are
 * kept so that unbind can detach their listeners after nulling the dialog's fields. unbind works
 * once and throws IllegalStateException on a second call.
 */
package com.obralin.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

public class ChargeDialog_ViewBinding implements Unbinder {
  private ChargeDialog target;

  private View rechargeBtnView;

  private View qbRechargeTvView;

  private View qianbaoRbView;

  private View zfbRbView;

  private View wxRbView;

  @UiThread
  public ChargeDialog_ViewBinding(ChargeDialog target) {
    // Uses the window's decor view as the lookup root; ChargeDialog's own ButterKnife.bind(this,
    // chargeView) passes its content view as the source instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeDialog_ViewBinding(final ChargeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the id is missing from the layout, so a
    // renamed id shows up as soon as the dialog is bound.
    view = Utils.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onViewClicked'");
    target.rechargeBtn = Utils.castView(view, R.id.recharge_btn, "field 'rechargeBtn'", CustomTextView.class);
    rechargeBtnView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before it re-enables
    // clicks, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views route to the same method, which dispatches on the view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qb_recharge_tv, "field 'qbRechargeTv' and method 'onViewClicked'");
    target.qbRechargeTv = Utils.castView(view, R.id.qb_recharge_tv, "field 'qbRechargeTv'", CustomTextView.class);
    qbRechargeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // qbAmountTv has no click handler, so it is looked up with findRequiredViewAsType and no
    // reference is kept for unbind.
    target.qbAmountTv = Utils.findRequiredViewAsType(source, R.id.qb_amount_tv, "field 'qbAmountTv'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.recharger_rb_qianbao, "field 'qianbaoRb' and method 'onViewClicked'");
    target.qianbaoRb = Utils.castView(view, R.id.recharger_rb_qianbao, "field 'qianbaoRb'", RadioButton.class);
    qianbaoRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharger_rb_zfb, "field 'zfbRb' and method 'onViewClicked'");
    target.zfbRb = Utils.castView(view, R.id.recharger_rb_zfb, "field 'zfbRb'", RadioButton.class);
    zfbRbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharger_rb_wx, "field 'wxRb' and method 'onViewClicked'");
    target.wxRb = Utils.castView(view, R.id.recharger_rb_wx, "field 'wxRb'", RadioButton.class);
    wxRbView = view;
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
    ChargeDialog target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rechargeBtn = null;
    target.qbRechargeTv = null;
    target.qbAmountTv = null;
    target.qianbaoRb = null;
    target.zfbRb = null;
    target.wxRb = null;

    // Listeners are removed because the anonymous classes capture target, and removing them stops
    // the views from reaching the dialog after unbind.
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    qbRechargeTvView.setOnClickListener(null);
    qbRechargeTvView = null;
    qianbaoRbView.setOnClickListener(null);
    qianbaoRbView = null;
    zfbRbView.setOnClickListener(null);
    zfbRbView = null;
    wxRbView.setOnClickListener(null);
    wxRbView = null;
  }
}
