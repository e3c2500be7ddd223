/*
 * Binds TransactionDetailsActivity's annotated view fields to views found by id under a root view,
 * and routes clicks on the back view to target.back(). The one-argument constructor uses the
 * activity window's decor view as that root. unbind reverses the work: it nulls every bound field,
 * detaches the click listener and refuses a second call. Each lookup passes a description naming
 * the field, which ButterKnife puts in its error when a required view is missing or has the wrong
 * type.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;

public class TransactionDetailsActivity_ViewBinding implements Unbinder {
  private TransactionDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View titleBackView;

  @UiThread
  public TransactionDetailsActivity_ViewBinding(TransactionDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransactionDetailsActivity_ViewBinding(final TransactionDetailsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    // The debouncing listener drops repeat clicks that arrive right after a handled one, so a
    // quick double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.back();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTransactionTypeRg = Utils.findRequiredViewAsType(source, R.id.transaction_type_rg, "field 'mTransactionTypeRg'", RadioGroup.class);
    target.mAllTypeRb = Utils.findRequiredViewAsType(source, R.id.transaction_all_rb, "field 'mAllTypeRb'", RadioButton.class);
    target.mRechargeTypeRb = Utils.findRequiredViewAsType(source, R.id.transaction_recharge_rb, "field 'mRechargeTypeRb'", RadioButton.class);
    target.mConsumptionTypeRb = Utils.findRequiredViewAsType(source, R.id.transaction_consumption_rb, "field 'mConsumptionTypeRb'", RadioButton.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.transaction_detail_srl, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTransactionDetailsRv = Utils.findRequiredViewAsType(source, R.id.transaction_detail_rv, "field 'mTransactionDetailsRv'", RecyclerView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.transaction_empty_rl, "field 'rlEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransactionDetailsActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind hits this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.mTransactionTypeRg = null;
    target.mAllTypeRb = null;
    target.mRechargeTypeRb = null;
    target.mConsumptionTypeRb = null;
    target.mSwipeRefreshLayout = null;
    target.mTransactionDetailsRv = null;
    target.rlEmpty = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
