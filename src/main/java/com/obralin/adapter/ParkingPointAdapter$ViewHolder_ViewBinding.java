/*
 * Binds the five views of a parking-point vehicle row into a ParkingPointAdapter.ViewHolder and
 * routes the rent button's clicks to the holder's onViewClicked. The constructor looks each view
 * up by id and casts it, failing if one is missing. The rent button's view is kept in a field
 * because unbind must remove its click listener as well as null the holder's fields. Clicks go
 * through a debouncing listener. unbind may run only once per binding.
 */
package com.obralin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ParkingPointAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ParkingPointAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the listener it set on this view.
   */
  private View rentButtonView;

  @UiThread
  public ParkingPointAdapter$ViewHolder_ViewBinding(final ParkingPointAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.parkingVImg = Utils.findRequiredViewAsType(source, R.id.parking_v_img, "field 'parkingVImg'", CircleImageView.class);
    target.parkingTvVNumber = Utils.findRequiredViewAsType(source, R.id.parking_tv_v_number, "field 'parkingTvVNumber'", CustomTextView.class);
    target.xuHangTv = Utils.findRequiredViewAsType(source, R.id.xu_hang_tv, "field 'xuHangTv'", CustomTextView.class);
    target.parkingBatteryTv = Utils.findRequiredViewAsType(source, R.id.parking_battery_tv, "field 'parkingBatteryTv'", CustomTextView.class);
    // The view is fetched once and then cast, so the same instance serves as the field and as the
    // click target.
    view = Utils.findRequiredView(source, R.id.parking_btn_rent, "field 'parkingBtnRent' and method 'onViewClicked'");
    target.parkingBtnRent = Utils.castView(view, R.id.parking_btn_rent, "field 'parkingBtnRent'", CustomTextView.class);
    rentButtonView = view;
    // The debouncing listener ignores a second click until the main thread has run the re-enable
    // step posted after the first, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkingPointAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parkingVImg = null;
    target.parkingTvVNumber = null;
    target.xuHangTv = null;
    target.parkingBatteryTv = null;
    target.parkingBtnRent = null;

    // Removing the listener drops the anonymous listener's reference to target, after which the
    // row's view no longer reaches the holder.
    rentButtonView.setOnClickListener(null);
    rentButtonView = null;
  }
}
