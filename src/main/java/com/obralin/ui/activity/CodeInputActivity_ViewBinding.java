/*
 * Connects CodeInputActivity to its layout in the ButterKnife style. The constructor finds each
 * required view by id under the source view, casts it into the activity's fields, and attaches
 * debouncing click listeners that all call handleClicks. unbind clears those fields and listeners
 * again and may run only once.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.VerCodeEditText;

public class CodeInputActivity_ViewBinding implements Unbinder {
  private CodeInputActivity target;

  private View backImgView;
  private View flashlightView;
  private View scanView;

  @UiThread
  public CodeInputActivity_ViewBinding(CodeInputActivity target) {
    // Uses the window's decor view as the root, so every view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CodeInputActivity_ViewBinding(final CodeInputActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout; the description names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.backImg, "field 'mBack' and method 'handleClicks'");
    target.mBack = Utils.castView(view, R.id.backImg, "field 'mBack'", ImageView.class);
    // The view is kept so unbind can remove its listener after the activity field has been
    // cleared.
    backImgView = view;
    // The debouncing listener drops repeated clicks that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFlashlightRb, "field 'mFlashlight' and method 'handleClicks'");
    target.mFlashlight = Utils.castView(view, R.id.mFlashlightRb, "field 'mFlashlight'", RadioButton.class);
    flashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleClicks(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.mScanRb, "field 'mScanRb' and method 'handleClicks'");
    target.mScanRb = Utils.castView(view, R.id.mScanRb, "field 'mScanRb'", RadioButton.class);
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.handleClicks(clicked);
      }
    });
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", VerCodeEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeInputActivity target = this.target;
    // Clearing target makes a second unbind throw instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mFlashlight = null;
    target.mScanRb = null;
    target.codeEt = null;

    backImgView.setOnClickListener(null);
    backImgView = null;
    flashlightView.setOnClickListener(null);
    flashlightView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
