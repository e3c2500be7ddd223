/*
 * Finds the loading image view by id inside a given root view and stores it in the dialog's
 * loadingImg field; unbind() clears that field and this binding's link to the dialog.
 */
package com.obralin.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralin.R;

public class LockOrUnlockDialog_ViewBinding implements Unbinder {
  private LockOrUnlockDialog target;

  @UiThread
  public LockOrUnlockDialog_ViewBinding(LockOrUnlockDialog target, View source) {
    this.target = target;

    // Throws if the root has no loadingIv view or if that view is not an ImageView.
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loadingIv, "field 'loadingImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LockOrUnlockDialog target = this.target;
    // Clearing target first means a second unbind() throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingImg = null;
  }
}
