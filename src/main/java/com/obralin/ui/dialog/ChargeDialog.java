/*
 * Bottom-anchored dialog where the user picks one of up to three recharge options and confirms,
 * and ChargeListener receives the choice. The constructor inflates dialog_charge and binds its
 * views. onViewClicked then keeps the three radio buttons mutually exclusive by hand and stores a
 * numeric code in payType. Confirming calls OnChargeBtnClick only once a code has been chosen,
 * while the qb_recharge_tv link calls OnQbRechargeClick instead. setQbRechargeEnabled swaps which
 * of that link and the qianbao radio button is visible, and show lays the window out along the
 * bottom edge after the base show runs.
 */
package com.obralin.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.util.DensityUtil;
import com.obralin.widget.CustomTextView;

public class ChargeDialog extends Dialog {
    private Context context;
    private ChargeListener listener;

    @BindView(R.id.recharge_btn)
    CustomTextView rechargeBtn;//充值按钮
    @BindView(R.id.qb_recharge_tv)
    CustomTextView qbRechargeTv;
    @BindView(R.id.qb_amount_tv)
    CustomTextView qbAmountTv;//钱宝余额
    @BindView(R.id.recharger_rb_qianbao)
    RadioButton qianbaoRb;//钱宝充值单选按钮
    @BindView(R.id.recharger_rb_zfb)
    RadioButton zfbRb;//支付宝充值
    @BindView(R.id.recharger_rb_wx)
    RadioButton wxRb;//微信充值

    //支付类型
    private int payType = -1;

    public ChargeDialog(Context context,ChargeListener listener) {
        super(context,R.style.TransparentDialogStyle);
        this.context = context;
        this.listener = listener;
        // Inflated with a null parent, so layout params on the root of dialog_charge are ignored;
        // the window's width and height are set later in applyWindowLayout.
        View chargeView = LayoutInflater.from(context).inflate(R.layout.dialog_charge,null);
        setContentView(chargeView);
        // The BindView fields stay null and no click handlers exist until this call, so every
        // other method here depends on it having run in the constructor.
        ButterKnife.bind(this,chargeView);
    }

    @OnClick({R.id.recharge_btn,R.id.qb_recharge_tv,R.id.recharger_rb_qianbao,R.id.recharger_rb_zfb,R.id.recharger_rb_wx})
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.recharge_btn:
                // payType stays -1 until a radio button is tapped, so tapping confirm before
                // choosing does nothing and the dialog stays open.
                if (listener != null && payType != -1) {
                    listener.OnChargeBtnClick(payType);
                    dismiss();
                }
                break;
            case R.id.qb_recharge_tv:
                // This branch dismisses even when no listener is set, unlike the confirm branch,
                // which dismisses only after reporting a valid choice.
                if (listener != null) listener.OnQbRechargeClick();
                dismiss();
                break;
            // Each radio case clears the other two itself; for example, tapping zfbRb leaves only
            // it checked and sets payType to 4.
            case R.id.recharger_rb_qianbao:
                qianbaoRb.setChecked(true);
                zfbRb.setChecked(false);
                wxRb.setChecked(false);
                payType = 0;
                break;
            case R.id.recharger_rb_zfb:
                qianbaoRb.setChecked(false);
                zfbRb.setChecked(true);
                wxRb.setChecked(false);
                payType = 4;
                break;
            case R.id.recharger_rb_wx:
                qianbaoRb.setChecked(false);
                zfbRb.setChecked(false);
                wxRb.setChecked(true);
                payType = 3;
                break;
        }
    }

    public void setQbRechargeEnabled(boolean enabled){
        // true shows the separate recharge link and removes the qianbao option from the layout
        // (GONE), so payType 0 can no longer be picked; false does the reverse.
        if (enabled){
            //设置钱宝充值跳转按钮可见
            qbRechargeTv.setVisibility(View.VISIBLE);
            //隐藏钱宝选择项
            qianbaoRb.setVisibility(View.GONE);
        } else {
            //设置钱宝充值跳转按钮不可见
            qbRechargeTv.setVisibility(View.GONE);
            //显示钱宝选择项
            qianbaoRb.setVisibility(View.VISIBLE);
        }
    }
    //设置钱宝余额
    public void setQbAmount(String amount){
        if (qbAmountTv != null){
            // The text is built as the wallet_amount string, then amount, then the money_unit
            // string.
            String text = getContext().getResources().getString(R.string.wallet_amount) + amount
                    + getContext().getResources().getString(R.string.money_unit);
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan span = new ForegroundColorSpan(getContext().getResources().getColor(R.color.btn_start_color));
            // The span colours the characters from index 4 up to 4 + amount.length(). For example,
            // amount "12.5" colours indices 4 to 7, which lines up with the amount when the
            // wallet_amount string is four characters long.
            spannableString.setSpan(span,4,4 + amount.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            qbAmountTv.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight colour means that tapping the text, now handled by
            // LinkMovementMethod, shows no press highlight.
            qbAmountTv.setHighlightColor(getContext().getResources().getColor(R.color.transparent));
            qbAmountTv.setText(spannableString);
        }
    }



    //设置充值窗口
    @Override
    public void show() {
        super.show();
        // Runs after super.show(), so the bottom-anchored, full-width attributes are applied to
        // the live window each time the dialog appears.
        applyWindowLayout();
    }
    //设置充值窗口
    private void applyWindowLayout(){
        // dp2px of 0 gives 0, so the window sits flush with the bottom edge (y = 0) and gets no
        // side padding.
        int padding = DensityUtil.dp2px(getContext(),0);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.gravity = Gravity.BOTTOM;
        attrs.y = padding;
        attrs.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // The decor view's side padding is set to padding (0) so the MATCH_PARENT window content
        // reaches both screen edges.
        getWindow().getDecorView().setPadding(padding,0,padding,0);
        getWindow().setAttributes(attrs);
    }

    /**
     * 充值界面的监听器
     */
    public interface ChargeListener{
        void OnQbRechargeClick();
        /**
         * type receives the payType code set in onViewClicked: 0, 3 or 4, never -1.
         */
        void OnChargeBtnClick(int type);
    }
}
