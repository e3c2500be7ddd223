/*
 * A bottom-anchored choice dialog offering take-photo, pick-from-album, cancel and an optional
 * extra button. One click handler routes all four buttons by view id, calls the matching listener
 * when one is set, and then dismisses. PhotoChoiceListener comes in through the constructor and
 * OtherClickListener through a setter. showOtherBtn makes the extra button and its divider
 * visible, and show() lays the window out full width with side padding once it is showing.
 */
package com.obralin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.util.DensityUtil;

/**
 * 上传图片dialog显示窗
 */
public class TakePhotoDialog extends Dialog {
    private PhotoChoiceListener photoChoiceListener;
    private Context context;
    private OtherClickListener otherClickListener;
    @BindView(R.id.takePhotoBtn)
    Button takePhotoBtn;
    @BindView(R.id.albumBtn)
    Button albumBtn;
    @BindView(R.id.cancelBtn)
    Button cancelBtn;
    @BindView(R.id.btn1Divider)
    View btn1Divider;
    @BindView(R.id.btn1)
    Button btn1;

    public TakePhotoDialog(Context context, PhotoChoiceListener listener) {
        super(context, R.style.TransparentDialogStyle);
        this.context = context;
        this.photoChoiceListener = listener;
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_take_photo, null);
        setContentView(view);
        // Binding against the inflated view means the lookups do not depend on the window's decor
        // view.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.takePhotoBtn, R.id.albumBtn, R.id.cancelBtn, R.id.btn1})
    public void onViewClicked(View view) {
        // Each listener runs before dismiss(), while the dialog is still showing, and a null
        // listener only skips the callback. An id outside these four does nothing.
        switch (view.getId()) {
            case R.id.takePhotoBtn:
                if(photoChoiceListener !=null) {
                    photoChoiceListener.OnTakePhotoClick();
                }
                dismiss();
                break;
            case R.id.albumBtn:
                if(photoChoiceListener !=null) {
                    photoChoiceListener.OnAlbumClick();
                }
                dismiss();
                break;
            // Cancel has no listener of its own; it only dismisses.
            case R.id.cancelBtn:
                dismiss();
                break;
            case R.id.btn1:
                if(otherClickListener !=null){
                    otherClickListener.OnOtherClick();
                }
                dismiss();
                break;
        }
    }

    /**
     * Can be set at any time before the click; until then, btn1 only dismisses.
     */
    public void setOnOtherBtnClickListener(OtherClickListener otherClickListener) {
        this.otherClickListener = otherClickListener;
    }

    /**
     * Nothing in this class hides them again; it returns this for chaining with setOtherText.
     */
    public TakePhotoDialog showOtherBtn(){
        btn1Divider.setVisibility(View.VISIBLE);
        btn1.setVisibility(View.VISIBLE);
        return this;
    }

    public TakePhotoDialog setTakePhotoText(String text) {
        takePhotoBtn.setText(text);
        return this;
    }

    public TakePhotoDialog setAlbumText(String text) {
        albumBtn.setText(text);
        return this;
    }

    public TakePhotoDialog setOtherText(String text) {
        btn1.setText(text);
        return this;
    }

    @Override
    public void show() {
        super.show();
        // Window attributes are changed only after super.show() has shown the window.
        setupWindow();
    }

    private void setupWindow(){
        // 20 dp in pixels, used both as the bottom offset and as the side padding.
        int padding = DensityUtil.dp2px(getContext(),20);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        // With BOTTOM gravity, y lifts the window this far up from the bottom edge.
        params.y = padding;

        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With MATCH_PARENT width, the decor padding keeps the content this far from each side of
        // the screen.
        getWindow().getDecorView().setPadding(padding,0,padding,0);
        getWindow().setAttributes(params);
    }


    /**
     * Both callbacks run before the dialog dismisses.
     */
    public interface PhotoChoiceListener {
        void OnAlbumClick();
        void OnTakePhotoClick();
    }

    public interface OtherClickListener{
        void OnOtherClick();
    }
}
