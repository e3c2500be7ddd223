/*
 * Binds MyPromoActivity's title text, back view, right title text and coupon list from its layout.
 * Back clicks go to back, right-title clicks go to handleClick, and unbind reverses all of this.
 * Each lookup throws if its ID is missing or the view has another type, so the layout must contain
 * all four views. unbind may run only once.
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

public class MyPromoActivity_ViewBinding implements Unbinder {
  private MyPromoActivity target;

  /**
   * The back and right title views are kept only so unbind can detach their listeners.
   */
  private View backView;

  private View rightView;

  @UiThread
  public MyPromoActivity_ViewBinding(MyPromoActivity target) {
    // Searches from the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPromoActivity_ViewBinding(final MyPromoActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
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
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mRightTv' and method 'handleClick'");
    target.mRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mRightTv'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so the switch in handleClick sees title_right_tv.
        target.handleClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_promo_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPromoActivity target = this.target;
    // Fails on a second call, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTitleBackIv = null;
    target.mRightTv = null;
    target.recyclerView = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
