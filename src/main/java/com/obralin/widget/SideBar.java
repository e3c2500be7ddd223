/*
 * Vertical index bar of "#" and A to Z, spread evenly over the view height. dispatchTouchEvent
 * maps the touch y position to a letter. When that letter differs from the current one, it is
 * reported to the TouchingLetterChangedListener and drawn bold. Lifting or cancelling the touch
 * clears the selection. selectedIndex is shared between touch handling and onDraw, and -1 means no
 * selection.
 */
package com.obralin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SideBar extends View {
    private boolean touching = false;
    /**
     * Drawing and touch mapping both divide by its length of 27, so each entry gets an equal share
     * of the height.
     */
    public static String[] letters = { "#","A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q",
            "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
    TouchingLetterChangedListener touchingLetterListener;
    Paint paint = new Paint();
    int selectedIndex = -1;

    private Context context;

    public SideBar(Context context) {
        super(context);
        this.context = context;
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(Color.parseColor("#00000000"));
        }
        int height = getHeight();
        int width = getWidth();
        // Integer division drops the remainder: a 540px or a 550px view both give 20px per letter,
        // and the 550px view is left with a blank strip at the bottom.
        int singleHeight = height / letters.length;// 获取每一个字母的高度

        for (int i = 0; i < letters.length; i++) {

            // Settings are applied again on every pass because the reset at the end of the loop
            // clears them, including the selected letter's bold flag.
            paint.setAntiAlias(true);
            paint.setTextSize(dpToPx(12));
            paint.setColor(Color.parseColor("#2A3549"));
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#2A3549"));
                paint.setFakeBoldText(true);

            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            // The baseline sits at the bottom of the letter's slot plus 3px; with 20px slots "A"
            // at index 1 has its baseline at 43.
            float yPos = singleHeight * i + singleHeight+3;

            canvas.drawText(letters[i], xPos, yPos, paint);
            paint.reset();// 重置画笔
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();// 点击y坐标
        final int oldSelectedIndex = selectedIndex;
        final TouchingLetterChangedListener listener = touchingLetterListener;
        // Example: height 540 and y 100 give 100/540*27 = 5, which is "E". The cast truncates
        // toward zero, so a y just above the top still yields 0.
        final int touchedIndex = (int) (y / getHeight() * letters.length);// 点击y坐标所占总高度的比例
        // 乘以字母数组的长度即为点击字母的下标
        switch (action) {
            // Lifting the finger, or a cancelled gesture, clears the selection without notifying
            // the listener.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                selectedIndex = -1;
                invalidate();
                break;
            case MotionEvent.ACTION_DOWN:
                touching = true;
                // Fires only for a new index inside the array; with no listener, selectedIndex is
                // never updated, so nothing is highlighted.
                if (oldSelectedIndex != touchedIndex && listener != null) {
                    if (touchedIndex >= 0 && touchedIndex < letters.length) {
                        listener.onTouchingLetterChanged(letters[touchedIndex]);
                        selectedIndex = touchedIndex;
                        invalidate();
                    }
                }

                break;
            case MotionEvent.ACTION_MOVE:
                if (oldSelectedIndex != touchedIndex && listener != null) {
                    if (touchedIndex >= 0 && touchedIndex < letters.length) {
                        listener.onTouchingLetterChanged(letters[touchedIndex]);
                        selectedIndex = touchedIndex;
                        invalidate();
                    }
                }
                break;
        }
        // Every event is consumed here without the base dispatch, so the view keeps receiving the
        // rest of the gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(
            TouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.touchingLetterListener = onTouchingLetterChangedListener;
    }

    private int dpToPx(float dp) {
        // Rounds to the nearest pixel: 12dp at density 1.33 is 15.96, which becomes 16 rather than
        // a truncated 15.
        return (int) (dp * this.context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface TouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
