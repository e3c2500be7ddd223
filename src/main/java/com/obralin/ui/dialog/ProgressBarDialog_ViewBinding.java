/*
 * Finds the circular progress view inside a root view and assigns it to the dialog's
 * mCircleProgressbar. The one-argument constructor uses the dialog window's decor view as that
 * root, and unbind() clears the field.
 */
package com.obralin.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CircleProgressbar;

public class ProgressBarDialog_ViewBinding implements Unbinder {
  private ProgressBarDialog target;

  @UiThread
  public ProgressBarDialog_ViewBinding(ProgressBarDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProgressBarDialog_ViewBinding(ProgressBarDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a CircleProgressbar.
    target.mCircleProgressbar = Utils.findRequiredViewAsType(source, R.id.circleProgress, "field 'mCircleProgressbar'", CircleProgressbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProgressBarDialog target = this.target;
    // Clearing target first makes a second unbind() throw instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleProgressbar = null;
  }
}
