/*
 * Stand-in for the venshine WheelView: a list of choices, one of which is chosen. This stand-in is
 * a plain ListView filled by its ArrayWheelAdapter; tapping a row chooses it (the first row is
 * chosen at start), and the chosen row is drawn in the style's selected colour and size.
 * getCurrentPosition reports the chosen row. Only the None skin is used, so the style's
 * holoBorderColor is kept but not drawn.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wx.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {
    private ArrayWheelAdapter<T> wheelAdapter;
    private WheelViewStyle style = new WheelViewStyle();
    private int currentPosition;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                currentPosition = position;
                if (wheelAdapter != null) {
                    wheelAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setWheelAdapter(ArrayWheelAdapter<T> adapter) {
        this.wheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setSkin(Skin skin) {
    }

    public void setWheelData(List<T> list) {
        currentPosition = 0;
        wheelAdapter.setData(list);
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        if (wheelAdapter != null) {
            wheelAdapter.notifyDataSetChanged();
        }
    }

    public WheelViewStyle getStyle() {
        return style;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public enum Skin {
        None
    }

    /**
     * Colours are ARGB ints, sizes are in sp; -1 leaves the default.
     */
    public static class WheelViewStyle {
        public int holoBorderColor = -1;
        public int textColor = -1;
        public int selectedTextColor = -1;
        public int textSize = -1;
        public int selectedTextSize = -1;
    }
}
