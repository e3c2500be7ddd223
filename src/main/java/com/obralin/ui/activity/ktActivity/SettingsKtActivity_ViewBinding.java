/*
 * Binds SettingsKtActivity's views and routes five click targets. The back view, the update text,
 * the update row and the change-phone row all call onViewClicked, which must distinguish them by
 * id. The exit view calls exit() with no argument. The phone and version text views are bound
 * without listeners. unbind nulls the seven activity fields, detaches all five listeners and
 * throws if repeated.
 */
package com.obralin.ui.activity.ktActivity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

public final class SettingsKtActivity_ViewBinding implements Unbinder {
  private SettingsKtActivity target;

  /**
   * The five views held here exist only so unbind can clear their listeners.
   */
  private View titleBackView;

  private View updateView;

  private View exitView;

  private View updateRowView;

  private View changePhoneRowView;

  @UiThread
  public SettingsKtActivity_ViewBinding(SettingsKtActivity target) {
    // The decor view is the lookup root, so setContentView must have been called before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsKtActivity_ViewBinding(final SettingsKtActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException, and a non-TextView fails the cast.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onViewClicked'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", CustomTextView.class);
    target.setTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.set_tv_current_version, "field 'setTvCurrentVersion'", CustomTextView.class);
    target.theLatestVersionTv = Utils.findRequiredViewAsType(source, R.id.the_latest_version_tv, "field 'theLatestVersionTv'", CustomTextView.class);
    // The update text is both stored in tvUpdate and clickable. Its clicks reach the same
    // onViewClicked as the update row below, told apart only by id.
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", CustomTextView.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.set_tv_phone, "field 'phoneTv'", CustomTextView.class);
    // The exit view has no activity field and its listener passes no view, since exit() takes no
    // argument.
    view = Utils.findRequiredView(source, R.id.exit_tv, "method 'exit'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
      }
    });
    // The update and change-phone rows are click targets only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.setting_update_rl, "method 'onViewClicked'");
    updateRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_change_phone_rl, "method 'onViewClicked'");
    changePhoneRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsKtActivity target = this.target;
    // target is null after the first unbind, so a second call throws here before any listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.tvPhoneNumber = null;
    target.setTvCurrentVersion = null;
    target.theLatestVersionTv = null;
    target.tvUpdate = null;
    target.phoneTv = null;

    // Listeners are removed from the same five views whose listeners the constructor set.
    titleBackView.setOnClickListener(null);
    titleBackView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    updateRowView.setOnClickListener(null);
    updateRowView = null;
    changePhoneRowView.setOnClickListener(null);
    changePhoneRowView = null;
  }
}
