/*
 * Binds RidingCardDetailKtActivity's title bar, a confirm view, a hint and four card-detail text
 * views. Clicks on back and confirm both go to handleClick with the clicked view, so that method
 * must branch on the id. The confirm view is both stored in the activity's mBtn and kept here for
 * its listener. unbind clears all eight activity fields and both listeners, once only.
 */
package com.obralin.ui.activity.ktActivity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;

public final class RidingCardDetailKtActivity_ViewBinding implements Unbinder {
  private RidingCardDetailKtActivity target;

  /**
   * This view and the next are retained only so unbind can detach their click listeners.
   */
  private View titleBackView;

  private View sureBtnView;

  @UiThread
  public RidingCardDetailKtActivity_ViewBinding(RidingCardDetailKtActivity target) {
    // Uses the decor view as root, which needs the activity's content view in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RidingCardDetailKtActivity_ViewBinding(final RidingCardDetailKtActivity target,
      View source) {
    this.target = target;

    View view;
    // Lookups throw IllegalStateException on a missing id, naming the field and method from the
    // description.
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
    // The confirm view is both assigned to mBtn and wired to handleClick, so the activity can
    // change it as well as receive its taps.
    view = Utils.findRequiredView(source, R.id.riding_card_detail_sure_btn, "field 'mBtn' and method 'handleClick'");
    target.mBtn = Utils.castView(view, R.id.riding_card_detail_sure_btn, "field 'mBtn'", TextView.class);
    sureBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.handleClick(v);
      }
    });
    // The remaining views are display-only text fields with no listeners.
    target.mHint = Utils.findRequiredViewAsType(source, R.id.buy_hint, "field 'mHint'", TextView.class);
    target.cardName = Utils.findRequiredViewAsType(source, R.id.riding_card_name, "field 'cardName'", TextView.class);
    target.timeLimit = Utils.findRequiredViewAsType(source, R.id.riding_card_timelimit, "field 'timeLimit'", TextView.class);
    target.regionTv = Utils.findRequiredViewAsType(source, R.id.riding_card_time_region, "field 'regionTv'", TextView.class);
    target.cardMoney = Utils.findRequiredViewAsType(source, R.id.riding_card_money, "field 'cardMoney'", TextView.class);
  }

  @Override
  public void unbind() {
    RidingCardDetailKtActivity target = this.target;
    // A repeated unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.mBtn = null;
    target.mHint = null;
    target.cardName = null;
    target.timeLimit = null;
    target.regionTv = null;
    target.cardMoney = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
    sureBtnView.setOnClickListener(null);
    sureBtnView = null;
  }
}
