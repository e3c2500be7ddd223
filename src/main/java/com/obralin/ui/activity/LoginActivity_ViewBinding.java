/*
 * Binds LoginActivity's views and click handlers. The constructor looks up each view by id in the
 * source view, stores ten of them in the activity's fields and attaches six click listeners that
 * all forward to onViewClicked, which switches on the view id. unbind reverses this and may be
 * called only once. The six click ids are the ones listed in the activity's @OnClick annotation.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomEditTextView;
import com.obralin.widget.CustomTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; the six view fields below exist only so unbind can remove their listeners.
   */
  private LoginActivity target;

  private View titleBackView;

  private View imgClearView;

  private View tvLoginView;

  private View policyView;

  private View titleUserView;

  private View getCodeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit source, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with this description in the message, when the id is missing or
    // the view has another type, so a layout that lacks one of these views fails at bind time.
    target.etInvalidCode = Utils.findRequiredViewAsType(source, R.id.et_invalid_code, "field 'etInvalidCode'", CustomEditTextView.class);
    // A view that is both a field and a click target is looked up once and then cast, so the field
    // and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onViewClicked'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap triggers one request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_user_iv, "field 'mBackImg' and method 'onViewClicked'");
    target.mBackImg = Utils.castView(view, R.id.title_user_iv, "field 'mBackImg'", ImageView.class);
    titleUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'mPhoneNumberEt'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_login_verify_code, "field 'etVerifyCode'", CustomEditTextView.class);
    target.titImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titImg'", ImageView.class);
    target.boxInvalid = Utils.findRequiredViewAsType(source, R.id.login_cb_invalid_code, "field 'boxInvalid'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", CustomTextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_get_code_btn, "field 'tvLoginGetCode' and method 'onViewClicked'");
    target.tvLoginGetCode = Utils.castView(view, R.id.login_get_code_btn, "field 'tvLoginGetCode'", CustomTextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // img_clear and login_tv_policy have no fields; they only receive listeners.
    view = Utils.findRequiredView(source, R.id.img_clear, "method 'onViewClicked'");
    imgClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_tv_policy, "method 'onViewClicked'");
    policyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners removes the references between the views and the activity
    // in both directions.
    target.etInvalidCode = null;
    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.mBackImg = null;
    target.mPhoneNumberEt = null;
    target.etVerifyCode = null;
    target.titImg = null;
    target.boxInvalid = null;
    target.tvLogin = null;
    target.tvLoginGetCode = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    titleUserView.setOnClickListener(null);
    titleUserView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    imgClearView.setOnClickListener(null);
    imgClearView = null;
    policyView.setOnClickListener(null);
    policyView = null;
  }
}
