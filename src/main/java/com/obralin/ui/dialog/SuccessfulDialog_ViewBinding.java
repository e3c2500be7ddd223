/*
 * Assigns each of SuccessfulDialog's seven bound view fields from a root view, throwing if any id
 * is missing or has the wrong type, and unbind() nulls the same seven fields. Only the
 * two-argument constructor exists, so binding needs an explicit root, such as the inflated layout
 * that onCreateView passes. No click handling is wired here; SuccessfulDialog sets its own
 * listeners after binding.
 */
package com.obralin.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralin.R;

public class SuccessfulDialog_ViewBinding implements Unbinder {
  private SuccessfulDialog target;

  @UiThread
  public SuccessfulDialog_ViewBinding(SuccessfulDialog target, View source) {
    this.target = target;

    target.tipDialogTvMsg = Utils.findRequiredViewAsType(source, R.id.success_dialog_tv_know, "field 'tipDialogTvMsg'", TextView.class);
    target.tipDialogTv2Msg = Utils.findRequiredViewAsType(source, R.id.success_dialog_tv2, "field 'tipDialogTv2Msg'", TextView.class);
    target.tipDialogTv3Msg = Utils.findRequiredViewAsType(source, R.id.success_dialog_tv3, "field 'tipDialogTv3Msg'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.success_dialog_img, "field 'img'", ImageView.class);
    // Typed as ConstraintLayout, so the layout must use that class at this id or binding throws.
    target.ll = Utils.findRequiredViewAsType(source, R.id.dialog_layout, "field 'll'", ConstraintLayout.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.closeImg, "field 'closeImg'", ImageView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.success_dialog_button, "field 'button'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessfulDialog target = this.target;
    // After unbind() nulls the fields, the dialog's setters find null views and leave them alone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tipDialogTvMsg = null;
    target.tipDialogTv2Msg = null;
    target.tipDialogTv3Msg = null;
    target.img = null;
    target.ll = null;
    target.closeImg = null;
    target.button = null;
  }
}
