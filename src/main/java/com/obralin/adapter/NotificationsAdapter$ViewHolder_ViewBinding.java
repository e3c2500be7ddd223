/*
 * Binds the six views of a notification row into a NotificationsAdapter.ViewHolder and releases
 * them again. The constructor looks each view up by id in the row's root view and casts it to the
 * field's type, failing if any is missing. unbind clears the stored target first, then nulls each
 * field, so a second unbind throws instead of running twice.
 */
package com.obralin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralin.R;

public class NotificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotificationsAdapter.ViewHolder target;

  @UiThread
  public NotificationsAdapter$ViewHolder_ViewBinding(NotificationsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required, so the row layout must contain all six ids with matching widget
    // types or construction fails.
    target.mItemLl = Utils.findRequiredViewAsType(source, R.id.item_ll, "field 'mItemLl'", LinearLayout.class);
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.item_date_tv, "field 'mDateTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.item_iv, "field 'mImageView'", ImageView.class);
    target.mThemeTv = Utils.findRequiredViewAsType(source, R.id.item_theme_tv, "field 'mThemeTv'", TextView.class);
    target.mDescriptionTv = Utils.findRequiredViewAsType(source, R.id.item_description_tv, "field 'mDescriptionTv'", TextView.class);
    target.mDetailLl = Utils.findRequiredViewAsType(source, R.id.item_details_ll, "field 'mDetailLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemLl = null;
    target.mDateTv = null;
    target.mImageView = null;
    target.mThemeTv = null;
    target.mDescriptionTv = null;
    target.mDetailLl = null;
  }
}
