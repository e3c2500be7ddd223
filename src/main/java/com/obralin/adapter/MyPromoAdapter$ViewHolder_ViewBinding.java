/*
 * Connects a promo row holder to its currency, amount, date and address text views when built from
 * the row's view. Unbind takes the target, nulls the stored reference, then clears all four
 * fields, so calling it twice throws an IllegalStateException.
 */
package com.obralin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralin.R;

public class MyPromoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyPromoAdapter.ViewHolder target;

  @UiThread
  public MyPromoAdapter$ViewHolder_ViewBinding(MyPromoAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing any of these ids fails here with an error
    // naming the field.
    target.mCurrencyTv = Utils.findRequiredViewAsType(source, R.id.item_promo_currency_tv, "field 'mCurrencyTv'", TextView.class);
    target.mMoneyTv = Utils.findRequiredViewAsType(source, R.id.item_promo_money_tv, "field 'mMoneyTv'", TextView.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.item_promo_date_tv, "field 'mDateTv'", TextView.class);
    target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.item_promo_address_tv, "field 'mAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPromoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCurrencyTv = null;
    target.mMoneyTv = null;
    target.mDateTv = null;
    target.mAddressTv = null;
  }
}
