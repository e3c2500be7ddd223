/*
 * Adapts TextWatcher so a subclass implements one method: the two earlier hooks do nothing, and
 * afterTextChanged passes the whole edited text on as a String.
 */
package com.obralin.callback;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that reports only the text after each change.
 */
public abstract class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        afterTextChange(s.toString());
    }

    public abstract void afterTextChange(String text);
}
