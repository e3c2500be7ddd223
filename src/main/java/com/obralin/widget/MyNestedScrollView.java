/*
 * NestedScrollView that reports each scroll position change to one optional ScrollListener. It
 * passes itself with the new and old horizontal and vertical offsets, so other code can follow the
 * scroll position without subclassing.
 */
package com.obralin.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

import com.obralin.callback.ScrollListener;

public class MyNestedScrollView extends NestedScrollView {
    public MyNestedScrollView(Context context) {
        super(context);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListener getOnScrollChangedListener() {
        return onScrollChangedListener;
    }

    public void setOnScrollChangedListener(ScrollListener onScrollChangedListener) {
        this.onScrollChangedListener = onScrollChangedListener;
    }

    private ScrollListener onScrollChangedListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base class updates itself first, so the listener is told only after the scroll
        // position has already changed.
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
