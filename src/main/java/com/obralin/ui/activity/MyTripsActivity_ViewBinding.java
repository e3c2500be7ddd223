/*
 * Binds MyTripsActivity's back view, title, trip list and swipe-refresh layout from its layout,
 * sends back clicks to back, and reverses this in unbind. A missing ID, or a view of another type,
 * makes the lookup throw. unbind may run only once, and it also detaches the back listener.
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

public class MyTripsActivity_ViewBinding implements Unbinder {
  private MyTripsActivity target;

  /**
   * Kept only so unbind can clear the back view's listener.
   */
  private View backView;

  @UiThread
  public MyTripsActivity_ViewBinding(MyTripsActivity target) {
    // Looks up views from the window's decor view, which is the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTripsActivity_ViewBinding(final MyTripsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    backView = view;
    // Debounced, so a quick second tap is not passed on to back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_trips_rv, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTripsActivity target = this.target;
    // Throws on a second call, as target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
