/*
 * Connects a history place row holder to its text view when built from the row's view, and unbind
 * later clears that reference. Unbind nulls the stored target first, so a second call throws.
 */
package com.obralin.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralin.R;

public class HistoryPlaceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryPlaceAdapter.ViewHolder target;

  @UiThread
  public HistoryPlaceAdapter$ViewHolder_ViewBinding(HistoryPlaceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup is required, so a row layout without this id fails here with an error naming the
    // field.
    target.mPlaceNameTv = Utils.findRequiredViewAsType(source, R.id.item_history_place_tv, "field 'mPlaceNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPlaceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlaceNameTv = null;
  }
}
