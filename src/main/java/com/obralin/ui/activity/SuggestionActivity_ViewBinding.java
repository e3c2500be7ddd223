/*
 * Connects SuggestionActivity's @BindView fields and its onViewClicked handler to the views of an
 * inflated layout, and undoes this on unbind. The constructor looks up each id under a root view,
 * checks its type and stores it in the activity's field. Four of the views also get a
 * DebouncingOnClickListener that forwards the tap to onViewClicked. The four view fields hold
 * those clickable views so that unbind can detach their listeners after clearing the activity's
 * fields.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;

public class SuggestionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private SuggestionActivity target;

  private View viewTitleBack;

  private View viewScan;

  private View viewOtherSubmit;

  private View viewIllegalSubmit;

  @UiThread
  public SuggestionActivity_ViewBinding(SuggestionActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set,
    // as initView does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionActivity_ViewBinding(final SuggestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent, so a layout
    // missing any bound id fails here and not later with a null field.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'onViewClicked'");
    target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
    viewTitleBack = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, which limits repeated submits from quick taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'mRightTv'", TextView.class);
    target.typeGroup = Utils.findRequiredViewAsType(source, R.id.transaction_type_rg, "field 'typeGroup'", RadioGroup.class);
    target.suggest1 = Utils.findRequiredViewAsType(source, R.id.suggest_layout_1, "field 'suggest1'", LinearLayout.class);
    target.suggest3 = Utils.findRequiredViewAsType(source, R.id.suggest_layout_3, "field 'suggest3'", LinearLayout.class);
    target.otherRecyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_other_rv, "field 'otherRecyclerView'", RecyclerView.class);
    target.suggestRecyclerView = Utils.findRequiredViewAsType(source, R.id.suggest_rv, "field 'suggestRecyclerView'", RecyclerView.class);
    target.otherEt = Utils.findRequiredViewAsType(source, R.id.suggest_other_et, "field 'otherEt'", EditText.class);
    target.suggestionEt = Utils.findRequiredViewAsType(source, R.id.et_suggestion, "field 'suggestionEt'", EditText.class);
    // Ids and field numbers differ: suggest_cb_1 to suggest_cb_6 feed suggestCb20 to suggestCb25,
    // suggest_cb_10 feeds suggestCb26, suggest_cb_11 feeds suggestCb30 and suggest_cb_12 feeds
    // suggestCb29.
    target.suggestCb20 = Utils.findRequiredViewAsType(source, R.id.suggest_cb_1, "field 'suggestCb20'", CheckBox.class);
    target.suggestCb21 = Utils.findRequiredViewAsType(source, R.id.suggest_cb_2, "field 'suggestCb21'", CheckBox.class);
    target.suggestCb22 = Utils.findRequiredViewAsType(source, R.id.suggest_cb_3, "field 'suggestCb22'", CheckBox.class);
    target.suggestCb23 = Utils.findRequiredViewAsType(source, R.id.suggest_cb_4, "field 'suggestCb23'", CheckBox.class);
    target.suggestCb24 = Utils.findRequiredViewAsType(source, R.id.suggest_cb_5, "field 'suggestCb24'", CheckBox.class);
    target.suggestCb25 = Utils.findRequiredViewAsType(source, R.id.suggest_cb_6, "field 'suggestCb25'", CheckBox.class);
    target.suggestCb26 = Utils.findRequiredViewAsType(source, R.id.suggest_cb_10, "field 'suggestCb26'", CheckBox.class);
    target.suggestCb30 = Utils.findRequiredViewAsType(source, R.id.suggest_cb_11, "field 'suggestCb30'", CheckBox.class);
    target.suggestCb29 = Utils.findRequiredViewAsType(source, R.id.suggest_cb_12, "field 'suggestCb29'", CheckBox.class);
    target.vehicleNoEt = Utils.findRequiredViewAsType(source, R.id.et_suggestion_vehicle_no, "field 'vehicleNoEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_suggest_scan, "field 'scanImg' and method 'onViewClicked'");
    target.scanImg = Utils.castView(view, R.id.img_suggest_scan, "field 'scanImg'", ImageView.class);
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit buttons have no field; only the listener is attached, and the view is kept so
    // unbind can detach it.
    view = Utils.findRequiredView(source, R.id.suggest_other_btn_submit, "method 'onViewClicked'");
    viewOtherSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.suggest_illegal_btn_submit, "method 'onViewClicked'");
    viewIllegalSubmit = view;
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
    SuggestionActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these fields, since every bound view reference is now
    // null.
    target.mTitleBackIv = null;
    target.mTitleTv = null;
    target.mRightTv = null;
    target.typeGroup = null;
    target.suggest1 = null;
    target.suggest3 = null;
    target.otherRecyclerView = null;
    target.suggestRecyclerView = null;
    target.otherEt = null;
    target.suggestionEt = null;
    target.suggestCb20 = null;
    target.suggestCb21 = null;
    target.suggestCb22 = null;
    target.suggestCb23 = null;
    target.suggestCb24 = null;
    target.suggestCb25 = null;
    target.suggestCb26 = null;
    target.suggestCb30 = null;
    target.suggestCb29 = null;
    target.vehicleNoEt = null;
    target.scanImg = null;

    // Detaching the listeners removes the views' references back to the activity through target.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
    viewOtherSubmit.setOnClickListener(null);
    viewOtherSubmit = null;
    viewIllegalSubmit.setOnClickListener(null);
    viewIllegalSubmit = null;
  }
}
