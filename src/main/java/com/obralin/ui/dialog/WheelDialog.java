/*
 * Presents a list of strings on a scrolling wheel inside a styled dialog. When confirm is pressed,
 * it hands the chosen index back through OnOkClickListener. The constructor does all the setup: it
 * inflates the layout, binds the views, then fills and styles the wheel, so the dialog is ready to
 * show once built.
 */
package com.obralin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.wx.wheelview.adapter.ArrayWheelAdapter;
import com.wx.wheelview.widget.WheelView;

import java.util.List;

public class WheelDialog extends Dialog {

    @BindView(R.id.identifyWheel)
    WheelView mIdentifyWheel;
    @BindView(R.id.confirmBtn)
    Button mConfirmBtn;

    private Context context;
    private OnOkClickListener listener;

    public WheelDialog(@NonNull Context context, List<String> list, OnOkClickListener listener) {
        super(context, R.style.MyAlertDialogStyle);
        this.context = context;
        this.listener = listener;

        View decorView = LayoutInflater.from(this.context).inflate(R.layout.wheelview_normal, null);
        setContentView(decorView);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);

        mIdentifyWheel.setWheelAdapter(new ArrayWheelAdapter(this.context));
        mIdentifyWheel.setSkin(WheelView.Skin.None);
        // The wheel's positions match indices into this list, and those indices are what the
        // listener later receives.
        mIdentifyWheel.setWheelData(list);


        WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
        style.selectedTextColor = Color.parseColor("#333333");
        style.textColor = Color.parseColor("#999999");
        style.selectedTextSize = 20;
        style.textSize = 14;
        style.holoBorderColor = Color.parseColor("#E2E2E2");
        mIdentifyWheel.setStyle(style);
    }


    @OnClick(R.id.confirmBtn)
    public void onViewClicked() {
        if (listener != null) {
            // The listener gets the wheel's current index. The dialog closes only when a listener
            // was given.
            listener.OnOkTvClick(mIdentifyWheel.getCurrentPosition());
            dismiss();
        }
    }


    /**
     * Implemented by callers to learn which list index was confirmed.
     */
    public interface OnOkClickListener {
        void OnOkTvClick(int position);
    }
}
