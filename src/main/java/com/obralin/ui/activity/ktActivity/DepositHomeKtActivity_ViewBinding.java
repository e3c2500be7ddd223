/*
 * Binds DepositHomeKtActivity's views: back and title, two check boxes, a text view and a
 * ConstraintLayout. Clicks on the back view and on the pay-deposit view both go to handleClick,
 * which has to separate them by id. unbind clears the six activity fields, detaches both listeners
 * and may run only once.
 */
package com.obralin.ui.activity.ktActivity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;

public final class DepositHomeKtActivity_ViewBinding implements Unbinder {
  private DepositHomeKtActivity target;

  /**
   * This view and the next are held only so unbind can remove their listeners.
   */
  private View titleBackView;

  private View payDepositView;

  @UiThread
  public DepositHomeKtActivity_ViewBinding(DepositHomeKtActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositHomeKtActivity_ViewBinding(final DepositHomeKtActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if its id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'handleClick'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The check boxes, text view and layout below get no listeners here.
    target.zmCb = Utils.findRequiredViewAsType(source, R.id.zmcb, "field 'zmCb'", CheckBox.class);
    target.yjCb = Utils.findRequiredViewAsType(source, R.id.yjcb, "field 'yjCb'", CheckBox.class);
    target.depositTv = Utils.findRequiredViewAsType(source, R.id.depositTv, "field 'depositTv'", TextView.class);
    target.antCreditCl = Utils.findRequiredViewAsType(source, R.id.antcredit_cl, "field 'antCreditCl'", ConstraintLayout.class);
    // The pay-deposit view is bound for its click only. No activity field refers to it, so unbind
    // nulls only the held reference.
    view = Utils.findRequiredView(source, R.id.pay_deposit_tv, "method 'handleClick'");
    payDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DepositHomeKtActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.zmCb = null;
    target.yjCb = null;
    target.depositTv = null;
    target.antCreditCl = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    // Both held views were set in the constructor, so they are non-null on the single permitted
    // unbind.
    payDepositView.setOnClickListener(null);
    payDepositView = null;
  }
}
