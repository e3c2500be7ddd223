/*
 * Fills ShaiQiStore's two view fields from the given root and routes back clicks to onViewClicked.
 * unbind undoes both and throws on a second call.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

public class ShaiQiStore_ViewBinding implements Unbinder {
  private ShaiQiStore target;

  private View viewTitleBack;

  @UiThread
  public ShaiQiStore_ViewBinding(ShaiQiStore target) {
    // Looks under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaiQiStore_ViewBinding(final ShaiQiStore target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", CustomTextView.class);
    // The back control is found as a plain view so the same reference can be cast into the field
    // and kept, letting unbind drop its listener.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onViewClicked'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", CustomTextView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaiQiStore target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleBackIv = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
