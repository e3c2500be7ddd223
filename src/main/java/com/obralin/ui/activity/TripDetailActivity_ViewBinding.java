/*
 * Binds the trip detail screen's views into fields of a TripDetailActivity and connects three of
 * them to its click handlers. The constructor looks up each view by id under a root view and casts
 * it to the field's type. For the back button, the abnormal-order row and the need-pay text, it
 * also keeps the view privately and attaches a debouncing listener that calls back() or
 * handleViewClick. unbind() must follow construction and may run only once: it nulls the activity
 * fields, detaches the three listeners, and a second call throws.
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

/**
 * Holds the target activity plus the clickable views whose listeners must be removed later.
 */
public class TripDetailActivity_ViewBinding implements Unbinder {
  /**
   * Filled by the constructor and nulled by unbind(); a null value is how a repeated unbind() is
   * detected.
   */
  private TripDetailActivity activity;

  /**
   * Kept only so unbind() can remove the listener set on the back view.
   */
  private View titleBackView;

  private View abnormalOrderView;

  private View needPayView;

  @UiThread
  public TripDetailActivity_ViewBinding(TripDetailActivity activity) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // when this runs.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public TripDetailActivity_ViewBinding(final TripDetailActivity activity, View source) {
    this.activity = activity;

    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
    // castView checks the type, so the layout must have a TextView at this id.
    activity.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    // The debouncing listener filters repeated clicks before calling back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.back();
      }
    });
    activity.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    activity.orderNo = Utils.findRequiredViewAsType(source, R.id.trip_order_no, "field 'orderNo'", CustomTextView.class);
    activity.distanceTv = Utils.findRequiredViewAsType(source, R.id.trip_detail_distance_tv, "field 'distanceTv'", CustomTextView.class);
    activity.orderTime = Utils.findRequiredViewAsType(source, R.id.trip_detail_time_tv, "field 'orderTime'", CustomTextView.class);
    activity.orderCosts = Utils.findRequiredViewAsType(source, R.id.trip_detail_costs_tv, "field 'orderCosts'", CustomTextView.class);
    activity.vehicleNoTv = Utils.findRequiredViewAsType(source, R.id.trip_vehicle_no, "field 'vehicleNoTv'", CustomTextView.class);
    activity.startTimeTv = Utils.findRequiredViewAsType(source, R.id.trip_rent_start_time, "field 'startTimeTv'", CustomTextView.class);
    activity.endTimeTv = Utils.findRequiredViewAsType(source, R.id.trip_rent_end_time, "field 'endTimeTv'", CustomTextView.class);
    activity.abnormalOrderTv = Utils.findRequiredViewAsType(source, R.id.abnormal_order_statue, "field 'abnormalOrderTv'", CustomTextView.class);
    // The abnormal-order row and the need-pay text both call handleViewClick with the clicked
    // view, so that method must tell them apart by id.
    view = Utils.findRequiredView(source, R.id.abnormal_order_rl, "field 'abnormalOrderRl' and method 'handleViewClick'");
    activity.abnormalOrderRl = Utils.castView(view, R.id.abnormal_order_rl, "field 'abnormalOrderRl'", RelativeLayout.class);
    abnormalOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.handleViewClick(p0);
      }
    });
    activity.tripCostTv = Utils.findRequiredViewAsType(source, R.id.trap_cost, "field 'tripCostTv'", TextView.class);
    activity.mRefundTv = Utils.findRequiredViewAsType(source, R.id.refundTv, "field 'mRefundTv'", CustomTextView.class);
    activity.mActuallyPayTv = Utils.findRequiredViewAsType(source, R.id.payTv, "field 'mActuallyPayTv'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.needPayTv, "field 'mNeedPayTv' and method 'handleViewClick'");
    activity.mNeedPayTv = Utils.castView(view, R.id.needPayTv, "field 'mNeedPayTv'", CustomTextView.class);
    needPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.handleViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TripDetailActivity activity = this.activity;
    // Reading and clearing this.activity first makes any second call fail here instead of touching
    // freed fields.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // After this the activity must not use these fields, because each one is null.
    activity.mTitleBackIv = null;
    activity.mTitleTv = null;
    activity.orderNo = null;
    activity.distanceTv = null;
    activity.orderTime = null;
    activity.orderCosts = null;
    activity.vehicleNoTv = null;
    activity.startTimeTv = null;
    activity.endTimeTv = null;
    activity.abnormalOrderTv = null;
    activity.abnormalOrderRl = null;
    activity.tripCostTv = null;
    activity.mRefundTv = null;
    activity.mActuallyPayTv = null;
    activity.mNeedPayTv = null;

    // Each listener captures the activity, so removing it stops the views from keeping that
    // activity reachable.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    abnormalOrderView.setOnClickListener(null);
    abnormalOrderView = null;
    needPayView.setOnClickListener(null);
    needPayView = null;
  }
}
