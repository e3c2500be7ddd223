/*
 * Shows the user's coupons in a list and, when opened with type 1, lets the user pick one and
 * hands it back to the caller. initView reads the launch extras and builds the title bar and list,
 * and initData creates the presenter and asks it for the list. The result comes back through
 * getMyPromoSuccess or getMyPromoFailed. The coupon number passed in as coupons_no is marked as
 * selected each time a non-empty list arrives, and a pick sets RESULT_OK with the chosen coupon
 * and closes the screen.
 */
package com.obralin.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obralin.R;
import com.obralin.adapter.MyPromoAdapter;
import com.obralin.base.BaseActivity;
import com.obralin.bean.HaveInvitedBean;
import com.obralin.bean.MyPromoBean;
import com.obralin.presenter.MyPromoPresenter;
import com.obralin.ui.view.InvitedView;
import com.obralin.ui.activity.ktActivity.CouponsDetailKtActivity;
import com.obralin.util.ToastUtils;

import java.util.List;

public class MyPromoActivity extends BaseActivity implements InvitedView {


    private static final String TAG7 = "==MyPromoActivity==";
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_right_tv)
    TextView mRightTv;

    private MyPromoAdapter promoAdapter;
    private MyPromoPresenter presenter;

    @BindView(R.id.my_promo_recycler_view)
    RecyclerView recyclerView;

    /**
     * Passed to the adapter's enableChecked and tested against 1 in the item tap handler, so only
     * 1 turns on picking.
     */
    private int couponType;
    /**
     * Coupon the caller has already chosen; it is marked as selected once the list loads.
     */
    private String couponNo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_promo);
        unbinder = ButterKnife.bind(this);
        // Read before initRecyclerView, which hands it to the adapter. A missing extra gives 0, and
        // then item taps do nothing.
        couponType = getIntent().getIntExtra("type", 0);
        couponNo = getIntent().getStringExtra("coupons_no");
        initTitle();
        initRecyclerView();

    }

    @Override
    protected void initData() {

        presenter = new MyPromoPresenter(this);
        presenter.getMyPromoList();
    }

    // Sets up the title bar
    private void initTitle() {
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.promo);
        mTitleBackIv.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.VISIBLE);
        mRightTv.setText(getResources().getString(R.string.coupons_detail_title));

    }

    // Sets up the coupon list, its empty view and item clicks
    private void initRecyclerView() {
        promoAdapter = new MyPromoAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(promoAdapter);
        // The whole list comes from one request without page arguments, so the adapter never asks
        // for more.
        promoAdapter.setEnableLoadMore(false);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        ImageView emptyView = view.findViewById(R.id.transaction_detail_empty_iv);
        TextView emptyTv = view.findViewById(R.id.emptyTv);
        emptyView.setImageDrawable(getResources().getDrawable(R.drawable.img_renzhen_fail));
        emptyTv.setVisibility(View.VISIBLE);
        promoAdapter.setEmptyView(view);
        promoAdapter.enableChecked(couponType);
        promoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: opened with type 1, a tap in the row at position 2 marks that coupon as
                // selected, returns its number, and finishes the screen; with any other type the
                // tap does nothing.
                if (couponType == 1) {
                    MyPromoBean bean = (MyPromoBean) adapter.getData().get(position);
                    promoAdapter.updateSelectedPromo(bean.getCouponNo());
                    CheckBox checkBox = view.findViewById(R.id.promo_cb);
                    Intent intent = new Intent();
                    intent.putExtra("coupons_no", bean.getCouponNo());
                    // coupons_type is put in the result only for type-2 coupons, so for other
                    // types the caller finds no such extra.
                    if (bean.getType() == 2) {
                        intent.putExtra("coupons_type", bean.getType());
                    }
                    // The amount is sent only when the row's promo_cb check box is checked at this
                    // moment; otherwise the extra is null.
                    intent.putExtra("coupons_amount", checkBox.isChecked() ? bean.getDenomination() : null);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }


    @OnClick(R.id.title_right_tv)
    public void handleClick(View view) {
        // Only the right title text is bound to this method, and it opens the coupon detail
        // screen.
        switch (view.getId()) {
            case R.id.title_right_tv:
                startActivity(new Intent(this, CouponsDetailKtActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @OnClick(R.id.title_back_iv)
    public void back() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void getMyPromoSuccess(List<MyPromoBean> list) {
        // A null or empty list changes nothing, so the adapter keeps whatever it showed before,
        // including its empty view.
        if (list != null && list.size() > 0) {
            // Page 1 is passed because the whole list arrives in one response; the caller's coupon
            // is then marked again.
            promoAdapter.setList(list, 1);
            promoAdapter.updateSelectedPromo(couponNo);
        }
    }

    @Override
    public void getMyPromoFailed(String msg) {
        ToastUtils.show(this, msg);
    }

    /**
     * The invite callbacks come with InvitedView and are left empty on this screen.
     */
    @Override
    public void inviteSuccess() {
    }

    @Override
    public void inviteFailed(String msg) {
    }

    @Override
    public void isInvited(HaveInvitedBean bean) {
    }

    @Override
    public void checkInvitedFailed() {
    }

    /**
     * Both progress calls go to the loading-dialog helpers inherited from BaseActivity.
     */
    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }


}
