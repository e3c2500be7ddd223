/*
 * Lists ride cards for purchase, with pull-to-refresh and paged loading, and runs the purchase
 * through the balance, WeChat or Alipay. RidingCardPresenter does the requests and answers through
 * the RidingCardPayView callbacks implemented here: list results page the adapter, a wallet result
 * opens ChargeDialog, and an order result picks the payment path from payType. A click on a card's
 * child view stores that card in selectedRecord before the wallet is requested, so
 * getMyWalletSuccess can read it. Alipay runs on a worker thread and posts its result to
 * payHandler, while a PayResultEvent received over EventBus is handled as the WeChat result.
 * Success paths show a dialog and move on after two seconds unless the user confirms first.
 */
package com.obralin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obralin.R;
import com.obralin.adapter.RidingCardAdapter;
import com.obralin.base.BaseActivity;
import com.obralin.bean.MyWalletBean;
import com.obralin.bean.PayResultBean;
import com.obralin.bean.RidingCardListBean;
import com.obralin.callback.ConfirmListener;
import com.obralin.event.PayResultEvent;
import com.obralin.presenter.RidingCardPresenter;
import com.obralin.ui.view.RidingCardPayView;
import com.obralin.ui.activity.ktActivity.RidingCardDetailKtActivity;
import com.obralin.ui.dialog.ChargeDialog;
import com.obralin.util.PayResult;
import com.obralin.util.ToastUtils;
import com.obralin.util.SpUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class RidingCardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, RidingCardPayView, EasyPermissions.PermissionCallbacks {
    // 支付宝同步
    private static final int MSG_PAY_RESULT = 1;
    /**
     * These fields are filled by ButterKnife.bind in initView and stay null until it runs.
     */
    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_right_tv)
    TextView mRightTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * pageNum counts from 1 and is reset to 1 on refresh. totalCount is the total record count
     * reported by the last successful page. payType is the method chosen in ChargeDialog, which
     * readyPayOrderSuccess later reads.
     */
    private int pageNum = 1, pageSize = 10, totalCount, payType;
    private RidingCardAdapter adapter;
    private IWXAPI wxApi;
    private String regionName;
    private RidingCardPresenter presenter;
    /**
     * The same request code is used by initPermission and by its AfterPermissionGranted
     * annotation, so EasyPermissions calls initPermission again once every requested permission is
     * granted.
     */
    public static final int REQUEST_CODE_PERMISSION = 1001;
    /**
     * This is the card picked by the last child-view click; getMyWalletSuccess reads its id and
     * price.
     */
    private RidingCardListBean.ListBean.RecordsBean selectedRecord;

    @Override
    protected void initView() {

        // The layout must be set before ButterKnife.bind, because the binding searches the
        // window's views for each id.
        setContentView(R.layout.activity_riding_card);

        unbinder = ButterKnife.bind(this);

        // Registration lets onEvent receive PayResultEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        initTitle();
        initRecyclerView();

        // Pull-to-refresh calls onRefresh, which restarts the list from page 1.
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        // The presenter gets this activity as its view and reports back through the
        // RidingCardPayView methods below.
        presenter = new RidingCardPresenter(this);
        // loadRidingCards does nothing while presenter is null, so the first page is
        // requested here rather than in initView.
        loadRidingCards();
    }


    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(getResources().getString(R.string.riding_card_right_title));
        mTitleTv.setText(getResources().getString(R.string.wallet_riding_card));
    }

    private void initRecyclerView() {
        adapter = new RidingCardAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // The adapter shows this view when it has no data.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        ImageView iv = view.findViewById(R.id.transaction_detail_empty_iv);
        TextView emptyTv = view.findViewById(R.id.emptyTv);
        iv.setImageDrawable(getResources().getDrawable(R.drawable.img_renzhen_fail));
        emptyTv.setVisibility(View.VISIBLE);
        adapter.setEmptyView(view);
        // A click on a card's child view starts the buy flow. The card is remembered and the
        // wallet is fetched, which leads to getMyWalletSuccess and the charge dialog.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                selectedRecord = (RidingCardListBean.ListBean.RecordsBean) adapter.getData().get(position);
                if (presenter != null)
                    presenter.getMyWalletInfo();
            }
        });
        // Tapping the card itself opens the detail screen. It passes the record and the region
        // name from the last loaded page.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RidingCardListBean.ListBean.RecordsBean bean = (RidingCardListBean.ListBean.RecordsBean)
                        adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(RidingCardActivity.this, RidingCardDetailKtActivity.class);
                intent.putExtra("extra_info", bean);
                intent.putExtra("region_info", regionName);
                startActivity(intent);
            }
        });
        // The adapter calls this when the list reaches its end. pageNum is advanced before the
        // check, so it already holds the page about to be requested.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                synchronized (RidingActivity.class) {
                    pageNum++;
                    // The last page is totalCount / pageSize + 1 in integer division. For example,
                    // with 25 records and a page size of 10 that is 3, so requesting page 4 ends
                    // loading instead of calling the presenter.
                    if (pageNum > totalCount / pageSize + 1) {
                        adapter.loadMoreEnd();
                    } else {
                        loadRidingCards();
                    }
                }
            }
        }, recyclerView);
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEnableLoadMore(true);
    }

    private void loadRidingCards() {
        if (presenter != null) {
            // The coordinates are read from preferences as strings and default to empty. Longitude
            // is passed before latitude.
            String latitude = SpUtils.getString("latitude", "");
            String longitude = SpUtils.getString("longitude", "");
            presenter.getRidingCard(longitude, latitude, pageNum, pageSize);
        }
    }

    /**
     * Back closes the screen; the right title text opens the user's own cards.
     */
    @OnClick({R.id.title_back_iv, R.id.title_right_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
            case R.id.title_right_tv:
                startActivity(new Intent(this, MyRidingCardActivity.class));
                break;
        }
    }


    @Override
    public void onRefresh() {
        // The page is reset so the next response is handled, and handed to the adapter, as page 1.
        pageNum = 1;
        loadRidingCards();
    }

    /**
     * This handler brings the Alipay result back to the main thread. startAliPay's worker thread
     * sends MSG_PAY_RESULT with the result map in msg.obj, and the dialogs shown here need the UI
     * thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:
                    // PayResult wraps the raw map from payV2 and exposes its status code and
                    // result text.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("tag", "已经支付");
                        showSingleButtonDialog(RidingCardActivity.this,
                                R.drawable.tishi_successful, 0, 0,
                                new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // Confirming early cancels the pending auto-finish, so
                                        // MyRidingCardActivity is not started a second time.
                                        payHandler.removeCallbacks(finishRunnable);
                                        startActivity(new Intent(RidingCardActivity.this, MyRidingCardActivity.class));
                                        finish();
                                    }
                                }, "支付成功");
                        // If the user has not confirmed after 2000 ms, finishRunnable opens the
                        // card list and closes this screen.
                        payHandler.postDelayed(finishRunnable, 2000);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Log.e("tag", "支付失败");
                        showSingleButtonDialog(RidingCardActivity.this,
                                R.drawable.from_close2, 0, "支付失败",
                                "支付失败，请尝试重新支付");
                    }
                    break;
            }
        }
    };
    /**
     * This is the shared auto-finish action. Each success dialog posts it, and a confirm or
     * onDestroy removes it.
     */
    Runnable finishRunnable = new Runnable() {

        @Override
        public void run() {
            startActivity(new Intent(RidingCardActivity.this, MyRidingCardActivity.class));
            finish();
        }
    };

    /**
     * The pay button stores the chosen method in payType before asking the presenter to buy, so
     * readyPayOrderSuccess can branch on it. The recharge option opens the wallet top-up screen.
     */
    private void showChargeDialog(final int recordId, String qbAmount, boolean qbRechargeEnabled) {
        final ChargeDialog dialog = new ChargeDialog(this, new ChargeDialog.ChargeListener() {
            @Override
            public void OnQbRechargeClick() {
                Intent intent = new Intent(RidingCardActivity.this, WalletRechargeActivity.class);
                startActivity(intent);
            }

            @Override
            public void OnChargeBtnClick(int paymentType) {
                payType = paymentType;
                if (presenter != null)
                    presenter.buyRidingCard(recordId, payType);
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setQbAmount(qbAmount);
        dialog.setQbRechargeEnabled(qbRechargeEnabled);
    }


    private boolean hasStoragePermissions() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    public void initPermission() {
        // The request asks for both permissions with the Alipay rationale text.
        EasyPermissions.requestPermissions(this, getResources().getString(R.string.permission_alipay),
                REQUEST_CODE_PERMISSION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * 初始化微信 API
     */
    private void initWxApi() {
        // The API is created and registered only once; later calls reuse the same instance.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
            //将应用的appId注册到微信
            wxApi.registerApp("YOUR_WX_APP_ID");
        }
    }

    /**
     * 将完整的微信支付参数发送给微信
     */
    private void sendWxPayRequest(PayResultBean bean) {
        initWxApi();
        // Each PayReq field is copied from the server's prepay response. The timestamp is
        // converted with String.valueOf because PayReq.timeStamp is a String.
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = String.valueOf(bean.getTimestamp());
        req.packageValue = bean.getPackageX();
        req.sign = bean.getSign();
        // The request is sent only when a prepay id is present; otherwise the method returns
        // without contacting WeChat.
        if (bean.getPrepayid() != null && !"".equals(bean.getPrepayid())) {
            wxApi.sendReq(req);
        }
    }

    private void startAliPay(final PayResultBean bean) {
        // Without an order body, no payment thread is started.
        if (bean.getBody() != null) {
            final Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the Alipay flow finishes, which is why it runs on its own
                    // thread rather than the UI thread.
                    PayTask alipay = new PayTask(RidingCardActivity.this);
                    Map<String, String> result = alipay.payV2(bean.getBody(), true);
                    Log.i("msp", result.toString());

                    // The result map goes back to the main thread through payHandler.
                    Message msg = new Message();
                    msg.what = MSG_PAY_RESULT;
                    msg.obj = result;
                    payHandler.sendMessage(msg);
                }
            };
            // 在子线程中调用支付宝
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }

    /**
     * This handles every PayResultEvent. The loading dialog is closed for any event, but only a
     * SUCCESS code shows the success dialog.
     */
    @Subscribe
    public void onEvent(PayResultEvent event) {
        dismissLoadingDialog();
        Log.e("tag", "payment 支付回调onEvent");

        if (event != null && event.resultCode == PayResultEvent.SUCCESS) {
            Log.e("tag", "微信支付成功!");
            showSingleButtonDialog(RidingCardActivity.this,
                    R.drawable.tishi_successful, 0, 0,
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Here confirming only finishes the screen, while the timed
                            // finishRunnable also opens MyRidingCardActivity.
                            payHandler.removeCallbacks(finishRunnable);
                            finish();
                        }
                    }, "购买成功");
            payHandler.postDelayed(finishRunnable, 2000);
        }
    }


    @Override
    protected void onDestroy() {
        // Pending auto-finish work is dropped so it cannot start an activity after this one is
        // destroyed.
        payHandler.removeCallbacks(finishRunnable);
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getRidingCardSuccess(RidingCardListBean bean) {
        // The refresh spinner is stopped whether or not data came back.
        mSwipeRefreshLayout.setRefreshing(false);
        if (bean != null && bean.getList() != null && bean.getList().getRecords() != null) {
            totalCount = bean.getList().getTotal();
            regionName = bean.getRegionName();
            // pageNum tells the adapter which page these records belong to. The region name is
            // also kept for the detail screen.
            adapter.setList(bean.getList().getRecords(), pageNum, bean.getRegionName());
            adapter.loadMoreComplete();
        } else {
            // A missing list on a later page is treated as the end of the data; on page 1 only the
            // loading state is reset.
            if (pageNum > 1) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void getRidingCardFailed(String message) {
        mSwipeRefreshLayout.setRefreshing(false);
        ToastUtils.show(this, message);

        // Failures follow the same rule: on pages after the first, further load-more is stopped.
        if (pageNum > 1) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

    }

    @Override
    public void readyPayOrderSuccess(PayResultBean bean) {
        // When payType is 0 the order is already settled from the balance, so no external payment
        // is started.
        if (payType == 0) {//余额支付成功
            showSingleButtonDialog(RidingCardActivity.this,
                    R.drawable.tishi_successful, 0, 0,
                    new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            payHandler.removeCallbacks(finishRunnable);
                            startActivity(new Intent(RidingCardActivity.this, MyRidingCardActivity.class));
                            finish();
                        }
                    }, getResources().getString(R.string.pay_success));
            payHandler.postDelayed(finishRunnable, 2000);
        } else if (payType == 3) { //微信支付
            sendWxPayRequest(bean);
        } else if (payType == 4) { //支付宝支付
            startAliPay(bean);
        }
    }

    @Override
    public void readyPayOrderFailed(String message) {
        // The server's message is shown, and confirming only closes the dialog.
        showSingleButtonDialog(RidingCardActivity.this, 0, 0, 0, new ConfirmListener() {
            @Override
            public void onConfirm() {

            }
        }, message);
    }

    @Override
    public void getMyWalletSuccess(MyWalletBean bean) {
        if (bean != null) {
            // The wallet and the price are compared directly. The wallet is shown divided by 100
            // with two decimals, so 1250 appears as "12.50". The recharge option is enabled only
            // when the wallet is below the price.
            if (bean.getWallet() >= selectedRecord.getPrice()) {
                showChargeDialog(selectedRecord.getId(), String.format("%.2f", ((double) bean.getWallet()) / 100), false);
            } else {
                showChargeDialog(selectedRecord.getId(), String.format("%.2f", ((double) bean.getWallet()) / 100), true);
            }
        }
    }

    @Override
    public void getMyWalletFailed(String message) {
        ToastUtils.show(this, message);
    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

    /**
     * These callbacks are required by EasyPermissions.PermissionCallbacks, and both take no
     * action.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }
}
