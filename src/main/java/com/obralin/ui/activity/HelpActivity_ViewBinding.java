/*
 * Binds HelpActivity's views from its window. It looks up each required view by id, casts it into
 * the activity's field, and attaches debouncing click listeners that call back and onViewClicked.
 * unbind reverses this by nulling the fields and detaching both listeners.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

public class HelpActivity_ViewBinding implements Unbinder {
  private HelpActivity target;

  private View backView;

  private View helpBtnView;

  @UiThread
  public HelpActivity_ViewBinding(HelpActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so a layout without one of these views fails
    // at bind time. The message text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.helpTvDescribe = Utils.findRequiredViewAsType(source, R.id.help_tv_describe, "field 'helpTvDescribe'", CustomTextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.help_web_view, "field 'webView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.help_btn_help, "method 'onViewClicked'");
    helpBtnView = view;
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
    HelpActivity target = this.target;
    // target is cleared before anything else, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.helpTvDescribe = null;
    target.webView = null;

    // Listeners are removed so the views no longer hold a reference to the activity after
    // unbinding.
    backView.setOnClickListener(null);
    backView = null;
    helpBtnView.setOnClickListener(null);
    helpBtnView = null;
  }
}
