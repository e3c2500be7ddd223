/*
 * A dialog that shows a circular progress indicator. The constructor inflates the layout and binds
 * the indicator, setProgress forwards a value to it, and show() resizes the window to 80% of the
 * display width once it is showing.
 */
package com.obralin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralin.R;
import com.obralin.widget.CircleProgressbar;

public class ProgressBarDialog extends Dialog {

    @BindView(R.id.circleProgress)
    CircleProgressbar mCircleProgressbar;
    private OkClickListener listener;
    private Context context;

    public ProgressBarDialog(@NonNull Context context) {
        super(context, R.style.MyAlertDialogStyle);
        this.context = context;
        View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_progressbar, null);
        setContentView(view);
        // Binding with only the dialog uses its window's decor view as the root, so setContentView
        // must come first or the required indicator lookup fails.
        ButterKnife.bind(this);
    }

    public void setProgress(int progress) {
        // The indicator is bound in the constructor, so this works before show() as well as after
        // it.
        mCircleProgressbar.setProgress(progress);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        int width = defaultDisplay.getWidth();
        WindowManager.LayoutParams layoutParams = params;
        // Truncated to int: a 1080 px wide display gives 864 px, and a 1081 px display gives
        // 864.8, which becomes 864.
        int width1 = (int) (width * 0.8);
        layoutParams.width = width1;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);
    }


    public interface OkClickListener {
        void OnOkTvClick();
    }

}
