/*
 * Shows a paged list of transaction records filtered by a type picked in a radio group. Requests
 * go through TransactionPresenter, which answers through getTransactionSuccess or
 * getTransactionFailed. The radio listener, pull-to-refresh, load-more and both callbacks share
 * recordType, pageNum and noMoreData. Each request reads recordType and pageNum, and each result
 * uses pageNum to decide whether it starts or extends the list and whether load-more may go on.
 * The listeners call transactionPresenter, which only initData assigns, so initData must have run
 * before any user action reaches them.
 */
package com.obralin.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obralin.R;
import com.obralin.adapter.KtAdapter.TransactionDetailsKtAdapter;
import com.obralin.base.BaseActivity;
import com.obralin.bean.TransactionBean;
import com.obralin.presenter.TransactionPresenter;
import com.obralin.ui.view.TransactionView;
import com.obralin.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TransactionDetailsActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, TransactionView {

    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.transaction_type_rg)
    RadioGroup mTransactionTypeRg;
    @BindView(R.id.transaction_all_rb)
    RadioButton mAllTypeRb;
    @BindView(R.id.transaction_recharge_rb)
    RadioButton mRechargeTypeRb;
    @BindView(R.id.transaction_consumption_rb)
    RadioButton mConsumptionTypeRb;
    @BindView(R.id.transaction_detail_srl)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.transaction_detail_rv)
    RecyclerView mTransactionDetailsRv;
    @BindView(R.id.transaction_empty_rl)
    RelativeLayout rlEmpty;

    private TransactionDetailsKtAdapter transactionAdapter;
    private List<TransactionBean.RecordsBean> transactionRecords = new ArrayList<>();

    private TransactionPresenter transactionPresenter;

    private int recordType = 1;//1. 全部（默认）2.充值3.消费

    /**
     * One-based page index sent with every request; the callbacks read it to tell the first page
     * from later ones.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Set true after an empty page or a failure so the next load-more ends instead of requesting;
     * a non-empty page or a type change sets it back to false.
     */
    private boolean noMoreData = false;



    //          *********************  Activity生命周期 ***********************
    @Override
    protected void initView() {
        setContentView(R.layout.activity_transaction_details);
        unbinder =  ButterKnife.bind(this);
        initTitle();
        initRecyclerView();
        setTextViewsLight(mAllTypeRb, mRechargeTypeRb, mConsumptionTypeRb);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mTransactionTypeRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked button to recordType; an id not listed here keeps the previous
                // type.
                switch (checkedId){
                    case R.id.transaction_all_rb:
                        recordType = 1;
                        break;
                    case R.id.transaction_recharge_rb:
                        recordType = 2;
                        break;
                    case R.id.transaction_consumption_rb:
                        recordType = 3;
                        break;
                }
                // Restarts paging for the new type: stops any refresh spinner, empties the shown
                // list so old rows don't linger, and clears noMoreData. For example, switching
                // from All while on page 3 to Recharge requests Recharge page 1.
                pageNum = 1;
                if(mSwipeRefreshLayout.isRefreshing()) mSwipeRefreshLayout.setRefreshing(false);
                transactionRecords.clear();
                transactionAdapter.notifyDataSetChanged();
                noMoreData = false;
                onRefresh();
            }
        });
    }

    @Override
    protected void initData() {
        transactionPresenter = new TransactionPresenter(this);
        // First request uses the defaults: type 1, page 1, size 10.
        transactionPresenter.getTransactionDetails(recordType, pageNum, pageSize);
    }

    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.transactionDetails);
    }

    private void initRecyclerView() {
        transactionAdapter = new TransactionDetailsKtAdapter();
        mTransactionDetailsRv.setAdapter(transactionAdapter);
        mTransactionDetailsRv.setLayoutManager(new LinearLayoutManager(this));
        transactionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // After an empty page or a failure, the adapter is told the list has ended and no
                // request is sent.
                if(noMoreData){
                    transactionAdapter.loadMoreEnd();
                }else{
                    // The page is advanced before the request, so a failed page leaves pageNum
                    // past it; noMoreData then blocks further pages until a refresh or type change
                    // restarts at 1.
                    pageNum++;
                    transactionPresenter.getTransactionDetails(recordType, pageNum, pageSize);
                }
            }
        }, mTransactionDetailsRv);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads page 1 of the current type; noMoreData is cleared later, by a
        // non-empty result.
        pageNum = 1;
        transactionPresenter.getTransactionDetails(recordType, pageNum, pageSize);
    }

    //          *********************  Activity生命周期 ***********************
    @OnClick(R.id.title_back_iv)
    public void back() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void getTransactionSuccess(TransactionBean bean) {
        // The spinner stops on every result, whichever action started the request.
        mSwipeRefreshLayout.setRefreshing(false);
        if(bean !=null && bean.getRecords() !=null && bean.getRecords().size() > 0){
            if(bean.getRecords() != null){
                rlEmpty.setVisibility(View.GONE);
                mTransactionDetailsRv.setVisibility(View.VISIBLE);
                // On page 1 the response list replaces the held list, which the adapter then
                // shares; setList appends later pages to it.
                if(pageNum <= 1){
                    transactionRecords = bean.getRecords();
                }
                transactionAdapter.loadMoreComplete();
                noMoreData = false;
                transactionAdapter.setList(bean.getRecords(), pageNum);
            }
        }else{
            // An empty later page ends load-more. An empty first page completes the load-more
            // state and, while the list holds nothing, shows the empty view in place of it.
            if(pageNum > 1){
                transactionAdapter.loadMoreEnd();
            }else{
                transactionAdapter.loadMoreComplete();
                if(transactionAdapter.getData().isEmpty()){
                    mTransactionDetailsRv.setVisibility(View.GONE);
                    rlEmpty.setVisibility(View.VISIBLE);
                }
            }
            // Any null or empty response blocks further load-more until paging restarts.
            noMoreData = true;
        }
    }

    @Override
    public void getTransactionFailed(String message) {
        ToastUtils.show(this, message);
        mSwipeRefreshLayout.setRefreshing(false);
        // A failed later page ends load-more, while a failed first page only completes the
        // load-more state; both then block further pages.
        if(pageNum > 1){
            transactionAdapter.loadMoreEnd();
        }else{
           transactionAdapter.loadMoreComplete();
        }
        noMoreData = true;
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
