/*
 * Looks up the views RidingActivity needs inside a source view, stores them in the activity's
 * fields, and attaches debounced click listeners that all forward to the activity's single onClick
 * method. The constructor does every lookup and listener hookup at once, so a missing id or a view
 * of the wrong type fails immediately at bind time. The eight View fields keep the clickable views
 * so that unbind can detach their listeners later. unbind undoes this work once: it clears the
 * target reference first, so a second call throws instead of clearing the fields twice.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

public class RidingActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields get filled. unbind sets it to null, and that is how a
   * repeated unbind is detected.
   */
  private RidingActivity target;

  /**
   * These clickable views are held only so unbind can remove their listeners. The refresh,
   * location and server views have no matching activity field, so these fields are the only
   * references kept to them.
   */
  private View titleUserView;
  private View tempLockView;
  private View endRidingView;
  private View tempUnlockView;
  private View beepView;
  private View refreshView;
  private View locationView;
  private View serverView;

  /**
   * This constructor uses the activity window's decor view as the search root, so each id is
   * looked up across the whole window.
   */
  @UiThread
  public RidingActivity_ViewBinding(RidingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RidingActivity_ViewBinding(final RidingActivity target, View source) {
    this.target = target;

    // This variable is reused for each clickable view. The view is found once, cast into the
    // activity field if it has one, stored for unbind, and then given a listener.
    View view;
    // Utils puts this description into its error message when the id is missing. It names both the
    // field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.title_user_iv, "field 'mTitleUserIv' and method 'onClick'");
    target.mTitleUserIv = Utils.castView(view, R.id.title_user_iv, "field 'mTitleUserIv'", ImageView.class);
    titleUserView = view;
    // The debouncing listener drops repeated clicks that arrive before it re-enables itself, so a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mTitleMessageRl = Utils.findRequiredViewAsType(source, R.id.title_message_rl, "field 'mTitleMessageRl'", RelativeLayout.class);
    // The red point is bound as a plain View, so no type check is done for it.
    target.mTitleMessageRedPoint = Utils.findRequiredView(source, R.id.title_message_red_point, "field 'mTitleMessageRedPoint'");
    target.mMapCenterIv = Utils.findRequiredViewAsType(source, R.id.map_center_iv, "field 'mMapCenterIv'", ImageView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    target.mElectricity = Utils.findRequiredViewAsType(source, R.id.riding_electricity_tv, "field 'mElectricity'", TextView.class);
    // findRequiredViewAsType throws if the view at this id is not a CustomTextView.
    target.mDistanceTv = Utils.findRequiredViewAsType(source, R.id.distance_away_tv, "field 'mDistanceTv'", CustomTextView.class);
    target.mSpendTimeTv = Utils.findRequiredViewAsType(source, R.id.distance_walk_time, "field 'mSpendTimeTv'", CustomTextView.class);
    target.vehicleNumber = Utils.findRequiredViewAsType(source, R.id.vehicle_number_tv, "field 'vehicleNumber'", CustomTextView.class);
    target.ridingCost = Utils.findRequiredViewAsType(source, R.id.vehicle_cost_tv, "field 'ridingCost'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.map_temp_lock_tv, "field 'tempLockBtn' and method 'onClick'");
    target.tempLockBtn = Utils.castView(view, R.id.map_temp_lock_tv, "field 'tempLockBtn'", CustomTextView.class);
    tempLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_end_riding_tv, "field 'endRidingBtn' and method 'onClick'");
    target.endRidingBtn = Utils.castView(view, R.id.map_end_riding_tv, "field 'endRidingBtn'", CustomTextView.class);
    endRidingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tempLockCv = Utils.findRequiredViewAsType(source, R.id.temp_lock_cv, "field 'tempLockCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.map_temp_unlock_tv, "field 'tempUnlockBtn' and method 'onClick'");
    target.tempUnlockBtn = Utils.castView(view, R.id.map_temp_unlock_tv, "field 'tempUnlockBtn'", CustomTextView.class);
    tempUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.beepLl = Utils.findRequiredViewAsType(source, R.id.beepLl, "field 'beepLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.beep_tv, "field 'mBeep' and method 'onClick'");
    target.mBeep = Utils.castView(view, R.id.beep_tv, "field 'mBeep'", CustomTextView.class);
    beepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views only carry the click handler. The activity has no field for them, so only
    // the local View fields keep them for unbind.
    view = Utils.findRequiredView(source, R.id.map_refresh_cv, "method 'onClick'");
    refreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_location_iv, "method 'onClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_server_cv, "method 'onClick'");
    serverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable and the field is nulled before the clearing starts,
    // so the null check catches a second call.
    RidingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleUserIv = null;
    target.mTitleTv = null;
    target.mTitleMessageRl = null;
    target.mTitleMessageRedPoint = null;
    target.mMapCenterIv = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mElectricity = null;
    target.mDistanceTv = null;
    target.mSpendTimeTv = null;
    target.vehicleNumber = null;
    target.ridingCost = null;
    target.tempLockBtn = null;
    target.endRidingBtn = null;
    target.tempLockCv = null;
    target.tempUnlockBtn = null;
    target.beepLl = null;
    target.mBeep = null;

    // Listeners are removed before the references are dropped. Otherwise the views would keep
    // holding the anonymous listeners, and those listeners capture the activity.
    titleUserView.setOnClickListener(null);
    titleUserView = null;
    tempLockView.setOnClickListener(null);
    tempLockView = null;
    endRidingView.setOnClickListener(null);
    endRidingView = null;
    tempUnlockView.setOnClickListener(null);
    tempUnlockView = null;
    beepView.setOnClickListener(null);
    beepView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    locationView.setOnClickListener(null);
    locationView = null;
    serverView.setOnClickListener(null);
    serverView = null;
  }
}
