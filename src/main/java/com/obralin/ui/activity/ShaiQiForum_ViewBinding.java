/*
 * Fills ShaiQiForum's three view fields from the given root and sends clicks on the back control
 * to onViewClicked. unbind nulls the fields, removes that listener and throws if called twice.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

public class ShaiQiForum_ViewBinding implements Unbinder {
  private ShaiQiForum target;

  private View viewTitleBack;

  @UiThread
  public ShaiQiForum_ViewBinding(ShaiQiForum target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShaiQiForum_ViewBinding(final ShaiQiForum target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", CustomTextView.class);
    target.titleImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titleImg'", ImageView.class);
    // The back control is both a field and a click target, so it is found as a plain view, cast,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onViewClicked'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", CustomTextView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShaiQiForum target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleImg = null;
    target.titleBackIv = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
