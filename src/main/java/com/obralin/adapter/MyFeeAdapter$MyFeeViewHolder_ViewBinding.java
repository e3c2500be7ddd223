/*
 * Connects a fee row holder to its left and right text views when built from the row's view.
 * Unbind clears both, and it nulls the target before doing so, so a second call throws instead of
 * running twice.
 */
package com.obralin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralin.R;

public class MyFeeAdapter$MyFeeViewHolder_ViewBinding implements Unbinder {
  private MyFeeAdapter.MyFeeViewHolder target;

  @UiThread
  public MyFeeAdapter$MyFeeViewHolder_ViewBinding(MyFeeAdapter.MyFeeViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so a missing id stops construction with an error that names the
    // field.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.fee_item_tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.fee_item_tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFeeAdapter.MyFeeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
  }
}
