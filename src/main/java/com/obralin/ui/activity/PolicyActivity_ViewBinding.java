/*
 * Binds PolicyActivity's back view, title text and WebView from its layout, sends back-view clicks
 * to back, and clears these links in unbind. Only the back view gets a listener, so it is the only
 * view held for unbind to detach.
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

public class PolicyActivity_ViewBinding implements Unbinder {
  private PolicyActivity target;

  private View titleBackView;

  @UiThread
  public PolicyActivity_ViewBinding(PolicyActivity target) {
    // Starts the search at the decor view, which requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyActivity_ViewBinding(final PolicyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // Throws if the view with this id is missing or is not a WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.help_web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.webView = null;

    // Clearing the listener drops the view's reference to the activity.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
