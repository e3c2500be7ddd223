/*
 * Binds MyRidingCardActivity's back view, title, right title and card list from its layout, sends
 * back clicks to onViewClicked, and undoes this in unbind. Each lookup throws if its ID is missing
 * or the view has another type. unbind may run only once.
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

public class MyRidingCardActivity_ViewBinding implements Unbinder {
  private MyRidingCardActivity target;

  /**
   * Kept only so unbind can remove the back view's listener.
   */
  private View backView;

  @UiThread
  public MyRidingCardActivity_ViewBinding(MyRidingCardActivity target) {
    // Searches from the window's decor view, which covers all of the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRidingCardActivity_ViewBinding(final MyRidingCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onViewClicked'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    backView = view;
    // Debounced, so a quick second tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view on, so onViewClicked can switch on its ID.
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'mRightTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRidingCardActivity target = this.target;
    // A second unbind fails here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.mRightTv = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
