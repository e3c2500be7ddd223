/*
 * Lets the user pay a deposit through WeChat or Alipay, then routes them according to their wallet
 * balance. initData asks DepositPresenter for the deposit amount using the stored longitude and
 * latitude. The pay button requests an order, and readyPayOrderSuccess hands it to the SDK that
 * matches the checked radio button. Alipay's blocking payV2 runs on a worker thread and returns
 * its result map through the main-thread handler, while the WeChat result arrives as a
 * PayResultEvent through the EventBus registration made in initView. Either success shows a dialog
 * and schedules one wallet query, whose answer opens MainActivity or WalletRechargeActivity and
 * closes this screen.
 */
package com.obralin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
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
import com.obralin.base.CheckPermissionActivity;
import com.obralin.bean.DepositAmountBean;
import com.obralin.bean.MyWalletBean;
import com.obralin.bean.PayResultBean;
import com.obralin.callback.ConfirmListener;
import com.obralin.event.PayResultEvent;
import com.obralin.presenter.DepositPresenter;
import com.obralin.ui.view.PayView;
import com.obralin.util.PayResult;
import com.obralin.util.SpUtils;
import com.obralin.util.ToastUtils;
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
 * 缴纳押金页面
 */

public class PayDepositActivity extends CheckPermissionActivity implements PayView, EasyPermissions.PermissionCallbacks {
    /**
     * Stays null until initData creates it, which is why handleClick checks it before ordering.
     */
    private DepositPresenter presenter;

    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @BindView(R.id.pay_deposit_money_tv)
    TextView mDepositMoneyTv;
    @BindView(R.id.pay_deposit_rb_wx)
    RadioButton mPayMethodWx;
    @BindView(R.id.pay_deposit_rb_zfb)
    RadioButton mPayMethodZfb;
    @BindView(R.id.title_img)
    ImageView titImg;

    /**
     * Holds the deposit in hundredths of the display unit, since getDepositSuccess divides it by
     * 100 for the label. It stays 0 until the amount arrives, and handleClick will not order while
     * it is 0.
     */
    private long depositMoney;

    public static final int REQUEST_PERMISSION = 1001;
    private String[] locationPermissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    public static final String TAG = PayDepositActivity.class.getSimpleName();
    private static final int REQUEST_CODE_WX_PAY = 2001;
    private static final int REQUEST_CODE_ALIPAY = 2002;
    private static final int MSG_ALIPAY_RESULT = 1;
    private IWXAPI wxApi;
    /**
     * Built without a Looper argument during field initialisation, so it is tied to the main
     * thread. The Alipay worker thread posts here so that the result dialogs are shown on the UI
     * thread.
     */
    private Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The value 1 matches MSG_ALIPAY_RESULT, the what that payWithAlipay puts on its
                // message.
                case 1:
                    // msg.obj is the Map returned by PayTask.payV2, hence the unchecked cast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("tag", "已经支付");

                        // On success the wallet is queried once: on confirm or after 2 seconds,
                        // whichever comes first.
                        showSingleButtonDialog(PayDepositActivity.this, R.drawable.tishi_successful, 0, 0, new ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                handler.removeCallbacks(queryWalletTask);
                                queryWalletTask.run();
                            }
                        }, "支付成功！");
                        // The flag is raised after the dialog is built but before the timer is
                        // posted. Whichever of onConfirm and the 2000 ms post runs queryWalletTask
                        // first clears it, so the other finds it false and does nothing.
                        walletQueryPending = true;
                        handler.postDelayed(queryWalletTask, 2000);
                    } else {
                        Log.e("tag", "支付失败");
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        showSingleButtonDialog(PayDepositActivity.this, R.drawable.from_close2, 0, "支付失败", "支付失败，请尝试重新支付");

                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Shared by both success paths and queryWalletTask; true means a wallet query is owed and has
     * not yet been sent.
     */
    private boolean walletQueryPending;
    /**
     * Calls getMyWalletInfo at most once per raised flag, however many times it is run; the answer
     * lands in getMyWalletSuccess or getMyWalletFailed.
     */
    Runnable queryWalletTask = new Runnable() {
        @Override
        public void run() {
            if (walletQueryPending) {
                walletQueryPending = false;
                presenter.getMyWalletInfo();
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_pay_deposit);
        // Binding must follow setContentView. The EventBus registration here is what lets onEvent
        // receive the WeChat result, and onDestroy undoes it.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitle();

    }

    @Override
    protected void initData() {
        presenter = new DepositPresenter(this);
        // Empty strings are passed when no coordinates were stored.
        presenter.getDepositAmount(SpUtils.getString("longitude", ""), SpUtils.getString("latitude", ""));
        mPayMethodWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicking one button sets the other to the opposite state. For example, after a
                // click leaves the WeChat button checked, the Alipay button is unchecked.
                mPayMethodZfb.setChecked(!mPayMethodWx.isChecked());
            }
        });

        mPayMethodZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayMethodWx.setChecked(!mPayMethodZfb.isChecked());
            }
        });
    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        // The title text is hidden and the title image is shown in its place.
        mTitleTv.setVisibility(View.GONE);
        titImg.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.pay_deposit_tv})
    public void handleClick(View view) {
        switch (view.getId()) {
            case R.id.pay_deposit_tv:
                // A click is ignored without feedback unless a method is checked, the amount has
                // loaded (is nonzero) and the presenter exists.
                if ((mPayMethodWx.isChecked() || mPayMethodZfb.isChecked()) && depositMoney != 0 && presenter != null) {
                    // WeChat sends "APP" with 3, and Alipay sends "ALIPAYAPP" with 1.
                    // readyPayOrderSuccess reads the checked state again to choose the SDK, so the
                    // selection at response time decides which one runs.
                    presenter.getPayDepositOrder(SpUtils.getString("longitude", ""), SpUtils.getString("latitude", ""),
                            mPayMethodWx.isChecked() ? "APP" : "ALIPAYAPP",
                            mPayMethodWx.isChecked() ? 3 : 1);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.title_back_iv)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a wallet query still waiting on its 2000 ms delay, so it cannot call the presenter
        // after this screen is gone.
        handler.removeCallbacks(queryWalletTask);
        EventBus.getDefault().unregister(this);
    }


    private boolean hasStoragePermissions() {
        // True only when both the storage-write and phone-state permissions are held.
        return EasyPermissions.hasPermissions(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * The annotation makes EasyPermissions call this method again once every permission asked for
     * under REQUEST_PERMISSION is granted. The alipay permission string is shown as the rationale.
     */
    @AfterPermissionGranted(REQUEST_PERMISSION)
    public void initPermission() {
        EasyPermissions.requestPermissions(this, getResources().getString(R.string.permission_alipay), REQUEST_PERMISSION,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE});
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    private void initWxApi() {
        // The API object is created and registered once, then reused by later WeChat payments.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
            wxApi.registerApp("YOUR_WECHAT_APP_ID");
        }
    }

    private void payWithWeChat(PayResultBean resultBean) {
        initWxApi();
        PayReq req = new PayReq();
        req.appId = resultBean.getAppid();
        req.partnerId = resultBean.getPartnerid();
        req.prepayId = resultBean.getPrepayid();
        req.nonceStr = resultBean.getNoncestr();
        // PayReq takes its timestamp as a string, so the numeric value is converted.
        req.timeStamp = String.valueOf(resultBean.getTimestamp());
        req.packageValue = resultBean.getPackageX();
        req.sign = resultBean.getSign();
        // Without a non-empty prepay id, no request is sent and the user sees nothing further.
        if (resultBean.getPrepayid() != null && !"".equals(resultBean.getPrepayid())) {
            wxApi.sendReq(req);
        }
    }

    private void payWithAlipay(final PayResultBean orderInfoBean) {
        // A null order body means no payment starts.
        if (orderInfoBean.getBody() != null) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the payment flow ends, which is why it runs on its own
                    // thread rather than the UI thread.
                    PayTask alipay = new PayTask(PayDepositActivity.this);
                    Map<String, String> result = alipay.payV2(orderInfoBean.getBody(), true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = MSG_ALIPAY_RESULT;
                    msg.obj = result;
                    // The result map goes back through handler so it is examined on the main
                    // thread.
                    handler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    @Subscribe
    public void onEvent(PayResultEvent event) {
        // The loading dialog is dismissed for every event. Only a SUCCESS result code goes on to
        // the success dialog and wallet query; any other code ends here.
        dismissLoadingDialog();

        Log.e("tag", "payment 支付回调onEvent");
        if (event != null && event.resultCode == PayResultEvent.SUCCESS) {//微信支付结果
            Log.e("tag", "微信支付成功!");
            //支付成功，更新UI
            showSingleButtonDialog(PayDepositActivity.this, R.drawable.tishi_successful, 0, 0, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    handler.removeCallbacks(queryWalletTask);
                    queryWalletTask.run();
                }
            }, "支付成功");
            walletQueryPending = true;
            handler.postDelayed(queryWalletTask, 2000);

        }
    }

    @Override
    public void getDepositSuccess(DepositAmountBean bean) {
        if (bean != null) {
            depositMoney = bean.getDepositMoney();
            // For example, a stored 29900 is shown as "¥299.00", always with two decimals.
            mDepositMoneyTv.setText("¥" + (String.format("%.2f", bean.getDepositMoney() / 100.00)));
        }
    }

    @Override
    public void getDepositFailed(String errorMessage) {
        ToastUtils.show(this, errorMessage);
    }

    @Override
    public void readyPayOrderSuccess(PayResultBean bean) {
        if (bean != null) {
            // The SDK follows the radio button checked now, not the one checked when the order was
            // requested.
            if (mPayMethodWx.isChecked()) {
                payWithWeChat(bean);
            } else {
                payWithAlipay(bean);
            }
        }
    }

    @Override
    public void readyPayOrderFailed(String errorMessage) {
        ToastUtils.show(this, errorMessage);
    }

    @Override
    public void getMyWalletSuccess(MyWalletBean bean) {
        if (bean != null) {
            // A positive balance goes to MainActivity, and zero or less goes to
            // WalletRechargeActivity. Either way this screen finishes, as it also does when the
            // bean is null or the query fails.
            if (bean.getWallet() > 0) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, WalletRechargeActivity.class);
                startActivity(intent);
                finish();
            }
        } else {
            finish();
        }

    }

    @Override
    public void getMyWalletFailed(String errorMessage) {
        finish();
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

}
