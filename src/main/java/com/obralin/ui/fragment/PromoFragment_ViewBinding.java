/*
 * Sets PromoFragment's refresh layout, list and empty image from the inflated fragment_promo view,
 * and clears them on unbind. It uses the same ids as the NotificationsFragment binding.
 */
package com.obralin.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obralin.R;

public class PromoFragment_ViewBinding implements Unbinder {
  private PromoFragment target;

  @UiThread
  public PromoFragment_ViewBinding(PromoFragment target, View source) {
    this.target = target;

    // Each lookup is required and type-checked, so a layout without one of these ids fails at bind
    // time.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_promo_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_promo_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mEmptyIv = Utils.findRequiredViewAsType(source, R.id.fragment_promo_empty_iv, "field 'mEmptyIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PromoFragment target = this.target;
    // target is set to null on the first call, which makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views that are no longer shown.
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mEmptyIv = null;
  }
}
