/*
 * EditText drawn as a row of numLength rounded boxes for entering a fixed-length code. Typed
 * characters never stay in the editable text: onTextChanged moves them into inputText and clears
 * the field, and onKeyDown removes the last one on delete, so inputText holds the real value.
 * onDraw lays out the boxes from the size fields, highlights the filled boxes and the next empty
 * one while focused, and prints the characters unless pwd is set. Once inputText reaches
 * numLength, the InputOverListener receives the value and the keyboard may be closed.
 */
package com.obralin.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import com.obralin.R;
import com.obralin.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class PasswordInputEdt extends AppCompatEditText {

    private int rectWidth;//方框宽度
    private int rectHeight;//方框高度
    private int rectStroke;//方框边框宽度
    private int rectRadius;//方框圆角
    private int textSize;//文本框字体大小
    private int widthSpace;//横向间距
    private int heightSpace;//纵向间距
    private boolean bgFill;//是否填充背景
    private int numLength;//密码长度
    private int textColor;//字体颜色
    private boolean pwd;//是否是密码框
    private int rectChooseColor;//框颜色
    private int rectNormalColor;//普通颜色
    private int fillColor;//填充颜色
    private int emptyColor;//清空颜色
    private boolean bold;//字体是否加粗
    private int errorColor;// ShowError
    private boolean numeric;//键盘是否为数字
    private int sidePadding;

    /**
     * The entered value; onTextChanged never lets it grow past numLength.
     */
    private String inputText = "";//输入的内容

    private InputOverListener onInputOverListener;

    /**
     * Box rectangles from the latest onDraw, in order; the character loop looks up the box for
     * each typed character here.
     */
    private List<RectF> rectList = new ArrayList<RectF>();//每个框的坐标记录

    private Paint strokePaint, fillPaint, textPaint;
    private Rect textBounds;
    private boolean focus = false;
    /**
     * When true the keyboard is hidden once input is full, but only if an InputOverListener is
     * set.
     */
    private boolean closeKeyboardOnFull=true;

    public PasswordInputEdt(Context context) {
        super(context);
        readAttributes(null, 0);
        initPaints();
    }

    public PasswordInputEdt(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs, 0);
        initPaints();
    }

    public PasswordInputEdt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs, defStyleAttr);
        initPaints();
    }

    public void setOnInputOverListener(InputOverListener onInputOverListener) {
        this.onInputOverListener = onInputOverListener;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public boolean isPwd() {
        return pwd;
    }

    public void setIsPwd(boolean isPwd) {
        this.pwd = isPwd;
    }

    /**
     * These setters only store values and call neither invalidate nor requestLayout, so a change
     * shows at the next measure or draw.
     */
    public void setIsNumber(boolean isNumber) {
        this.numeric = isNumber;
    }

    public void setWidthSpace(int widthSpace) {
        this.widthSpace = widthSpace;
    }

    public void setHeightSpace(int heightSpace) {
        this.heightSpace = heightSpace;
    }

    public void setRectStroke(int rectStroke) {
        this.rectStroke = rectStroke;
    }

    public void setTxtSize(int txtSize) {
        this.textSize = txtSize;
    }

    public boolean isBgFill() {
        return bgFill;
    }

    public void setIsBgFill(boolean bgFill) {
        this.bgFill = bgFill;
    }

    public void setNumLength(int numLength) {
        this.numLength = numLength;
    }

    public void setRectChooseColor(int rectChooseColor) {
        this.rectChooseColor = rectChooseColor;
    }

    public void setRectNormalColor(int rectNormalColor) {
        this.rectNormalColor = rectNormalColor;
    }

    /**
     * Stores the color onDraw uses for the box characters instead of handing it to the EditText,
     * whose own text is cleared on every change.
     */
    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored. Width is numLength boxes plus the gaps between them plus
        // one stroke. Height is one box plus two strokes plus a 5dp top margin. Example: 6 boxes
        // of 40px, 10px gaps and a 2px stroke give 6*40 + 5*10 + 2 = 292px wide.
        setMeasuredDimension(rectWidth * numLength + widthSpace * (numLength - 1) + rectStroke, rectHeight + rectStroke * 2 + DensityUtil.dp2px(getContext(), 5));
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Kept for onDraw, which highlights boxes only while focused.
        focus = focused;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Field initializers run after the superclass constructor, so an onTextChanged call made
        // while EditText is being built sees inputText as null and is skipped here.
        if (inputText != null) {
            if (inputText.length() < numLength) {
                // Appends whatever the field holds and cuts the result to numLength. Example: with
                // numLength 6, inputText "12345" and text "67" give "1234567", which is cut to
                // "123456".
                inputText = (inputText + text.toString()).substring(0, Math.min(numLength, inputText.length() + text.length()));
            } else {
                // Reached through the setText("") below. Once a keystroke fills inputText, the
                // nested call with empty text lands here, so the listener fires right after
                // completion. It fires again on each later keystroke.
                if (onInputOverListener != null) {
                    onInputOverListener.onInputOver(inputText);
                    if(closeKeyboardOnFull){
                        closeKeyboard();
                    }
                }
            }
            // Clearing only non-empty text ends the recursion: the nested call sees empty text and
            // does not call setText again.
            if(text.toString().length()!=0){
                setText("");
            }
        }
    }


    public String getInputText() {
        return inputText;
    }

    private void initPaints() {
        strokePaint = new Paint();
        fillPaint = new Paint();
        textPaint = new Paint();
        textBounds = new Rect();

        this.setBackgroundDrawable(null);
        this.setLongClickable(false);
        this.setTextIsSelectable(false);
        this.setCursorVisible(false);
        textPaint.setStyle(Paint.Style.FILL);//实心
        fillPaint.setStyle(Paint.Style.FILL);
        emptyColor = Color.parseColor("#e5e5e5");
        errorColor = Color.parseColor("#fcafaf");

    }

    private void readAttributes(AttributeSet attrs, int defStyle) {
        // Values are read from the PasswordInputEdt styleable by index; dimension defaults are
        // given in dp and converted to pixels, e.g. 5dp at density 2 becomes 10px.
        final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.PasswordInputEdt, defStyle, 0);
        pwd = a.getBoolean(6, true);
        closeKeyboardOnFull = a.getBoolean(0, true);
        numeric = a.getBoolean(5, true);
        widthSpace = a.getDimensionPixelSize(18, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        sidePadding= a.getDimensionPixelSize(3,(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        heightSpace = a.getDimensionPixelSize(4, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        rectHeight = a.getDimensionPixelSize(11, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        rectWidth = a.getDimensionPixelSize(15, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        rectStroke = a.getDimensionPixelSize(14, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        rectRadius = a.getDimensionPixelSize(10, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()));
        textSize = a.getDimensionPixelSize(17, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics()));
        bgFill = a.getBoolean(1, false);
        bold = a.getBoolean(2, false);
        numLength = a.getInt(7, 6);
        textColor = a.getColor(16, Color.parseColor("#262626"));
        rectNormalColor = a.getColor(13, Color.parseColor("#e5e5e5"));
        rectChooseColor = a.getColor(9, Color.parseColor("#e5e5e5"));
        fillColor = a.getColor(12, Color.parseColor("#e5e5e5"));
        a.recycle();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Deletion works on inputText because the EditText itself is kept empty; the highlight
        // switches to emptyColor, which also replaces an error color set by showError.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (inputText.length() != 0) {

                inputText = inputText.substring(0, inputText.length() - 1);
                rectChooseColor = emptyColor;
                if (onInputOverListener != null) {
                    onInputOverListener.onTextDelete(inputText);
                }
                invalidate();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With bgFill set, the stroke paint keeps its current style, which is fill for a new
        // Paint, so the boxes come out solid instead of outlined.
        if (!bgFill) {
            strokePaint.setStyle(Paint.Style.STROKE);//设置是背景还是边框

        }
        strokePaint.setStrokeWidth(rectStroke);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);//设置字体大小
        fillPaint.setColor(fillColor);
        if (bold) {
            textPaint.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Lato_Bold.ttf"));
        } else {
            textPaint.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "fonts/Lato_Light.ttf"));
        }

        if (numeric) {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        rectList.clear();
        for (int index = 0; index < numLength; index++) {
            // Example: focused with 2 characters typed, boxes 0, 1 and 2 use rectChooseColor and
            // the rest rectNormalColor; without focus every box uses rectNormalColor.
            if (index <= inputText.length() && focus) {
                strokePaint.setColor(rectChooseColor);
            } else {
                strokePaint.setColor(rectNormalColor);
            }

            // Each box starts one box width plus one gap after the previous one; the half-stroke
            // offset and the 5dp top margin keep the outline inside the measured bounds.
            int left = index * (rectWidth + widthSpace) + rectStroke / 2;

            int top = rectStroke / 2 + DensityUtil.dp2px(getContext(),5);

            int right = left + rectWidth;
            int bottom = top + rectHeight;

            RectF rectF = new RectF(left, top, right, bottom);//绘制范围
            canvas.drawRoundRect(rectF, rectRadius, rectRadius, strokePaint);//绘制矩形框(背景)
            rectList.add(rectF);//添加每个框的坐标记录

            // Copied so that the inset below leaves the rectangle stored in rectList unchanged.
            RectF fillRect = new RectF(rectF);
            //内陷 一个stroke的长度

            fillRect.left += rectStroke;
            fillRect.top += rectStroke;
            fillRect.right -= rectStroke;
            fillRect.bottom -= rectStroke;
            canvas.drawRoundRect(fillRect, rectRadius, rectRadius, fillPaint);//绘制每个框子的填充背景
        }

        // Each character is centered in its box from its measured text bounds; with pwd set,
        // nothing is drawn for the characters themselves.
        for (int index = 0; index < inputText.length(); index++) {
            if (!pwd) {
                //字体的坐标等宽高信息
                textPaint.getTextBounds(inputText.substring(index, index + 1), 0, 1, textBounds);

                //文本信息,x轴坐标,y轴坐标,文本项
                canvas.drawText(inputText.substring(index, index + 1), rectList.get(index).left + (rectList.get(index).right - rectList.get(index).left) / 2 - textBounds.width() / 2, rectList.get(index).top + (rectList.get(index).bottom - rectList.get(index).top) / 2 + textBounds.height() / 2, textPaint);
            }//绘制文本
        }
    }

    public void closeKeyboard() {
        ((InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(getWindowToken(), 0);
    }

    /**
     * Resets the value and redraws; the setText call reaches onTextChanged with empty text, which
     * adds nothing.
     */
    public void clear() {
        inputText = "";
        this.setText(inputText);
        rectChooseColor = emptyColor;
        invalidate();
    }

    /**
     * The highlighted boxes stay in errorColor until a delete, clear or setRectChooseColor changes
     * the highlight.
     */
    public void showError() {
        rectChooseColor = errorColor;
        invalidate();
    }

    /**
     * onInputOver receives the full value; onTextDelete receives what is left after each delete.
     */
    public interface InputOverListener {
        void onInputOver(String content);

        void onTextDelete(String text);
    }
}
