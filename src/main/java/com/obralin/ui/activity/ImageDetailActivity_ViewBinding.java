/*
 * Wires ImageDetailActivity to its layout. It looks up the back icon and the pager by id, stores
 * them in the activity's fields, and routes clicks on both to back(). The clicked views are also
 * kept in fields, so that unbind can detach their listeners and clear the activity's references.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  private ImageDetailActivity target;

  private View viewImgDetailBack;

  private View viewImageDetailVp;

  @UiThread
  public ImageDetailActivity_ViewBinding(ImageDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDetailActivity_ViewBinding(final ImageDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root; the description text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.img_detail_back, "field 'mTitleBackIv' and method 'back'");
    target.mTitleBackIv = Utils.castView(view, R.id.img_detail_back, "field 'mTitleBackIv'", ImageView.class);
    viewImgDetailBack = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it calls back().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_detail_vp, "field 'mViewPager' and method 'back'");
    target.mViewPager = Utils.castView(view, R.id.image_detail_vp, "field 'mViewPager'", ViewPager.class);
    viewImageDetailVp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailActivity target = this.target;
    // A second unbind is rejected, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mViewPager = null;

    viewImgDetailBack.setOnClickListener(null);
    viewImgDetailBack = null;
    viewImageDetailVp.setOnClickListener(null);
    viewImageDetailVp = null;
  }
}
