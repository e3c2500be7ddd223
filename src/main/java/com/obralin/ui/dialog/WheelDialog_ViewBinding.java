/*
 * Links WheelDialog to its views. It sets the button and wheel fields, sends confirm clicks to
 * onViewClicked, and reverses all of this in unbind. The one-argument constructor serves dialogs
 * by searching the window's decor view.
 */
package com.obralin.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.wx.wheelview.widget.WheelView;

public class WheelDialog_ViewBinding implements Unbinder {
  private WheelDialog target;

  private View viewConfirmBtn;

  @UiThread
  public WheelDialog_ViewBinding(WheelDialog target) {
    // The decor view holds the content set by setContentView, so this form only works after the
    // content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WheelDialog_ViewBinding(WheelDialog target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a Button.
    view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'mConfirmBtn' and method 'onViewClicked'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'mConfirmBtn'", Button.class);
    viewConfirmBtn = view;
    // Debouncing keeps a quick burst of taps from calling onViewClicked, and so the listener, more
    // than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mIdentifyWheel = Utils.findRequiredViewAsType(source, R.id.identifyWheel, "field 'mIdentifyWheel'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WheelDialog target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConfirmBtn = null;
    target.mIdentifyWheel = null;

    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
