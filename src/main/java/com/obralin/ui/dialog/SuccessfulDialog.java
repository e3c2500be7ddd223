/*
 * A DialogFragment that shows a success message with an image, extra text lines, an action button
 * and a close icon, and reports closing through DismissListener. Setters may run before or after
 * the view exists. setMsg and setImage store their values in fields that onViewCreated applies,
 * while setMsg1, setMsg3, setButton and showCloseImg only change views that are already bound and
 * do nothing before that. onCreateView makes the window titleless and transparent, and onResume
 * centres it at 80% of the screen width.
 */
package com.obralin.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralin.R;

//操作成功的dialog
public class SuccessfulDialog extends DialogFragment {
    /**
     * onDismissCall runs once for a single close. dismiss() calls it, the button and back key paths
     * close through the base dismiss and call it themselves, and onCancel calls it.
     */
    DismissListener dismissListener;
    @BindView(R.id.success_dialog_img)
    ImageView img;
    @BindView(R.id.success_dialog_button)
    TextView button;
    Handler handler = new Handler();
    /**
     * Zero means no image was given; setImage keeps the id here so onViewCreated can apply it when
     * the view did not exist yet.
     */
    private int imageRes;
    /**
     * Kept for the same reason as imageRes; null means there is nothing to apply.
     */
    private String msg;
    @BindView(R.id.dialog_layout)
    ConstraintLayout ll;
    @BindView(R.id.success_dialog_tv2)
    TextView tipDialogTv2Msg;
    @BindView(R.id.closeImg)
    ImageView closeImg;
    @BindView(R.id.success_dialog_tv_know)
    TextView tipDialogTvMsg;
    @BindView(R.id.success_dialog_tv3)
    TextView tipDialogTv3Msg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // requestFeature must run before the dialog gets its content, which is why it runs here,
        // before the view is returned.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//设置窗口背景透明
        // Dims whatever is behind the dialog to half strength.
        getDialog().getWindow().setDimAmount(0.5f);
        View view = inflater.inflate(R.layout.successful_dialog_layout, container, false);
        ButterKnife.bind(this, view);
        // A tap anywhere on the root layout goes through this class's dismiss(), which also
        // notifies the listener.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The back key is handled on key up and consumed, so the dialog does not also cancel.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    Log.e("==SuccessfulDialog==", "====弹窗点击返回====");
                    // SuccessfulDialog.super.dismiss() reaches DialogFragment's dismiss from
                    // inside the anonymous class and skips the override, so the call below is the
                    // only notification.
                    SuccessfulDialog.super.dismiss();
                    if (dismissListener != null) {
                        dismissListener.onDismissCall();
                    }
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same pattern as the back key: base dismiss, then one notification.
                SuccessfulDialog.super.dismiss();
                if (dismissListener != null) {
                    dismissListener.onDismissCall();
                }
            }
        });

        return view;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies values that setMsg or setImage stored before the view was created.
        if (msg != null&&tipDialogTv2Msg!=null) {
            tipDialogTv2Msg.setText(msg);
        }
        if (imageRes != 0&&img!=null) {
            img.setImageResource(imageRes);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Forced to true on every resume, which overrides any earlier setCancelable(false).
        setCancelable(true);
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        layoutParams.x = 0;
        layoutParams.y = 0;
        // Truncated to int: on a display 1080 px wide, 1080 × 0.8 gives 864 px.
        layoutParams.width = (int) (getDialog().getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * Runs on outside touch while cancelable, and notifies the listener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        Log.e("==SuccessfulDialog==", "====onCancel====");
        if (dismissListener != null) {
            dismissListener.onDismissCall();
        }
    }

    /**
     * Stores the text for onViewCreated and, if the view already exists, sets it at once. A null
     * value is stored but skipped at view creation.
     */
    public SuccessfulDialog setMsg(String msg) {

        this.msg = msg;
        if(tipDialogTv2Msg!=null) {
            tipDialogTv2Msg.setText(this.msg);
        }

        return this;
    }    public SuccessfulDialog setMsg1(String msg) {


        // Unlike setMsg, nothing is stored, so a call before the view exists is lost. null hides
        // the line with INVISIBLE, keeping its space.
        if(tipDialogTvMsg!=null) {
            if(msg!=null) {
                tipDialogTvMsg.setText(msg);
                tipDialogTvMsg.setVisibility(View.VISIBLE);
            }
            else{
                tipDialogTvMsg.setVisibility(View.INVISIBLE);
            }
        }

        return this;
    }

    public SuccessfulDialog setMsg3(String msg) {


        // Not stored either; null hides this line with GONE so it takes no space, unlike setMsg1's
        // INVISIBLE.
        if (tipDialogTv3Msg != null) {
            if (msg != null) {
                tipDialogTv3Msg.setText(msg);
                tipDialogTv3Msg.setVisibility(View.VISIBLE);
            } else {
                tipDialogTv3Msg.setVisibility(View.GONE);
            }
        }

        return this;
    }    public SuccessfulDialog setButton(int text) {

        // Takes a string resource id, and zero hides the button with GONE. A call before the view
        // exists does nothing.
        if(button!=null) {
            if (text != 0) {
                button.setText(text);
                button.setVisibility(View.VISIBLE);
            } else {
                button.setVisibility(View.GONE);
            }
        }

        return this;
    }

    public SuccessfulDialog setImage(int img) {
        // Zero is ignored entirely: it neither clears the stored id nor hides the image, so an
        // earlier image stays.
        if (img != 0) {
            this.imageRes = img;
            if(this.img!=null) {
            this.img.setImageResource(imageRes);
            }
        }

        return this;
    }

    public SuccessfulDialog showCloseImg(boolean show) {
        // Only ever shows the icon; false leaves it as it is, and a call before binding does
        // nothing.
        if (show && closeImg != null) {
            closeImg.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public DismissListener getDismissCallback() {
        return dismissListener;
    }

    public SuccessfulDialog setDismissCallback(DismissListener cb) {
        this.dismissListener = cb;
        return this;
    }

    @Override
    public void dismiss() {
        // Base dismiss, then one notification; the layout tap and outside callers close through
        // here.
        super.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismissCall();
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Callers implement this to learn that the dialog closed, whether by button, back key, layout
     * tap, cancel or dismiss().
     */
    public interface DismissListener {
        void onDismissCall();
    }
}
