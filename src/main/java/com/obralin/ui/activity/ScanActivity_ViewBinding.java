/*
 * Connects ScanActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required id under the given root, casts it and stores it in the
 * activity, and routes clicks on the back, flashlight and input buttons to handleClicks. unbind
 * reverses this and can run only once.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.obralin.R;

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View viewCaptureBack;

  private View viewFlashlight;

  private View viewScanInput;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.capture_imageview_back, "field 'mBack' and method 'handleClicks'");
    target.mBack = Utils.castView(view, R.id.capture_imageview_back, "field 'mBack'", ImageButton.class);
    viewCaptureBack = view;
    // DebouncingOnClickListener drops a click that follows another too closely, then passes the
    // clicked view so handleClicks can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClicks(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mFlashlightRb, "field 'mFlashlight' and method 'handleClicks'");
    target.mFlashlight = Utils.castView(view, R.id.mFlashlightRb, "field 'mFlashlight'", RadioButton.class);
    viewFlashlight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClicks(v);
      }
    });
    // mZBarView has no click handler, so it is found and cast in one step and no view is kept for
    // unbinding.
    target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarView, "field 'mZBarView'", ZBarView.class);
    view = Utils.findRequiredView(source, R.id.mScanInput, "field 'mScanInput' and method 'handleClicks'");
    target.mScanInput = Utils.castView(view, R.id.mScanInput, "field 'mScanInput'", RadioButton.class);
    viewScanInput = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClicks(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mFlashlight = null;
    target.mZBarView = null;
    target.mScanInput = null;

    // Listeners are removed from the saved views so they no longer hold the activity.
    viewCaptureBack.setOnClickListener(null);
    viewCaptureBack = null;
    viewFlashlight.setOnClickListener(null);
    viewFlashlight = null;
    viewScanInput.setOnClickListener(null);
    viewScanInput = null;
  }
}
