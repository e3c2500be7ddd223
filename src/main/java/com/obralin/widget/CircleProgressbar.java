/*
 * Draws a percentage ring. setProgress stores the value and requests a redraw. onDraw then fits
 * the largest centred square, strokes the full ring, overlays the arc for the stored value and
 * writes the number in the middle.
 */
package com.obralin.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.obralin.R;
import com.obralin.util.DensityUtil;

/**
 * Circular progress from 0 to 100: a grey ring, an arc in the theme colour from the top
 * clockwise, and the percentage in the middle.
 */
public class CircleProgressbar extends View {

    private int progress;
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One stroke width serves both ring and arc, so the arc lies exactly on top of the ring.
        int strokeWidth = DensityUtil.dp2px(context, 4);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setColor(ContextCompat.getColor(context, R.color.input_hint_tv_color));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(ContextCompat.getColor(context, R.color.btn_start_color));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DensityUtil.dp2px(context, 16));
        textPaint.setColor(ContextCompat.getColor(context, R.color.btn_start_color));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The bounds are inset by half the stroke so the stroke stays inside the view: a 200 by
        // 100 view with an 8 px stroke gives a 100 px square at left 50, and bounds from 54,4 to
        // 146,96.
        float half = ringPaint.getStrokeWidth() / 2f;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        arcBounds.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawOval(arcBounds, ringPaint);
        // -90 degrees starts at twelve o'clock; progress 25 sweeps 360 * 25 / 100 = 90 degrees, a
        // quarter turn clockwise.
        canvas.drawArc(arcBounds, -90, 360f * progress / 100, false, arcPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // ascent is negative, so this baseline puts the middle of the text's height at the view's
        // vertical centre.
        canvas.drawText(progress + "%", getWidth() / 2f, (getHeight() - metrics.ascent - metrics.descent) / 2f, textPaint);
    }
}
