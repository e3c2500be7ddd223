/*
 * Lets the user top up a wallet: pick a preset amount of 10, 20, 50 or 100, or type one, then
 * choose one of two payment methods and confirm. Confirming first checks storage and phone-state
 * permissions. With both granted, the amount is converted to cents and passed to a
 * RechargePresenter, which reports back through the RechargeView callbacks. readyPayOrderSuccess
 * then starts the chosen SDK. The Alipay result comes from a worker thread through payHandler, and
 * the WeChat result arrives as a PayResultEvent over EventBus. Both success paths show a dialog
 * and close the screen after 2000 ms unless the user confirms first.
 */
package com.obralin.ui.activity;

import android.Manifest;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.obralin.R;
import com.obralin.base.BaseActivity;
import com.obralin.bean.PayResultBean;
import com.obralin.bean.WalletRechargeInfoBean;
import com.obralin.callback.ConfirmListener;
import com.obralin.callback.SimpleTextWatcher;
import com.obralin.event.PayResultEvent;
import com.obralin.presenter.RechargePresenter;
import com.obralin.ui.view.RechargeView;
import com.obralin.util.PayResult;
import com.obralin.util.ToastUtils;
import com.obralin.widget.CustomEditTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements RechargeView so the presenter can call back, and PermissionCallbacks so
 * EasyPermissions can report permission results.
 */
public class WalletRechargeActivity extends BaseActivity implements RechargeView
        , EasyPermissions.PermissionCallbacks {

    private static final String TAG = "==RechargeActivity==";
    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.recharger_rb_10)
    RadioButton rechargerRb10;
    @BindView(R.id.recharger_rb_20)
    RadioButton rechargerRb20;
    @BindView(R.id.recharger_rb_50)
    RadioButton rechargerRb50;
    @BindView(R.id.recharger_rb_100)
    RadioButton rechargerRb100;
    @BindView(R.id.recharger_rb_wx)
    RadioButton rechargerRbWx;
    @BindView(R.id.recharger_rb_zfb)
    RadioButton rechargerRbZfb;
    @BindView(R.id.et_recharger_amount)
    CustomEditTextView etRechargerAmount;
    public static final int PERMISSION_REQUEST_CODE = 1001;
    private RechargePresenter rechargePresenter;
    @BindView(R.id.recharge_act_tv)
    TextView actTv;
    @BindView(R.id.act_img)
    ImageView actImg;
    private String rechargeAmount;
    /**
     * Created lazily by initWxApi on the first WeChat payment and reused afterwards.
     */
    private IWXAPI wxApi;

    /**
     * Message code for an Alipay result posted from the payment thread.
     */
    private static final int MSG_PAY_RESULT = 1;
    /**
     * Built while the activity is constructed on the UI thread, so handleMessage runs there and
     * can safely show dialogs.
     */
    private Handler payHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // msg.obj is the map returned by PayTask.payV2 in payAlipay; PayResult reads
                    // the status and result entries from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // resultStatus 为“9000”代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("tag","已经支付");
                        // The dialog's confirm button cancels the pending auto-close before
                        // finishing, so the delayed finish never fires after a manual one.
                        showSingleButtonDialog(WalletRechargeActivity.this,
                                R.drawable.tishi_successful, 0, 0, new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                payHandler.removeCallbacks(finishRunnable);
                                finish();
                            }
                        }, "支付成功");
                        // Closes the screen after 2000 ms if the user has not confirmed by then.
                        payHandler.postDelayed(finishRunnable, 2000);
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        Log.e("tag", "支付失败");
                        // On failure the screen stays open so the user can pay again.
                        showSingleButtonDialog(WalletRechargeActivity.this,
                                R.drawable.from_close2, 0, "支付失败"
                                , "支付失败，请尝试重新支付");
                    }
                    break;
            }
        }
    };
    /**
     * Both success paths share this single instance so that removeCallbacks can cancel it by
     * reference.
     */
    Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    @Override
    protected void initView() {
        // The layout must be set before binding, because binding looks views up in the current
        // content.
        setContentView(R.layout.activity_wallet_recharge);
        unbinder = ButterKnife.bind(this);
        // Registration is required to receive PayResultEvent for WeChat payments; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        initTitle();
        etRechargerAmount.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChange(String editable) {
                rechargeAmount = editable;
            }
        });
    }

    @Override
    protected void initData(){
        // The presenter reports back through getRechargeInfoSuccess or getRechargeInfoFailed,
        // which fill or hide the promotion row.
        rechargePresenter = new RechargePresenter(this);
        rechargePresenter.getRechargeInfo();
        etRechargerAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {
                // Any edit to the custom amount unchecks all four presets, so a typed amount and a
                // preset are not both shown as selected.
                setRechargerAmountNormal();
            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                if (sequence == null || sequence.length() <= 0) {
                    return;
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.walletRecharge);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * Unchecks only the amount presets and leaves the payment-method buttons as they are.
     */
    public void setRechargerAmountNormal() {
        rechargerRb10.setChecked(false);
        rechargerRb20.setChecked(false);
        rechargerRb50.setChecked(false);
        rechargerRb100.setChecked(false);
    }

    @OnClick({R.id.recharger_rb_10, R.id.recharger_rb_20, R.id.recharger_rb_50, R.id.recharger_rb_100
            , R.id.wallet_recharge_sure_btn, R.id.recharger_rb_wx, R.id.recharger_rb_zfb, R.id.title_back_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.recharger_rb_10:
                // The text is cleared before the preset is checked because clearing fires the
                // watcher that unchecks every preset; reversed, it would undo this selection.
                if (etRechargerAmount.getText() != null
                        && etRechargerAmount.getText().toString().trim().length() > 0) {
                    etRechargerAmount.setText("");
                }
                setRechargerAmountNormal();
                rechargerRb10.setChecked(true);
                break;
            case R.id.recharger_rb_20:
                if (etRechargerAmount.getText() != null
                        && etRechargerAmount.getText().toString().trim().length() > 0) {
                    etRechargerAmount.setText("");
                }
                setRechargerAmountNormal();
                rechargerRb20.setChecked(true);
                break;
            case R.id.recharger_rb_50:
                if (etRechargerAmount.getText() != null
                        && etRechargerAmount.getText().toString().trim().length() > 0) {
                    etRechargerAmount.setText("");
                }
                setRechargerAmountNormal();
                rechargerRb50.setChecked(true);
                break;
            case R.id.recharger_rb_100:
                if (etRechargerAmount.getText() != null
                        && etRechargerAmount.getText().toString().trim().length() > 0) {
                    etRechargerAmount.setText("");
                }
                setRechargerAmountNormal();
                rechargerRb100.setChecked(true);
                break;
            case R.id.recharger_rb_wx:
                // The two payment buttons are kept mutually exclusive here by hand.
                rechargerRbWx.setChecked(true);
                rechargerRbZfb.setChecked(false);
                break;
            case R.id.recharger_rb_zfb:
                rechargerRbWx.setChecked(false);
                rechargerRbZfb.setChecked(true);
                break;
            case R.id.wallet_recharge_sure_btn:
                // Without both permissions the tap only requests them, and no order is placed.
                boolean hasPermission = hasStoragePermissions();
                if (!hasPermission) {
                    initPermission();
                } else {
                    // 充值金额（元）
                    double amount;
                    // Typed text wins over any checked preset. Unparseable text becomes 0 and is
                    // rejected below: "12.5" gives 12.5, while "abc" gives 0.
                    if (etRechargerAmount.getText().toString().trim().length() > 0) {
                        try {
                            amount = Double.parseDouble(
                                    etRechargerAmount.getText().toString());
                        } catch (NumberFormatException e) {
                            amount = 0;
                        }
                    } else if (rechargerRb10.isChecked()) {
                        amount = 10;
                    } else if (rechargerRb20.isChecked()) {
                        amount = 20;
                    } else if (rechargerRb50.isChecked()) {
                        amount = 50;
                    } else if (rechargerRb100.isChecked()) {
                        amount = 100;
                    } else {
                        amount = 0;
                    }

                    // Returns silently when the amount is not positive or neither payment method
                    // is checked.
                    if (amount * 100 <= 0 || (!rechargerRbWx.isChecked() && !rechargerRbZfb.isChecked())) {
                        return;
                    }

                    // Amounts under 3 yuan get a hint instead: "2.99" stops here, "3" passes. The
                    // cents value is rounded, so 12.5 is sent as 1250, with "APP" and 3 when
                    // WeChat is checked, otherwise "ALIPAYAPP" and 1.
                    if (amount < 3){
                        ToastUtils.show(this, getResources().getString(R.string.other_recharger_amount_hint));
                        return;
                    }
                    // 金额以分为单位提交
                    rechargePresenter.recharge(rechargerRbWx.isChecked() ? "APP" : "ALIPAYAPP"
                            , Math.round(amount * 100)
                            , rechargerRbWx.isChecked() ? 3 : 1);
                }
                break;
            default:
                break;
        }
    }

    //判断是否有权限
    private boolean hasStoragePermissions() {
        // Returns true only if every listed permission is granted.
        return EasyPermissions.hasPermissions(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    //申请权限
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    public void initPermission() {
        // The rationale string is the text EasyPermissions shows when it needs to explain the
        // request.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE};

        EasyPermissions.requestPermissions(this,
                getResources().getString(R.string.permission_alipay),
                PERMISSION_REQUEST_CODE,
                perms);
    }

    //初始化微信 API
    private void initWxApi() {
        // Creation and registration happen only once; later calls reuse the same instance.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            wxApi.registerApp("YOUR_WX_APP_ID");
        }
    }

    /**
     * 微信支付的数据 发起支付
     **/
    private void  payWechat (PayResultBean bean) {
            initWxApi();
            // Every request field is copied from the prepared order the presenter returned; the
            // timestamp is turned into a string for PayReq.
            PayReq request = new PayReq();
            request.appId = bean.getAppid();
            request.partnerId = bean.getPartnerid();
            request.prepayId = bean.getPrepayid();
            request.nonceStr = bean.getNoncestr();
            request.timeStamp = String.valueOf(bean.getTimestamp());
            request.packageValue = bean.getPackageX();
            request.sign = bean.getSign();
             // The request is sent only when a prepay id is present; otherwise nothing happens and
             // no message is shown.
             if (bean.getPrepayid() != null && !"".equals(bean.getPrepayid())) {
                 wxApi.sendReq(request);
             }
    }

    /**
     * 阿里支付的数据 发起支付
     **/
    private void payAlipay (PayResultBean bean) {
        // With no order body, no payment is started and nothing is shown.
        if (bean.getBody() != null) {
            // payV2 blocks until the Alipay flow ends, which is why it runs off the UI thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(WalletRechargeActivity.this);
                    // 调用支付接口，获取支付结果
                    Map<String, String> result = alipay.payV2(bean.getBody(), true);
                    Log.i("msp", result.toString());

                    // The result is forwarded through payHandler instead of being handled here,
                    // since the dialogs must be shown on the UI thread.
                    Message msg = new Message();
                    msg.what = MSG_PAY_RESULT;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };

            // 在子线程中发起支付
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    @Override
    public void readyPayOrderSuccess(PayResultBean bean) {
        // The SDK is chosen by the WeChat button's state when the order comes back, not when it
        // was requested.
        if (bean == null) {
            return;
        }
        if (rechargerRbWx.isChecked()) {
            payWechat(bean);
        } else {
            payAlipay(bean);
        }
    }

    @Override
    public void readyPayOrderFailed(String errorMsg) {
        // Presenter errors are shown as a toast with the presenter's message.
        ToastUtils.show(this, errorMsg);
    }

    @Override
    public void getRechargeInfoSuccess(WalletRechargeInfoBean bean) {
        // Shows the promotion row only when the first rule is a non-empty string; only rule 0 is
        // ever displayed. A null bean, a null or empty list, or an empty first rule hides both the
        // text and the image.
        if (bean != null && bean.getRule() != null) {
            if (bean.getRule().size() > 0){
                String actStr = bean.getRule().get(0);
                if (!TextUtils.isEmpty(actStr)) {
                    actTv.setText(actStr);
                    actTv.setVisibility(View.VISIBLE);
                    actImg.setVisibility(View.VISIBLE);
                } else {
                    actTv.setVisibility(View.GONE);
                    actImg.setVisibility(View.GONE);
                }
            } else {
                actTv.setVisibility(View.GONE);
                actImg.setVisibility(View.GONE);
            }
        } else {
            actTv.setVisibility(View.GONE);
            actImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void getRechargeInfoFailed(String errorMsg) {
        ToastUtils.show(this, errorMsg);
    }

    /**
     * Handles WeChat results posted to EventBus. Every event dismisses the loading dialog, but
     * only SUCCESS shows the dialog and schedules the close.
     */
    @Subscribe
    public void onEvent(PayResultEvent event) {
        dismissLoadingDialog();
        Log.e("tag", "payment 支付回调onEvent");
        if (event != null && event.resultCode == PayResultEvent.SUCCESS) {
            Log.e("tag", "微信支付成功!");
            showSingleButtonDialog(this, R.drawable.tishi_successful, 0, 0, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    payHandler.removeCallbacks(finishRunnable);
                    finish();
                }
            }, "支付成功");
            payHandler.postDelayed(finishRunnable, 2000);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
