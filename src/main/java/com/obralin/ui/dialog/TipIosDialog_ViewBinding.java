/*
 * Connects TipIosDialog to its inflated layout. The constructor fills the message TextView and
 * routes clicks on the acknowledge view to onViewClicked, and unbind undoes both steps.
 */
package com.obralin.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;

public class TipIosDialog_ViewBinding implements Unbinder {
  private TipIosDialog target;

  private View viewTipDialogTvKnow;

  @UiThread
  public TipIosDialog_ViewBinding(TipIosDialog target, View source) {
    this.target = target;

    View view;
    target.tipDialogTvMsg = Utils.findRequiredViewAsType(source, R.id.tip_dialog_tv_msg, "field 'tipDialogTvMsg'", TextView.class);
    // Both lookups are required, so a layout missing either id fails here with an exception naming
    // the field or method.
    view = Utils.findRequiredView(source, R.id.tip_dialog_tv_know, "method 'onViewClicked'");
    viewTipDialogTvKnow = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so one press reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TipIosDialog target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipDialogTvMsg = null;

    // Clearing the listener stops the detached view from calling back into the dialog.
    viewTipDialogTvKnow.setOnClickListener(null);
    viewTipDialogTvKnow = null;
  }
}
