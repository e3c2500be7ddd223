/*
 * Binds NotificationsActivity's title, back view, RecyclerView and SwipeRefreshLayout from the
 * given root view, and sends back-view clicks to the activity's back method. unbind may run only
 * once; it clears the four fields and removes the back listener.
 */
package com.obralin.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obralin.R;

public class NotificationsActivity_ViewBinding implements Unbinder {
    private NotificationsActivity target;

    private View backView;

    @UiThread
    public NotificationsActivity_ViewBinding(NotificationsActivity target) {
        // Uses the window's decor view as the root, so setContentView must have run first, as the
        // activity's initView does before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NotificationsActivity_ViewBinding(final NotificationsActivity target, View source) {
        this.target = target;
        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        // The back view gets both a field and a click listener that calls back() directly, rather
        // than a shared handler that takes the view.
        view = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mTitleBackIv' and method 'back'");
        target.mTitleBackIv = Utils.castView(view, R.id.title_back_iv, "field 'mTitleBackIv'", TextView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'",
                SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulls target before anything else, so a second call throws on the null check instead of
        // clearing twice.
        NotificationsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTv = null;
        target.mTitleBackIv = null;
        target.recyclerView = null;
        target.swipeRefreshLayout = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
