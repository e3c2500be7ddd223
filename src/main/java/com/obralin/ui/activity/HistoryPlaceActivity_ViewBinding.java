/*
 * Binds HistoryPlaceActivity's views from its window. Each required view is looked up by id and
 * cast into its activity field, and debouncing click listeners are set on the back, cancel and
 * clear views. Back calls back(), while cancel and clear both call onClick with the clicked view,
 * which the activity tells apart by id. unbind nulls the fields and detaches all three listeners,
 * and it may run only once.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class HistoryPlaceActivity_ViewBinding implements Unbinder {
  private HistoryPlaceActivity target;

  private View backView;

  private View cancelView;

  private View clearView;

  @UiThread
  public HistoryPlaceActivity_ViewBinding(HistoryPlaceActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryPlaceActivity_ViewBinding(final HistoryPlaceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at bind time, and the message text names the field and method involved
    // so the error points at this binding.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", EditText.class);
    target.searchHistoryRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'searchHistoryRv'", SwipeMenuRecyclerView.class);
    target.mClearHistoryTv = Utils.findRequiredViewAsType(source, R.id.clear_search_history_tv, "field 'mClearHistoryTv'", TextView.class);
    target.titImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titImg'", ImageView.class);
    target.searchPlacesRv = Utils.findRequiredViewAsType(source, R.id.search_place_rv, "field 'searchPlacesRv'", SwipeMenuRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.history_cancel_tv, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.history_cancel_tv, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onClick can switch on its id; the clear listener does the
        // same.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearIv, "field 'clearIv' and method 'onClick'");
    target.clearIv = Utils.castView(view, R.id.clearIv, "field 'clearIv'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPlaceActivity target = this.target;
    // target is cleared first, so a repeated unbind throws here instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.searchTv = null;
    target.searchHistoryRv = null;
    target.mClearHistoryTv = null;
    target.titImg = null;
    target.searchPlacesRv = null;
    target.tvCancel = null;
    target.clearIv = null;

    // Detaching the listeners stops the views from keeping the activity reachable after unbinding.
    backView.setOnClickListener(null);
    backView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearView.setOnClickListener(null);
    clearView = null;
  }
}
