/*
 * Binds CouponsDetailKtActivity's back view, title and RecyclerView by id. The back view's clicks
 * go to handleClick with the clicked view. unbind clears the three fields and the back listener,
 * and a second call throws.
 */
package com.obralin.ui.activity.ktActivity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;

public final class CouponsDetailKtActivity_ViewBinding implements Unbinder {
  private CouponsDetailKtActivity target;

  /**
   * The only view with a listener, held so unbind can remove it.
   */
  private View titleBackView;

  @UiThread
  public CouponsDetailKtActivity_ViewBinding(CouponsDetailKtActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsDetailKtActivity_ViewBinding(final CouponsDetailKtActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids make the lookup throw, and castView throws on a type mismatch, so layout errors
    // surface at bind time.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'handleClick'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    // The list is only looked up here. Its adapter and layout are set elsewhere.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CouponsDetailKtActivity target = this.target;
    // target doubles as the bound flag, so unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.recyclerView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
