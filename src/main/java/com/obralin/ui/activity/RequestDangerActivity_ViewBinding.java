/*
 * Binds RequestDangerActivity's title, text field, list and submit views, and sends taps on the
 * submit and back views to its onViewClicked through debouncing listeners. Those two views are
 * also kept here so unbind can clear their listeners after nulling the activity's five bound
 * fields. A second unbind throws IllegalStateException because the target is already null.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;
import com.obralin.widget.LightEditText;

public class RequestDangerActivity_ViewBinding implements Unbinder {
  private RequestDangerActivity target;

  private View feedbackSubmitView;
  private View titleBackView;

  @UiThread
  public RequestDangerActivity_ViewBinding(RequestDangerActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestDangerActivity_ViewBinding(final RequestDangerActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", CustomTextView.class);
    target.feedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'feedbackEt'", LightEditText.class);
    target.feedbackRv = Utils.findRequiredViewAsType(source, R.id.feedback_rv, "field 'feedbackRv'", RecyclerView.class);
    // The submit view is both a bound field and a click source; its taps reach onViewClicked
    // carrying its own id.
    view = Utils.findRequiredView(source, R.id.feedback_submit_tv, "field 'feedbackSubmitTv' and method 'onViewClicked'");
    target.feedbackSubmitTv = Utils.castView(view, R.id.feedback_submit_tv, "field 'feedbackSubmitTv'", CustomTextView.class);
    feedbackSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view likewise fills titleBackIv and forwards taps to the same onViewClicked, which
    // tells the two apart by id.
    view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'titleBackIv' and method 'onViewClicked'");
    target.titleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'titleBackIv'", CustomTextView.class);
    titleBackView = view;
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
    RequestDangerActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so a repeated unbind is detected by the check above.
    this.target = null;

    target.titleTv = null;
    target.feedbackEt = null;
    target.feedbackRv = null;
    target.feedbackSubmitTv = null;
    target.titleBackIv = null;

    // Removing both listeners stops the views from calling into the activity after unbinding.
    feedbackSubmitView.setOnClickListener(null);
    feedbackSubmitView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
