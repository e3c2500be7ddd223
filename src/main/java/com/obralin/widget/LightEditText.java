/*
 * Behaves exactly as AppCompatEditText; the three constructors only forward their arguments, so
 * inflation from a layout works with or without a style attribute.
 */
package com.obralin.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * EditText used for the free-text feedback field.
 */
public class LightEditText extends AppCompatEditText {

    public LightEditText(Context context) {
        super(context);
    }

    public LightEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LightEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
