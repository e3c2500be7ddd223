/*
 * Connects ChangePhoneNumberActivity's annotated fields to views in its layout and sets click
 * listeners. The back arrow calls back, while the send-code and change buttons both call
 * onViewClicked, which tells them apart by view id. Each lookup throws if the id is absent or the
 * view has the wrong type, so the layout must contain every bound id. unbind nulls the activity's
 * fields and removes the listeners, and it may be called only once.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomEditTextView;
import com.obralin.widget.CustomTextView;

public class ChangePhoneNumberActivity_ViewBinding implements Unbinder {
  private ChangePhoneNumberActivity target;

  private View viewTitleBack;

  /**
   * Only views that got listeners are kept, so unbind can detach them.
   */
  private View viewSendCode;

  private View viewChange;

  @UiThread
  public ChangePhoneNumberActivity_ViewBinding(ChangePhoneNumberActivity target) {
    // Searches from the decor view so the whole activity layout is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumberActivity_ViewBinding(final ChangePhoneNumberActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The description string names the field and method, and is used only in the error message if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.change_phone_number_send_code_tv, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.change_phone_number_send_code_tv, "field 'tvSendCode'", CustomTextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.changePhoneEt = Utils.findRequiredViewAsType(source, R.id.change_phone_tv, "field 'changePhoneEt'", CustomEditTextView.class);
    target.changePhoneCodeTv = Utils.findRequiredViewAsType(source, R.id.change_phone_code_tv, "field 'changePhoneCodeTv'", CustomEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", CustomTextView.class);
    viewChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only as a field; no click listener is attached to it.
    target.tvChangePhoneLeft = Utils.findRequiredViewAsType(source, R.id.change_phone_left, "field 'tvChangePhoneLeft'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneNumberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind call throw instead of
    // running twice.
    this.target = null;

    target.mTitleTv = null;
    target.mTitleBackIv = null;
    target.tvSendCode = null;
    target.changePhoneEt = null;
    target.changePhoneCodeTv = null;
    target.tvChange = null;
    target.tvChangePhoneLeft = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewChange.setOnClickListener(null);
    viewChange = null;
  }
}
