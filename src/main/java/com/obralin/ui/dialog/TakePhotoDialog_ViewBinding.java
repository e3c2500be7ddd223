/*
 * Finds TakePhotoDialog's five bound views in a root view, casting each to its declared type, and
 * connects the four buttons to the dialog's single onViewClicked handler through debouncing click
 * listeners. The one-argument constructor uses the window's decor view as the root, which works
 * only after setContentView. The clicked view is passed through, so onViewClicked tells the
 * buttons apart by id. unbind() clears the fields and removes the four listeners it recorded.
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

public class TakePhotoDialog_ViewBinding implements Unbinder {
  private TakePhotoDialog target;

  /**
   * Kept so that unbind() can remove listeners from these views after the dialog's own fields are
   * cleared.
   */
  private View takePhotoView;
  private View albumView;
  private View cancelView;
  private View btn1View;

  @UiThread
  public TakePhotoDialog_ViewBinding(TakePhotoDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoDialog_ViewBinding(TakePhotoDialog target, View source) {
    this.target = target;

    View view;
    // The lookup is split from the type check because the same view feeds both a field and a click
    // listener; either step throws on a missing id or a wrong type.
    view = Utils.findRequiredView(source, R.id.takePhotoBtn, "field 'takePhotoBtn' and method 'onViewClicked'");
    target.takePhotoBtn = Utils.castView(view, R.id.takePhotoBtn, "field 'takePhotoBtn'", Button.class);
    takePhotoView = view;
    // The debouncing listener helps keep a rapid double tap from running the handler, and
    // dismiss(), twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.albumBtn, "field 'albumBtn' and method 'onViewClicked'");
    target.albumBtn = Utils.castView(view, R.id.albumBtn, "field 'albumBtn'", Button.class);
    albumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "field 'cancelBtn' and method 'onViewClicked'");
    target.cancelBtn = Utils.castView(view, R.id.cancelBtn, "field 'cancelBtn'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no click handler, since showOtherBtn only changes its visibility.
    target.btn1Divider = Utils.findRequiredView(source, R.id.btn1Divider, "field 'btn1Divider'");
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btn1' and method 'onViewClicked'");
    target.btn1 = Utils.castView(view, R.id.btn1, "field 'btn1'", Button.class);
    btn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TakePhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind() throws above, before the listener views, which would already be null, are
    // touched.
    this.target = null;

    target.takePhotoBtn = null;
    target.albumBtn = null;
    target.cancelBtn = null;
    target.btn1Divider = null;
    target.btn1 = null;

    // Removing each listener also drops the anonymous class that holds the dialog.
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    albumView.setOnClickListener(null);
    albumView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    btn1View.setOnClickListener(null);
    btn1View = null;
  }
}
