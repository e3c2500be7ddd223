/*
 * Callback that receives a MyNestedScrollView with its new and previous scroll coordinates.
 */
package com.obralin.callback;

import com.obralin.widget.MyNestedScrollView;

public interface ScrollListener {
    void onScrollChanged(MyNestedScrollView scrollView, int x, int y,
                         int oldx, int oldy);
}
