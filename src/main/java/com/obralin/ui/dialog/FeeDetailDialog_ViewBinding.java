/*
 * ButterKnife binding for FeeDetailDialog that assigns its RecyclerView and close text view from
 * the source view and clears both in unbind. No click listener is installed here; FeeDetailDialog
 * attaches its own to closeTv right after binding.
 */
package com.obralin.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

public class FeeDetailDialog_ViewBinding implements Unbinder {
  private FeeDetailDialog target;

  @UiThread
  public FeeDetailDialog_ViewBinding(FeeDetailDialog target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fee_rv, "field 'recyclerView'", RecyclerView.class);
    target.closeTv = Utils.findRequiredViewAsType(source, R.id.closeTv, "field 'closeTv'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeDetailDialog target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.closeTv = null;
  }
}
