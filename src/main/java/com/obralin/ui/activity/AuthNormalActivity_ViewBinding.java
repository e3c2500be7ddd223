/*
 * Connects AuthNormalActivity's annotated fields to views in its layout and routes clicks on the
 * back arrow, the submit button and the student-auth link to onViewClicked. The constructor must
 * run after the content view is set, because each lookup throws if the id is missing or the view
 * has the wrong type. unbind later clears the fields and listeners so the views no longer
 * reference the activity.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomEditTextView;
import com.obralin.widget.CustomTextView;

public class AuthNormalActivity_ViewBinding implements Unbinder {
  private AuthNormalActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewTitleBack;

  private View viewSubmit;

  private View viewToStudentAuth;

  @UiThread
  public AuthNormalActivity_ViewBinding(AuthNormalActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthNormalActivity_ViewBinding(final AuthNormalActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", CustomTextView.class);
    target.etAuthNormalName = Utils.findRequiredViewAsType(source, R.id.et_auth_normal_name, "field 'etAuthNormalName'", CustomEditTextView.class);
    target.etAuthNormalCardId = Utils.findRequiredViewAsType(source, R.id.et_auth_normal_card_id, "field 'etAuthNormalCardId'", CustomEditTextView.class);
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onViewClicked'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", CustomTextView.class);
    viewTitleBack = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_normal_submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.tv_auth_normal_submit, "field 'mSubmit'", CustomTextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This link has no field in the activity, only the click route, so the message names only the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_to_student_auth, "method 'onViewClicked'");
    viewToStudentAuth = view;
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
    AuthNormalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above instead of touching
    // already nulled views.
    this.target = null;

    target.titleTv = null;
    target.etAuthNormalName = null;
    target.etAuthNormalCardId = null;
    target.titleBackIv = null;
    target.mSubmit = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewToStudentAuth.setOnClickListener(null);
    viewToStudentAuth = null;
  }
}
