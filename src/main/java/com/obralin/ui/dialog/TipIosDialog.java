/*
 * Shows a centred, untitled message box with one acknowledge button and reports that press to an
 * optional ConfirmListener. Callers chain setMsg and setOnConfirmedListener before the dialog is
 * shown, because onCreateView copies the message into the view only once. onResume then sets the
 * window's width and wrapped height. A press dismisses the dialog and then tells the listener.
 */
package com.obralin.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.application.MyApplication;
import com.obralin.callback.ConfirmListener;
import com.obralin.util.DensityUtil;

public class TipIosDialog extends DialogFragment {
    @BindView(R.id.tip_dialog_tv_msg)
    TextView tipDialogTvMsg;
    private ConfirmListener confirmListener;
    String message;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle
            savedInstanceState) {

        // The feature request has to come before the layout is inflated into the window, since
        // Android rejects requestFeature once content has been added.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setDimAmount(0.5f);

        View view = inflater.inflate(R.layout.tip_dialog_layout, container);
        ButterKnife.bind(this, view);
        // A null or empty message leaves whatever text the layout itself defines.
        if (message != null && message.length() > 0) {
            tipDialogTvMsg.setText(message);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing is done here, not in onCreateView, so the attributes are applied again on every
        // resume. Width is what DensityUtil.dp2px returns for 270, and height wraps the content.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.x = 0;
        lp.y = 0;
        lp.width = DensityUtil.dp2px(getContext(), 270);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public TipIosDialog setMsg(String msg) {
        this.message = msg;
        return this;
    }

    /**
     * The resource is resolved at once through the application, so this works before the dialog is
     * attached.
     */
    public TipIosDialog setMsg(int id) {
        this.message = MyApplication.getApp().getString(id);
        return this;
    }

    public TipIosDialog setOnConfirmedListener(ConfirmListener confirmedListener) {
        this.confirmListener = confirmedListener;
        return this;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.tip_dialog_tv_know)
    public void onViewClicked() {
        // Dismissal comes first, so the listener runs after the dialog has been asked to close.
        // With no listener the press only closes it.
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }
}
