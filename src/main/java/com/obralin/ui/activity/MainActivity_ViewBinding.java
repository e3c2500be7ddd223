/*
 * Binds MainActivity's views. The constructor finds fourteen views by id and stores them in the
 * activity's fields, and attaches debounced click listeners to eight views, all forwarding to the
 * activity's single onClick. Some views are fields only, such as the drawer, navigation view and
 * radio group. Four click targets (search, location icon, code scan and server card) have no
 * field. unbind clears every field and listener and throws on a second call.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind clears it.
   */
  private MainActivity target;

  /**
   * These eight references are kept only so unbind can remove their click listeners.
   */
  private View titleUserView;

  private View titleMessageView;

  private View mapRefreshView;

  private View mainTitleTipView;

  private View titleSearchView;

  private View mapLocationView;

  private View mapCodeScanView;

  private View mapServerView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit source, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once and then cast, so the field and the listener share one instance; a missing or
    // mistyped view throws with the description string.
    view = Utils.findRequiredView(source, R.id.title_user_iv, "field 'mTitleUserIv' and method 'onClick'");
    target.mTitleUserIv = Utils.castView(view, R.id.title_user_iv, "field 'mTitleUserIv'", ImageView.class);
    titleUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_message_rl, "field 'mTitleMessageRl' and method 'onClick'");
    target.mTitleMessageRl = Utils.castView(view, R.id.title_message_rl, "field 'mTitleMessageRl'", RelativeLayout.class);
    titleMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as a plain View, so no cast is made and any view type with this id is accepted;
    // rootMain below is handled the same way.
    target.mTitleMessageRedPoint = Utils.findRequiredView(source, R.id.title_message_red_point, "field 'mTitleMessageRedPoint'");
    target.mMapCenterIv = Utils.findRequiredViewAsType(source, R.id.map_center_iv, "field 'mMapCenterIv'", ImageView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'mNavigationView'", NavigationView.class);
    // mLocationCv comes from map_location_cv, while location clicks come from the separate
    // map_location_iv view bound further down.
    target.mLocationCv = Utils.findRequiredViewAsType(source, R.id.map_location_cv, "field 'mLocationCv'", CardView.class);
    view = Utils.findRequiredView(source, R.id.map_refresh_cv, "field 'mRefreshCv' and method 'onClick'");
    target.mRefreshCv = Utils.castView(view, R.id.map_refresh_cv, "field 'mRefreshCv'", CardView.class);
    mapRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titImg'", ImageView.class);
    target.rootMain = Utils.findRequiredView(source, R.id.content_main, "field 'rootMain'");
    target.groupMain = Utils.findRequiredViewAsType(source, R.id.main_rb_group, "field 'groupMain'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.main_title_tip_tv, "field 'mainTitleTipTv' and method 'onClick'");
    target.mainTitleTipTv = Utils.castView(view, R.id.main_title_tip_tv, "field 'mainTitleTipTv'", CustomTextView.class);
    mainTitleTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mainTvAreaDisable = Utils.findRequiredViewAsType(source, R.id.main_tv_area_disable, "field 'mainTvAreaDisable'", CustomTextView.class);
    // Listener only; the activity has no field for this view, and the same holds for the three
    // views after it.
    view = Utils.findRequiredView(source, R.id.title_img_search, "method 'onClick'");
    titleSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_location_iv, "method 'onClick'");
    mapLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_code_scan_tv, "method 'onClick'");
    mapCodeScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_server_cv, "method 'onClick'");
    mapServerView = view;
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
    MainActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; the listeners are then removed so the views no longer call into
    // the activity.
    target.mTitleUserIv = null;
    target.mTitleTv = null;
    target.mTitleMessageRl = null;
    target.mTitleMessageRedPoint = null;
    target.mMapCenterIv = null;
    target.mDrawerLayout = null;
    target.mNavigationView = null;
    target.mLocationCv = null;
    target.mRefreshCv = null;
    target.titImg = null;
    target.rootMain = null;
    target.groupMain = null;
    target.mainTitleTipTv = null;
    target.mainTvAreaDisable = null;

    titleUserView.setOnClickListener(null);
    titleUserView = null;
    titleMessageView.setOnClickListener(null);
    titleMessageView = null;
    mapRefreshView.setOnClickListener(null);
    mapRefreshView = null;
    mainTitleTipView.setOnClickListener(null);
    mainTitleTipView = null;
    titleSearchView.setOnClickListener(null);
    titleSearchView = null;
    mapLocationView.setOnClickListener(null);
    mapLocationView = null;
    mapCodeScanView.setOnClickListener(null);
    mapCodeScanView = null;
    mapServerView.setOnClickListener(null);
    mapServerView = null;
  }
}
