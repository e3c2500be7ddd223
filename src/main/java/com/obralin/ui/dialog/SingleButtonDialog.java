/*
 * A message dialog with a confirm button, an optional cancel button and image, and up to two
 * message lines. The constructor inflates the layout and binds the fields and both click handlers,
 * chained setters then fill the views, and show() centres the window at 270 dp wide. Both buttons
 * dismiss first and then call their listener when one is set.
 */
package com.obralin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.callback.CancelListener;
import com.obralin.callback.ConfirmListener;

public class SingleButtonDialog extends Dialog {

    /**
     * Both listeners are optional; they are set through the chained setters, and a null one is
     * skipped.
     */
    ConfirmListener confirmListener;
    CancelListener cancelListener;

    @BindView(R.id.single_button_dialog_msg_tv)
    TextView mMsgTv;
    @BindView(R.id.single_button_dialog_confirm_tv)
    TextView mConfirmTv;

    /**
     * dismiss() comes before the callback, so the listener runs with the dialog already dismissed.
     */
    @OnClick(R.id.single_button_dialog_confirm_tv)
    public void confirm() {
        dismiss();
        if (confirmListener != null) {
            confirmListener.onConfirm();
        }
    }

    /**
     * This overrides Dialog.cancel() without calling super, so back-key cancels also land here:
     * they dismiss and call cancelListener instead of Dialog's own cancel handling.
     */
    @Override
    @OnClick(R.id.single_button_dialog_cancel_tv)
    public void cancel() {
        dismiss();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @BindView(R.id.signal_btn_dialog_img)
   ImageView img;
    @BindView(R.id.single_button_dialog_msg_tv_2)
    TextView mMsgTv2;
    @BindView(R.id.single_button_dialog_cancel_tv)
    TextView mCancelTv;
    @BindView(R.id.divider)
    View mDivider;

    public SingleButtonDialog setOnConfirmedListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public SingleButtonDialog setOnCanceledListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public SingleButtonDialog(@NonNull Context context) {
        super(context, R.style.MyAlertDialogStyle);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_single_button, null, false);
        // Binding against the inflated view works before setContentView because lookups only need
        // that root.
        ButterKnife.bind(this,inflate);
        setContentView(inflate);
        // Lets the back key reach cancel().
        setCancelable(true);
    }

    /**
     * Zero means no image and hides the view with GONE so it takes no space; any other value is
     * treated as a drawable resource id and shown.
     */
    public SingleButtonDialog setImage(int img) {
        if (img != 0) {
            this.img.setImageResource(img);
            this.img.setVisibility(View.VISIBLE);
        } else {
            this.img.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * A resource id of 0 leaves the current text unchanged.
     */
    public SingleButtonDialog setMsg(int msg) {
        if (msg != 0) {
            mMsgTv.setText(msg);
        }
        return this;
    }
    /**
     * The String form also hides the second line with INVISIBLE, so call setMsg2 after it when
     * both lines are wanted.
     */
    public SingleButtonDialog setMsg(String msg) {
        mMsgTv.setText(msg);
        if (mMsgTv2 != null) {
            mMsgTv2.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    /**
     * Zero leaves the second line as it is, and unlike the String form this never changes
     * visibility.
     */
    public SingleButtonDialog setMsg2(int msg) {
        if (msg != 0) {
            mMsgTv2.setText(msg);
        }
        return this;
    }
    /**
     * null hides the line with INVISIBLE, keeping its space; a non-null string sets the text and
     * shows it.
     */
    public SingleButtonDialog setMsg2(String msg) {
        if (msg != null){
        mMsgTv2.setText(msg);
        mMsgTv2.setVisibility(View.VISIBLE);}
        else{
            mMsgTv2.setVisibility(View.INVISIBLE);
        }
        return this;
    }

    public SingleButtonDialog setConfirmText(int confirmText) {
        mConfirmTv.setText(confirmText);
        return this;
    }
    public SingleButtonDialog setConfirmText(String confirmText) {
        mConfirmTv.setText(confirmText);
        return this;
    }

    /**
     * Zero hides both the cancel button and its divider with GONE, leaving one button; a non-zero
     * id shows both and sets the text.
     */
    public SingleButtonDialog setCancelText(int text) {
        if (text != 0) {
            mCancelTv.setVisibility(View.VISIBLE);
            mDivider.setVisibility(View.VISIBLE);
            mCancelTv.setText(text);
        } else {
            mCancelTv.setVisibility(View.GONE);
            mDivider.setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public void show() {
        super.show();
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        layoutParams.x = 0;
        layoutParams.y = 0;
        // For example, 270 dp at density 2.0 becomes 540 px.
        layoutParams.width = dp2px(getContext(), 270);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 3 dp at density 1.5 is 4.5 +
     * 0.5 = 5.0, so 5 px.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

}
