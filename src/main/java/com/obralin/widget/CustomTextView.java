package com.obralin.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.obralin.R;

/**
 * TextView used for labels and buttons. The set*Enable methods switch the enabled state and the
 * look that goes with it.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Full-width button: theme background when enabled, grey background when not.
     */
    public void setBtnEnable(boolean enable) {
        setThemeColorBtnEnable(enable, R.drawable.theme_color_btn_bg);
    }

    /**
     * Text button (no background): theme text colour when enabled, hint colour when not.
     */
    public void setNormalBtnEnable(boolean enable) {
        setEnabled(enable);
        setBackground(null);
        setTextColor(ContextCompat.getColor(getContext(), enable ? R.color.btn_start_color : R.color.input_hint_tv_color));
    }

    public void setThemeColorBtnEbable(boolean enable) {
        setThemeColorBtnEnable(enable, R.drawable.theme_color_btn_bg);
    }

    /**
     * Enabled shows the given background; disabled shows the grey button background. Either way the
     * text takes the colour that reads on them.
     */
    public void setThemeColorBtnEnable(boolean enable, int enabledBackground) {
        setEnabled(enable);
        setTextColor(ContextCompat.getColor(getContext(), R.color.text_light));
        setBackgroundResource(enable ? enabledBackground : R.drawable.button_unclick_bg);
    }
}
