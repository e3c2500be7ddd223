/*
 * Stand-in for the venshine WheelView's ArrayWheelAdapter: shows each item's text (String.valueOf)
 * as a centred row of its WheelView, in the wheel style's colours and sizes (the chosen row in the
 * selected ones).
 */
package com.wx.wheelview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ArrayWheelAdapter<T> extends BaseAdapter {
    private static final int DEFAULT_TEXT_SIZE_SP = 16;

    private final Context context;
    private List<T> list = new ArrayList<>();

    public ArrayWheelAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> list) {
        this.list = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                    context.getResources().getDisplayMetrics());
            textView.setPadding(padding, padding, padding, padding);
        }
        textView.setText(String.valueOf(list.get(position)));
        WheelView.WheelViewStyle style = parent instanceof WheelView
                ? ((WheelView) parent).getStyle() : new WheelView.WheelViewStyle();
        boolean chosen = parent instanceof WheelView && ((WheelView) parent).getCurrentPosition() == position;
        int color = chosen ? style.selectedTextColor : style.textColor;
        int size = chosen ? style.selectedTextSize : style.textSize;
        textView.setTextColor(color != -1 ? color : (chosen ? Color.BLACK : Color.GRAY));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size != -1 ? size : DEFAULT_TEXT_SIZE_SP);
        return textView;
    }
}
