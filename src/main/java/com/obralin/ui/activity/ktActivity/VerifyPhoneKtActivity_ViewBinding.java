/*
 * Binds VerifyPhoneKtActivity's title, back view, send-code view, two edit fields, a change view
 * and a label. Back clicks call back() with no argument. Send-code and change clicks go to
 * onViewClicked, which separates them by id. unbind clears the seven activity fields and the three
 * listeners, once only.
 */
package com.obralin.ui.activity.ktActivity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomEditTextView;
import com.obralin.widget.CustomTextView;

public final class VerifyPhoneKtActivity_ViewBinding implements Unbinder {
  private VerifyPhoneKtActivity target;

  /**
   * These three views are kept solely so unbind can remove their click listeners.
   */
  private View titleBackView;

  private View sendCodeView;

  private View changeView;

  @UiThread
  public VerifyPhoneKtActivity_ViewBinding(VerifyPhoneKtActivity target) {
    // The search root is the decor view, so the activity's layout must be set before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyPhoneKtActivity_ViewBinding(final VerifyPhoneKtActivity target, View source) {
    this.target = target;

    View view;
    // The title is looked up before the back view here. Order does not matter, because every
    // lookup is independent and any missing id throws.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The back handler takes no view, so the listener drops the clicked view and calls back()
    // directly.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    // The send-code view is stored in tvSendCode and also clickable, so the activity can update it
    // while receiving its taps.
    view = Utils.findRequiredView(source, R.id.change_phone_number_send_code_tv, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.change_phone_number_send_code_tv, "field 'tvSendCode'", CustomTextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two edit fields and the label below are looked up without listeners.
    target.changePhoneEt = Utils.findRequiredViewAsType(source, R.id.change_phone_tv, "field 'changePhoneEt'", CustomEditTextView.class);
    target.changePhoneCodeTv = Utils.findRequiredViewAsType(source, R.id.change_phone_code_tv, "field 'changePhoneCodeTv'", CustomEditTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", CustomTextView.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChangePhoneLeft = Utils.findRequiredViewAsType(source, R.id.change_phone_left, "field 'tvChangePhoneLeft'", TextView.class);
  }

  @Override
  public void unbind() {
    VerifyPhoneKtActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the order they were bound, and the held click views are released after
    // them.
    target.mTitleTv = null;
    target.mTitleBackIv = null;
    target.tvSendCode = null;
    target.changePhoneEt = null;
    target.changePhoneCodeTv = null;
    target.tvChange = null;
    target.tvChangePhoneLeft = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    changeView.setOnClickListener(null);
    changeView = null;
  }
}
