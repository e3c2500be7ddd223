/*
 * Binds ParkingPointActivity's seven view fields by id from a root view, either the activity's
 * decor view or one passed in, and wires the back view's click to back(). A required view that is
 * missing or of the wrong type makes construction throw, naming the field. unbind nulls every
 * bound field and removes the click listener, and may run only once.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

public class ParkingPointActivity_ViewBinding implements Unbinder {
  private ParkingPointActivity target;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View titleBackView;

  @UiThread
  public ParkingPointActivity_ViewBinding(ParkingPointActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ParkingPointActivity_ViewBinding(final ParkingPointActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so back() is not called again for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mParkingPointTv = Utils.findRequiredViewAsType(source, R.id.parking_point_number_tv, "field 'mParkingPointTv'", CustomTextView.class);
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.distance_away_tv, "field 'mDistanceTv'", CustomTextView.class);
    target.mWalkingTimeTv = Utils.findRequiredViewAsType(source, R.id.walking_time_tv, "field 'mWalkingTimeTv'", CustomTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.parking_point_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.parkingPointCodeTv = Utils.findRequiredViewAsType(source, R.id.parking_point_code_number_tv, "field 'parkingPointCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingPointActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.mParkingPointTv = null;
    target.mDistanceTv = null;
    target.mWalkingTimeTv = null;
    target.mRecyclerView = null;
    target.parkingPointCodeTv = null;

    // The listener is detached so the view no longer holds the anonymous listener that refers to
    // the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
