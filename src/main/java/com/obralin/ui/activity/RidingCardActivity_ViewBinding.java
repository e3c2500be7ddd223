/*
 * Binds RidingCardActivity's title bar, list and refresh layout from a source view, and routes
 * both title clicks to onViewClicked through debounced listeners. The two clickable views are kept
 * so that unbind can remove their listeners. unbind nulls the target first, so a second call
 * throws IllegalStateException.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;

public class RidingCardActivity_ViewBinding implements Unbinder {
  private RidingCardActivity target;

  /**
   * These views are held only so unbind can detach their click listeners.
   */
  private View titleBackView;
  private View rightTvView;

  @UiThread
  public RidingCardActivity_ViewBinding(RidingCardActivity target) {
    // The ids are searched for across the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RidingCardActivity_ViewBinding(final RidingCardActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view throws at bind time, and this text, naming the field and the
    // click method, goes into the message.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onViewClicked'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mRightTv'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list and the swipe layout have no click handler, so no View field is kept for them.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RidingCardActivity target = this.target;
    // This check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.mRightTv = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;

    // Detaching the listeners drops their references to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
