/*
 * Dialog fragment shown during unlocking that back presses and outside taps cannot dismiss, so
 * whoever shows it must also dismiss it. Its window has no title, a transparent background and a
 * half-dimmed backdrop.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralin.R;

/**
 * Non-cancelable dialog shown while a scooter unlocks: an image and a tip line.
 */
public class UnlockingDialog extends DialogFragment {

    @BindView(R.id.dialog_unlocking)
    ImageView mImageView;
    @BindView(R.id.unlocking_dialog_tv_msg)
    TextView tvUnlockTip;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestFeature only works before the window gets its content, so the window is set up
        // here, before inflating.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setDimAmount(0.5f);
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_unlocking, container);
        // Nothing in this class sets the bound image or tip text; they stay as the layout defines
        // them.
        ButterKnife.bind(this, view);
        return view;
    }
}
