/*
 * Connects a trip row holder to its container and six text views when built from the row's view,
 * and unbind releases them. Unbind copies and nulls the target before clearing the fields, so a
 * second call throws IllegalStateException.
 */
package com.obralin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralin.R;

public class MyTripsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MyTripsAdapter.ViewHolder target;

  @UiThread
  public MyTripsAdapter$ViewHolder_ViewBinding(MyTripsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Every lookup here is optional: an id the layout lacks leaves its field null instead of
    // failing. This matches the @Nullable fields, so one holder can serve layouts that have only
    // some of these views, such as the totals.
    target.mItemLl = Utils.findOptionalViewAsType(source, R.id.item_my_trip_ll, "field 'mItemLl'", LinearLayout.class);
    target.mDateTv = Utils.findOptionalViewAsType(source, R.id.item_my_trips_date_tv, "field 'mDateTv'", TextView.class);
    target.mEndAddressTv = Utils.findOptionalViewAsType(source, R.id.item_my_trips_end_address_tv, "field 'mEndAddressTv'", TextView.class);
    target.mTimeTv = Utils.findOptionalViewAsType(source, R.id.item_my_trips_time_tv, "field 'mTimeTv'", TextView.class);
    target.mCostsTv = Utils.findOptionalViewAsType(source, R.id.item_my_trips_costs_tv, "field 'mCostsTv'", TextView.class);
    target.mTotalTripMadeTv = Utils.findOptionalViewAsType(source, R.id.total_trips_made_tv, "field 'mTotalTripMadeTv'", TextView.class);
    target.mTotalDistanceTv = Utils.findOptionalViewAsType(source, R.id.total_distance_travelled_tv, "field 'mTotalDistanceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTripsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the holder's references to views of a row no longer in use.
    target.mItemLl = null;
    target.mDateTv = null;
    target.mEndAddressTv = null;
    target.mTimeTv = null;
    target.mCostsTv = null;
    target.mTotalTripMadeTv = null;
    target.mTotalDistanceTv = null;
  }
}
