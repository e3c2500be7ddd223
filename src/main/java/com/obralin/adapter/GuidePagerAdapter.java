/*
 * Supplies the indicator pager with one image page and one round dot tab for each GuideItemBean,
 * so the page count and the dot count both follow the list size. Each dot is built once in code
 * and then reused through convertView, and the selected dot gets its colour from the drawable's
 * state list rather than from code here. Each page's drawable is looked up by name every time a
 * page is bound.
 */
package com.obralin.adapter;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obralin.R;
import com.obralin.bean.GuideItemBean;
import com.obralin.util.DensityUtil;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

/**
 * Pages of the first-ride guide, one per GuideItemBean, with a dot per page for the indicator.
 * A page shows the drawable named "guide_" plus the item's first image name, e.g. guide_1 (plain
 * placeholders for the four guide pages).
 */
public class GuidePagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

    /**
     * Held as given, not copied; getCount and getViewForPage read it directly, so every position
     * the pager asks for must have an entry.
     */
    private final ArrayList<GuideItemBean> guideItems;
    private final Activity activity;

    public GuidePagerAdapter(ArrayList<GuideItemBean> guideItems, Activity activity) {
        this.guideItems = guideItems;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return guideItems.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        // Dots carry no data tied to a position, so a reused view is returned untouched and only a
        // new one gets a drawable.
        if (convertView == null) {
            // The indicator marks the current page's dot as selected.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The first matching state set wins: a selected dot takes btn_start_color, and every
            // other dot falls through to the empty set and takes input_hint_tv_color. Putting {}
            // first would match every dot.
            dot.setColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{ContextCompat.getColor(activity, R.color.btn_start_color),
                            ContextCompat.getColor(activity, R.color.input_hint_tv_color)}));
            // Used as the dot's diameter and, halved, as the padding on each side, so neighbouring
            // dots sit 4 + 4 = 8 dp apart.
            int size = DensityUtil.dp2px(activity, 8);
            dot.setSize(size, size);
            ImageView dotView = new ImageView(activity);
            dotView.setPadding(size / 2, 0, size / 2, 0);
            dotView.setImageDrawable(dot);
            convertView = dotView;
        }
        return convertView;
    }

    @Override
    public View getViewForPage(int position, View convertView, ViewGroup container) {
        // A reused page keeps its scale type; only the image is replaced below, so every bind must
        // set it.
        if (convertView == null) {
            ImageView pageView = new ImageView(activity);
            pageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            convertView = pageView;
        }
        // Each item needs at least one image name, and only the first is used. For the name "1"
        // the lookup is drawable guide_1; getIdentifier answers 0 when no drawable has that name.
        String name = guideItems.get(position).getImages().get(0);
        ((ImageView) convertView).setImageResource(activity.getResources()
                .getIdentifier("guide_" + name, "drawable", activity.getPackageName()));
        return convertView;
    }
}
