/*
 * Binds RefundApplicationActivity's title views, list and text view from its layout, and sends
 * taps on the back view to the activity's back method through a debouncing listener. unbind nulls
 * every bound field and the target and detaches the back view's listener. Calling unbind twice
 * throws IllegalStateException.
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

public class RefundApplicationActivity_ViewBinding implements Unbinder {
  private RefundApplicationActivity target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View titleBackView;

  @UiThread
  public RefundApplicationActivity_ViewBinding(RefundApplicationActivity target) {
    // Uses the window decor view as the search root, so it must run after the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundApplicationActivity_ViewBinding(final RefundApplicationActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mRefundRv = Utils.findRequiredViewAsType(source, R.id.refund_application_rv, "field 'mRefundRv'", RecyclerView.class);
    target.mRefundAgainTv = Utils.findRequiredViewAsType(source, R.id.refund_again_tv, "field 'mRefundAgainTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundApplicationActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target before the fields makes any later unbind call fail the check above.
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.mRefundRv = null;
    target.mRefundAgainTv = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
