/*
 * Each constructor runs init after the superclass has applied the layout, so the figure count can
 * be read from the length filter the layout installed. The setters each change one drawing value
 * and request a redraw. onTextChanged forwards every edit to the listener, and afterTextChanged
 * redraws and reports completion. onDraw lays out the cells from the current text length, so the
 * selected cell follows typing and deleting.
 */
package com.obralin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.obralin.R;
import com.obralin.util.DensityUtil;

/**
 * Code input drawn as one cell per figure with a line under each; the cell to be typed next is
 * drawn in the selected colours. The figure count is the layout's android:maxLength, or
 * DEFAULT_FIGURES without one. onInputCompleted fires once every figure is typed.
 */
public class VerCodeEditText extends AppCompatEditText implements VerificationCodeInput, TextWatcher {

    private static final int DEFAULT_FIGURES = 7;

    private int figures = DEFAULT_FIGURES;
    private int verCodeMargin;
    private int bottomSelectedColor;
    private int bottomNormalColor;
    private int bottomLineHeight;
    private int selectedBackgroundColor;
    private VerificationCodeChangedListener listener;
    private Paint linePaint = new Paint();
    private Paint backgroundPaint = new Paint();

    public VerCodeEditText(Context context) {
        super(context);
        init(context);
    }

    public VerCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VerCodeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // When the layout set a maximum length, a LengthFilter is already present; if there are
        // several, the last one's maximum is used.
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                figures = ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        // The filters are replaced by a single length filter for the figure count, so input stops
        // at the last cell.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(figures)});
        bottomSelectedColor = ContextCompat.getColor(context, R.color.btn_start_color);
        bottomNormalColor = ContextCompat.getColor(context, R.color.input_hint_tv_color);
        bottomLineHeight = DensityUtil.dp2px(context, 2);
        verCodeMargin = DensityUtil.dp2px(context, 8);
        // With the default background and the cursor removed, only the cells and underlines show
        // where input goes.
        setBackground(null);
        setCursorVisible(false);
        addTextChangedListener(this);
    }

    @Override
    public void setFigures(int count) {
        // The count and the filter change together, so the number of cells drawn and the number of
        // characters accepted stay equal.
        figures = count;
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(count)});
        invalidate();
    }

    @Override
    public void setBottomSelectedColor(@ColorRes int color) {
        bottomSelectedColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    @Override
    public void setBottomNormalColor(@ColorRes int color) {
        bottomNormalColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    @Override
    public void setBottomLineHeight(int height) {
        bottomLineHeight = height;
        invalidate();
    }

    @Override
    public void setVerCodeMargin(int margin) {
        verCodeMargin = margin;
        invalidate();
    }

    @Override
    public void setSelectedBackgroundColor(@ColorRes int color) {
        selectedBackgroundColor = ContextCompat.getColor(getContext(), color);
        invalidate();
    }

    @Override
    public void setOnVerificationCodeChangedListener(VerificationCodeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (listener != null) {
            listener.onVerCodeChanged(s, start, before, count);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        invalidate();
        // Fires each time the length reaches the figure count, so deleting a figure and typing it
        // again reports completion again.
        if (listener != null && s.length() == figures) {
            listener.onInputCompleted(s);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The cells replace the usual text drawing: each typed character is centred in its cell.
        int left = getPaddingLeft();
        // Cells share the width left after padding and the gaps between them: 400 px wide, no
        // padding, an 8 px margin and 7 figures give (400 - 48) / 7 ≈ 50.3 px per cell.
        float cellWidth = (getWidth() - left - getPaddingRight() - verCodeMargin * (figures - 1)) / (float) figures;
        CharSequence text = getText();
        int length = text == null ? 0 : text.length();
        Paint textPaint = getPaint();
        // onDraw does not call the superclass, so the view's own paint is set up here to draw each
        // character centred.
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = (getHeight() - metrics.ascent - metrics.descent) / 2f;
        for (int i = 0; i < figures; i++) {
            float cellLeft = left + i * (cellWidth + verCodeMargin);
            // The selected cell is the one at index length, the next to be typed; once every
            // figure is typed, no index equals length, so none is selected.
            boolean selected = i == length;
            // A colour of 0 means none was set, and the selected cell then gets no fill.
            if (selected && selectedBackgroundColor != 0) {
                backgroundPaint.setColor(selectedBackgroundColor);
                canvas.drawRect(cellLeft, 0, cellLeft + cellWidth, getHeight(), backgroundPaint);
            }
            linePaint.setColor(selected ? bottomSelectedColor : bottomNormalColor);
            canvas.drawRect(cellLeft, getHeight() - bottomLineHeight, cellLeft + cellWidth, getHeight(), linePaint);
            if (i < length) {
                canvas.drawText(text, i, i + 1, cellLeft + cellWidth / 2f, baseline, textPaint);
            }
        }
    }
}
