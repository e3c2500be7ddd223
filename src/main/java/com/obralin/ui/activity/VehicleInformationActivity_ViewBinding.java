/*
 * Binds the vehicle information screen's views into fields of a VehicleInformationActivity and
 * routes seven clickable views to it. The back button calls back(). The beep text, ride button,
 * refresh card and three views with no field (location icon, server card, detail text) all call
 * the shared onClick(View), which must tell them apart by id. Every clickable view is also stored
 * privately so unbind() can remove its listener. unbind() clears the twelve activity fields and
 * the seven listeners, and throws if it is called again.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

/**
 * Holds the target activity plus one reference per clickable view, which unbind() needs to remove
 * each listener.
 */
public class VehicleInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null marks the binding as already cleared.
   */
  private VehicleInformationActivity activity;

  private View titleBackView;

  private View beepView;

  private View ridingBtnView;

  private View refreshView;

  /**
   * The location, server and detail views have no activity field, so these private references are
   * unbind()'s only way to reach their listeners.
   */
  private View locationView;

  private View serverView;

  private View detailView;

  @UiThread
  public VehicleInformationActivity_ViewBinding(VehicleInformationActivity activity) {
    // Uses the window's decor view as the search root, so the content layout must already be in
    // place.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public VehicleInformationActivity_ViewBinding(final VehicleInformationActivity activity,
      View source) {
    this.activity = activity;

    View view;
    // If the id is missing this throws, with the described field and method in the message.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
    activity.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.back();
      }
    });
    activity.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // From here on, every clickable view except the back button dispatches to the single
    // onClick(View), passing in the clicked view.
    view = Utils.findRequiredView(source, R.id.beep_tv, "field 'mBeepTv' and method 'onClick'");
    activity.mBeepTv = Utils.castView(view, R.id.beep_tv, "field 'mBeepTv'", CustomTextView.class);
    beepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    // Display-only fields are looked up and cast in one step, with no listener.
    activity.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.distance_away_tv, "field 'mDistanceTv'", CustomTextView.class);
    activity.mWalkingTimeTv = Utils.findRequiredViewAsType(source, R.id.walking_time_tv, "field 'mWalkingTimeTv'", CustomTextView.class);
    activity.mParkingName = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'mParkingName'", CustomTextView.class);
    activity.mVehicleNumber = Utils.findRequiredViewAsType(source, R.id.tv_vehicle_number, "field 'mVehicleNumber'", CustomTextView.class);
    activity.mEnduranceTv = Utils.findRequiredViewAsType(source, R.id.endurance_tv, "field 'mEnduranceTv'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.map_code_scan_tv, "field 'mRidingBtn' and method 'onClick'");
    activity.mRidingBtn = Utils.castView(view, R.id.map_code_scan_tv, "field 'mRidingBtn'", CustomTextView.class);
    ridingBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_refresh_cv, "field 'refreshCv' and method 'onClick'");
    // The layout must declare a CardView at this id, or castView throws.
    activity.refreshCv = Utils.castView(view, R.id.map_refresh_cv, "field 'refreshCv'", CardView.class);
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    activity.feeDetailsTv = Utils.findRequiredViewAsType(source, R.id.fee_details_tv, "field 'feeDetailsTv'", CustomTextView.class);
    activity.pricePlanTv = Utils.findRequiredViewAsType(source, R.id.price_plan_tv, "field 'pricePlanTv'", CustomTextView.class);
    // Only a listener is attached, and the description names just the method, because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.map_location_iv, "method 'onClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_server_cv, "method 'onClick'");
    serverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_tv, "method 'onClick'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VehicleInformationActivity activity = this.activity;
    // A second call fails here because the first call set this.activity to null.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // The twelve fields assigned in the constructor are cleared here; the three views without
    // fields are handled through the private references below.
    activity.mTitleBackIv = null;
    activity.mTitleTv = null;
    activity.mBeepTv = null;
    activity.mDistanceTv = null;
    activity.mWalkingTimeTv = null;
    activity.mParkingName = null;
    activity.mVehicleNumber = null;
    activity.mEnduranceTv = null;
    activity.mRidingBtn = null;
    activity.refreshCv = null;
    activity.feeDetailsTv = null;
    activity.pricePlanTv = null;

    // All seven listeners set in the constructor are removed, each before its reference is
    // dropped.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    beepView.setOnClickListener(null);
    beepView = null;
    ridingBtnView.setOnClickListener(null);
    ridingBtnView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    serverView.setOnClickListener(null);
    serverView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
