/*
 * Stand-in for the shizhefei ViewPagerIndicator's FixedIndicatorView: a LinearLayout (horizontal
 * unless the layout says otherwise) holding one tab view per adapter item. The selected tab is
 * marked with View.setSelected(true), so state-list drawables show it.
 */
package com.shizhefei.view.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private OnItemSelectedListener listener;
    private int currentItem;

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = adapter.getView(i, null, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        int pre = currentItem;
                        setCurrentItem(position);
                        listener.onItemSelected(v, position, pre);
                    }
                }
            });
            addView(tab);
        }
        setCurrentItem(Math.min(currentItem, Math.max(0, adapter.getCount() - 1)));
    }

    @Override
    public void setCurrentItem(int item) {
        currentItem = item;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == item);
        }
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }
}
