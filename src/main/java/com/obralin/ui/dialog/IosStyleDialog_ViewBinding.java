/*
 * ButterKnife binding for IosStyleDialog. It assigns the message, confirm and cancel text views
 * from the source view and attaches debouncing click listeners that call confirm and cancel. The
 * two clickable views are kept so that unbind can detach their listeners after clearing the
 * fields. unbind works once and throws on a second call.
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

public class IosStyleDialog_ViewBinding implements Unbinder {
  private IosStyleDialog target;

  private View confirmView;

  private View cancelView;

  @UiThread
  public IosStyleDialog_ViewBinding(final IosStyleDialog target, View source) {
    this.target = target;

    View view;
    // The message view has no click handler, so it is fetched with findRequiredViewAsType and not
    // tracked for unbind.
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.ios_dialog_msg_tv, "field 'mMsgTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ios_dialog_confirm_tv, "field 'mConfirmTv' and method 'confirm'");
    target.mConfirmTv = Utils.castView(view, R.id.ios_dialog_confirm_tv, "field 'mConfirmTv'", TextView.class);
    confirmView = view;
    // The debouncing listener lets a fast double tap call confirm only once, so dismiss and
    // onConfirm are not repeated.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.ios_dialog_cancel_tv, "field 'mCancelTv' and method 'cancel'");
    target.mCancelTv = Utils.castView(view, R.id.ios_dialog_cancel_tv, "field 'mCancelTv'", TextView.class);
    cancelView = view;
    // Same wiring as confirm: clicks on the cancel view go to target.cancel, debounced the same
    // way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IosStyleDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgTv = null;
    target.mConfirmTv = null;
    target.mCancelTv = null;

    // Listeners are detached because each anonymous class captures target.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
