/*
 * Binds SettingsActivity's seven view fields and routes five clickable ids to its handlers. The
 * constructor looks up each required id under the root, casts and stores the views the activity
 * declares, and saves every clicked view so unbind can detach its listener. Four ids call
 * onViewClicked alone, while the exit text calls exit and then onViewClicked. unbind clears the
 * fields and listeners and throws on a second call.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

public class SettingsActivity_ViewBinding implements Unbinder {
  private SettingsActivity target;

  private View viewTitleBack;

  private View viewUpdate;

  private View viewExit;

  private View viewSettingUpdate;

  private View viewChangePhone;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Searches the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onViewClicked'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only fields are found and cast in one step, and no view is kept for them.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", CustomTextView.class);
    target.setTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.set_tv_current_version, "field 'setTvCurrentVersion'", CustomTextView.class);
    target.theLatestVersionTv = Utils.findRequiredViewAsType(source, R.id.the_latest_version_tv, "field 'theLatestVersionTv'", CustomTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_update, "field 'tvUpdate' and method 'onViewClicked'");
    target.tvUpdate = Utils.castView(view, R.id.tv_update, "field 'tvUpdate'", CustomTextView.class);
    viewUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.set_tv_phone, "field 'phoneTv'", CustomTextView.class);
    // exit_tv is named by two click annotations, so one listener runs both: exit first, which
    // opens the dialog, then onViewClicked, which has no case for this id.
    view = Utils.findRequiredView(source, R.id.exit_tv, "method 'exit' and method 'onViewClicked'");
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exit();
        
        target.onViewClicked(v);
      }
    });
    // These two ids have no field in the activity; only the view is kept so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.setting_update_rl, "method 'onViewClicked'");
    viewSettingUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_change_phone_rl, "method 'onViewClicked'");
    viewChangePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // Guards against a second unbind, which would otherwise reach the views already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.tvPhoneNumber = null;
    target.setTvCurrentVersion = null;
    target.theLatestVersionTv = null;
    target.tvUpdate = null;
    target.phoneTv = null;

    // Each saved view loses its listener, so the views stop referring to the activity after
    // unbinding.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewUpdate.setOnClickListener(null);
    viewUpdate = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewSettingUpdate.setOnClickListener(null);
    viewSettingUpdate = null;
    viewChangePhone.setOnClickListener(null);
    viewChangePhone = null;
  }
}
