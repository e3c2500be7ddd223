/*
 * Stand-in for the shizhefei ViewPagerIndicator's Indicator: a row of tab views, one of which is
 * selected. IndicatorViewPager fills it and keeps it in step with a ViewPager; FixedIndicatorView
 * is the view a layout puts on screen.
 */
package com.shizhefei.view.indicator;

import android.view.View;
import android.view.ViewGroup;

public interface Indicator {
    void setAdapter(IndicatorAdapter adapter);

    void setCurrentItem(int item);

    int getCurrentItem();

    /** The listener hears taps on tabs; with none set, taps do nothing. */
    void setOnItemSelectListener(OnItemSelectedListener listener);

    abstract class IndicatorAdapter {
        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }
}
