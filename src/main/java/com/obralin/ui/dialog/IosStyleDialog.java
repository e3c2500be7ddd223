/*
 * Centred confirm/cancel DialogFragment with a message and two buttons, configured through chained
 * setters before it is shown. The setters only store strings and listeners, and onCreateView
 * copies the strings into the bound text views. A setter called after the view exists therefore
 * changes nothing on screen. onResume sizes the window to 270dp wide and content height. Both
 * buttons dismiss first and then call their listener if one is set.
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
import com.obralin.callback.CancelListener;
import com.obralin.callback.ConfirmListener;
import com.obralin.util.DensityUtil;

public class IosStyleDialog extends DialogFragment {
    private static final String TAG = "==IosStyleDialog==";

    @BindView(R.id.ios_dialog_msg_tv)
    TextView mMsgTv;
    @BindView(R.id.ios_dialog_cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.ios_dialog_confirm_tv)
    TextView mConfirmTv;

    private String message;
    private String confirmText;
    private String cancelText;

    private ConfirmListener confirmListener;
    private CancelListener cancelListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before content is set; the fragment hands this view
        // to the dialog only after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0.5 dims whatever lies behind the dialog to half brightness.
        getDialog().getWindow().setDimAmount(0.5f);
        View view = inflater.inflate(R.layout.dialog_ios_style,container);
        ButterKnife.bind(this,view);

        // An empty message keeps the layout's default text, just as null does, whereas confirm and
        // cancel text accept an empty string and will blank the button.
        if (message != null && message.length()>0) {
            mMsgTv.setText(message);
        }
        if (confirmText != null) {
            mConfirmTv.setText(confirmText);
        }
        if (cancelText != null) {
            mCancelTv.setText(cancelText);
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Sizing is reapplied on every resume to the live window; the width is 270dp converted to
        // pixels by DensityUtil.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        lp.x = 0;
        lp.y = 0;
        lp.width = DensityUtil.dp2px(getContext(), 270);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;   // 设置宽高
        window.setAttributes(lp);
    }

    public IosStyleDialog setMsg(String msg) {
        this.message = msg;
        return this;
    }
    public IosStyleDialog setMsg(int resId) {
        // The resource is resolved at once through the application object, so the stored text is
        // fixed at call time.
        this.message = MyApplication.getApp().getString(resId);
        return this;
    }

    public IosStyleDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }
    public IosStyleDialog setConfirmText(int resId) {
        this.confirmText = MyApplication.getApp().getString(resId);
        return this;
    }

    public IosStyleDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }
    public IosStyleDialog setCancelText(int resId) {
        this.cancelText = MyApplication.getApp().getString(resId);
        return this;
    }

    public IosStyleDialog setOnConfirmedListener(ConfirmListener l) {
        this.confirmListener = l;
        return this;
    }

    public IosStyleDialog setOnCanceledListener(CancelListener l) {
        // A null listener is ignored and an earlier cancel listener stays in place, while
        // setOnConfirmedListener accepts null and clears its listener.
        if (l != null) {
            this.cancelListener = l;
        }
        return this;
    }

    @OnClick(R.id.ios_dialog_confirm_tv)
    public void confirm() {
        // dismiss precedes the callback in both buttons, so a listener that opens another dialog
        // does so while this one is closing.
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    @OnClick(R.id.ios_dialog_cancel_tv)
    public void cancel() {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }
}
