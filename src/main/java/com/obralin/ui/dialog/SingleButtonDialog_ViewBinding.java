/*
 * Looks up every bound view of SingleButtonDialog in a root view, failing if one is missing or has
 * the wrong type. It wires the confirm and cancel views to confirm() and cancel() through
 * debouncing click listeners. It keeps references to those two views so that unbind() can remove
 * their listeners after clearing the dialog's fields.
 */
package com.obralin.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;

public class SingleButtonDialog_ViewBinding implements Unbinder {
  private SingleButtonDialog target;

  private View confirmView;
  private View cancelView;

  @UiThread
  public SingleButtonDialog_ViewBinding(SingleButtonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleButtonDialog_ViewBinding(SingleButtonDialog target, View source) {
    this.target = target;

    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.single_button_dialog_msg_tv, "field 'mMsgTv'", TextView.class);
    View view;
    // This view both fills mConfirmTv and receives the click listener, so it is looked up once and
    // cast separately; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.single_button_dialog_confirm_tv, "field 'mConfirmTv' and method 'confirm'");
    target.mConfirmTv = Utils.castView(view, R.id.single_button_dialog_confirm_tv, "field 'mConfirmTv'", TextView.class);
    confirmView = view;
    // The debouncing listener helps keep a rapid double tap from running confirm() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.img = Utils.findRequiredViewAsType(source, R.id.signal_btn_dialog_img, "field 'img'", ImageView.class);
    target.mMsgTv2 = Utils.findRequiredViewAsType(source, R.id.single_button_dialog_msg_tv_2, "field 'mMsgTv2'", TextView.class);
    // The cancel view follows the same pattern and calls the dialog's overridden cancel().
    view = Utils.findRequiredView(source, R.id.single_button_dialog_cancel_tv, "field 'mCancelTv' and method 'cancel'");
    target.mCancelTv = Utils.castView(view, R.id.single_button_dialog_cancel_tv, "field 'mCancelTv'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    // Bound as a plain View because setCancelText only toggles its visibility.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleButtonDialog target = this.target;
    // A second unbind() throws here, before the listener views, which would already be null, are
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMsgTv = null;
    target.mConfirmTv = null;
    target.img = null;
    target.mMsgTv2 = null;
    target.mCancelTv = null;
    target.mDivider = null;

    // Removing the listeners also drops the anonymous classes that hold the dialog.
    confirmView.setOnClickListener(null);
    confirmView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
