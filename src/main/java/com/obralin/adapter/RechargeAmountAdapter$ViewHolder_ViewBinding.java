/*
 * Binds the single amount TextView of a recharge row into a RechargeAmountAdapter.ViewHolder and
 * releases it again. The view lookup is required and typed, and unbind clears the stored target
 * before nulling the field, so unbinding twice throws.
 */
package com.obralin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralin.R;

public class RechargeAmountAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RechargeAmountAdapter.ViewHolder target;

  @UiThread
  public RechargeAmountAdapter$ViewHolder_ViewBinding(RechargeAmountAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.item_recharge_amount_tv, "field 'mAmountTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAmountAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountTv = null;
  }
}
