/*
 * Binds the four views of a navigation row into a NavigationAdapter.ViewHolder and releases them
 * again. The constructor looks each view up by id in the row's root view and casts it to the
 * field's type, failing if a view is missing. unbind nulls the same fields, and each binding can
 * be unbound only once.
 */
package com.obralin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralin.R;

public class NavigationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NavigationAdapter.ViewHolder target;

  @UiThread
  public NavigationAdapter$ViewHolder_ViewBinding(NavigationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mItemLl = Utils.findRequiredViewAsType(source, R.id.item_nav_ll, "field 'mItemLl'", RelativeLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.item_navigation_iv, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.item_navigation_tv, "field 'mTextView'", TextView.class);
    target.topLine = Utils.findRequiredViewAsType(source, R.id.navigation_item_top_line, "field 'topLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding supports exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLl = null;
    target.mImageView = null;
    target.mTextView = null;
    target.topLine = null;
  }
}
