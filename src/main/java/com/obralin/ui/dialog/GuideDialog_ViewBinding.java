/*
 * ButterKnife binding for GuideDialog: the constructor assigns the ViewPager and the close
 * ImageView from the source view, and unbind clears both. The indicator is not bound here;
 * GuideDialog looks it up with findViewById.
 */
package com.obralin.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralin.R;

public class GuideDialog_ViewBinding implements Unbinder {
  private GuideDialog target;

  @UiThread
  public GuideDialog_ViewBinding(GuideDialog target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.guide_viewpager, "field 'pager'", ViewPager.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.guide_close_img, "field 'imageClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideDialog target = this.target;
    // target is nulled first, so a repeated unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.imageClose = null;
  }
}
