/*
 * Connects FeedbackActivity's fields to views in its layout and wires its click handlers. The
 * constructor looks up each id under a root view, casts it into the matching field, and installs
 * debounced listeners on the back and submit views. unbind nulls every field, detaches both
 * listeners and clears the target. A second unbind throws because the target is already null.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;
import com.obralin.widget.CustomTextView;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private FeedbackActivity target;

    /**
     * Kept so unbind can detach the listener from this view.
     */
    private View submitView;

    private View backView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent. The description names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
        target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
        backView = view;
        // The debouncing listener collapses rapid repeated taps into one call to back.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.mFeedbackEt = Utils.findRequiredViewAsType(source, R.id.feedback_et, "field 'mFeedbackEt'", EditText.class);
        target.mFeedbackRv = Utils.findRequiredViewAsType(source, R.id.feedback_rv, "field 'mFeedbackRv'", RecyclerView.class);
        target.titImg = Utils.findRequiredViewAsType(source, R.id.title_img, "field 'titImg'", ImageView.class);
        target.vehicleNoTv = Utils.findRequiredViewAsType(source, R.id.vehicle_no_tv, "field 'vehicleNoTv'", CustomTextView.class);
        target.unableReturn = Utils.findRequiredViewAsType(source, R.id.unable_return_car, "field 'unableReturn'", RadioButton.class);
        target.otherRb = Utils.findRequiredViewAsType(source, R.id.other, "field 'otherRb'", RadioButton.class);
        target.cb = Utils.findRequiredViewAsType(source, R.id.refound_cb, "field 'cb'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.feedback_submit_tv, "field 'mSubmit', method 'submit', and method 'handleViewClick'");
        target.mSubmit = Utils.castView(view, R.id.feedback_submit_tv, "field 'mSubmit'", CustomTextView.class);
        submitView = view;
        // A tap runs submit first and then handleViewClick with the same view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.submit();
                target.handleViewClick(v);
            }
        });
        target.mHandleResult = Utils.findRequiredViewAsType(source, R.id.handle_result, "field 'mHandleResult'", CustomTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // Fails fast when the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBackIv = null;
        target.mTitleTv = null;
        target.mFeedbackEt = null;
        target.mFeedbackRv = null;
        target.titImg = null;
        target.vehicleNoTv = null;
        target.unableReturn = null;
        target.otherRb = null;
        target.cb = null;
        target.mSubmit = null;
        target.mHandleResult = null;

        // Removing the listeners stops the views from keeping the unbound activity reachable
        // through their anonymous listeners.
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
