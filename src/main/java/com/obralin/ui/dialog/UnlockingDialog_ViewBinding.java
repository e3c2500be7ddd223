/*
 * Fills the image and message fields of UnlockingDialog from a given view and clears them again on
 * unbind. No click handling is wired here.
 */
package com.obralin.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralin.R;

public class UnlockingDialog_ViewBinding implements Unbinder {
  private UnlockingDialog target;

  @UiThread
  public UnlockingDialog_ViewBinding(UnlockingDialog target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a missing id or a view of another class throws
    // at bind time.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.dialog_unlocking, "field 'mImageView'", ImageView.class);
    target.tvUnlockTip = Utils.findRequiredViewAsType(source, R.id.unlocking_dialog_tv_msg, "field 'tvUnlockTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnlockingDialog target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.tvUnlockTip = null;
  }
}
