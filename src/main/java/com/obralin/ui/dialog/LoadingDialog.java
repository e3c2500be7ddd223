/*
 * Non-cancelable DialogFragment that shows the dialog_loading layout, with no title, in a
 * transparent window over a half-dimmed screen. setmTextView stores a string in the text field.
 */
package com.obralin.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.obralin.R;

public class LoadingDialog extends DialogFragment{

    String text = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle is called in onCreate because it has to take effect before the dialog is
        // created in onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.LoadingDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0.5 dims the content behind the loader to half brightness.
        getDialog().getWindow().setDimAmount(0.5f);
        // Not cancelable, so the back key and outside taps leave the loader on screen until code
        // dismisses it.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_loading,container);
        ButterKnife.bind(this,view);
        return view;
    }

    public void setmTextView(String text){
        this.text = text;
    }
}
