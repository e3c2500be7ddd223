/*
 * Non-cancelable DialogFragment with a white, untitled window over a half-dimmed screen that shows
 * an animated GIF in loadingImg. setGifImg chooses one of two GIF drawables and loads it with
 * Glide into that bound image view.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralin.R;
import com.obralin.application.GlideHelper;

public class LockOrUnlockDialog extends DialogFragment {

    String text = null;
    @BindView(R.id.loadingIv)
    ImageView loadingImg;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set in onCreate so it applies when onCreateDialog builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE,R.style.LoadingDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Unlike LoadingDialog, the window background is opaque white, so the GIF sits on a white
        // panel.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        getDialog().getWindow().setDimAmount(0.5f);
        // Not cancelable, so the back key and outside taps do nothing while the GIF plays.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_lock_or_unlock,container);
        ButterKnife.bind(this,view);
        return view;
    }

    public void setmTextView(String text){
        this.text = text;
    }

    /**
     * loadingImg is assigned only by ButterKnife.bind in onCreateView, so this has to be called
     * after the view exists.
     */
    public void setGifImg(int type){
        // type 0 selects the kaisuo drawable and any other value selects suoce; asGif makes Glide
        // decode it as an animated GIF.
        if (type == 0){
            GlideHelper.with(this).asGif().load(R.drawable.kaisuo).into(loadingImg);
        } else {
            GlideHelper.with(this).asGif().load(R.drawable.suoce).into(loadingImg);
        }
    }
}
