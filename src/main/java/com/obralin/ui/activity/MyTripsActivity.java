/*
 * Lists the user's trips page by page, ten per request, with pull-to-refresh, load-more paging,
 * and taps that open follow-up screens. initData and onRefresh request page 1, and the load-more
 * callback requests the next page. getMyTripsSuccess or getMyTripsFailed then stop the refresh
 * spinner and settle the adapter's load-more state. page and noMoreData are shared by all these
 * paths: a non-empty page clears noMoreData, while an empty page or a failure sets it and stops
 * load-more requests until a refresh brings back a non-empty page.
 */
package com.obralin.ui.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obralin.R;
import com.obralin.adapter.MyTripsAdapter;
import com.obralin.base.BaseActivity;
import com.obralin.bean.MyTripBean;
import com.obralin.presenter.MyTripPresenter;
import com.obralin.ui.view.TripsView;
import com.obralin.util.ToastUtils;

public class MyTripsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, TripsView{

    public static final String TAG8 = MyTripsActivity.class.getSimpleName();

    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    private MyTripsAdapter tripsAdapter;
    private MyTripPresenter presenter;

    @BindView(R.id.my_trips_rv)
    RecyclerView recyclerView;
    /**
     * Page to request next; initData and onRefresh reset it to 1, and load-more raises it.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Cleared by any non-empty page and set by an empty page or a failure; while it is set,
     * load-more requests are not sent.
     */
    private boolean noMoreData = false;
    private long lastRequestTime;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_trips);
        unbinder = ButterKnife.bind(this);
        initTitle();
        initRecyclerView();
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        presenter = new MyTripPresenter(this);
        // Reset before the first request, so its result is handled as page 1.
        page = 1;
        presenter.getOrderList(page, pageSize);

    }

    // Sets up the title bar
    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mTitleTv.setText(R.string.myTrips);
        mTitleTv.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    // Sets up the trip list, its empty view, paging and item clicks
    private void initRecyclerView() {
        tripsAdapter = new MyTripsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(tripsAdapter);
        tripsAdapter.setEnableLoadMore(true);

        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        ImageView emptyView = view.findViewById(R.id.transaction_detail_empty_iv);
        TextView emptyTv = view.findViewById(R.id.emptyTv);
        emptyView.setImageDrawable(getResources().getDrawable(R.drawable.img_renzhen_fail));
        emptyTv.setVisibility(View.VISIBLE);
        tripsAdapter.setEmptyView(view);
        tripsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: page 3 came back empty, so noMoreData is true; the next scroll to the
                // end shows the end footer, and page stays 3 until a refresh sets it back to 1.
                if (noMoreData) {
                    tripsAdapter.loadMoreEnd();
                } else {
                    page++;
                    presenter.getOrderList(page, pageSize);
                }
            }
        }, recyclerView);
        // Child-view taps act on the order state: state 0 opens feedback for the trip's vehicle
        // and order, state 3 opens payment for the order, and any other state does nothing.
        tripsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MyTripBean.RecordsBean bean = (MyTripBean.RecordsBean) adapter.getData().get(position);
                if (bean.getOrderState() == 0) {
                    Intent intent = new Intent();
                    intent.setClass(MyTripsActivity.this, FeedbackActivity.class);
                    intent.putExtra("vehicle_no", bean.getVehicleNo());
                    intent.putExtra("order_no", bean.getOrderNo());
                    if (bean.getOrderState() == 3) {
                        intent.putExtra("order_paid", false);
                    }
                    startActivity(intent);
                } else if (bean.getOrderState() == 3) {
                    Intent intent = new Intent();
                    intent.setClass(MyTripsActivity.this, ReadyToPayActivity.class);
                    intent.putExtra("order_no", bean.getOrderNo());
                    intent.putExtra("vehicle_no", bean.getVehicleNo());
                    startActivity(intent);
                }
            }
        });
        // A tap on the row itself opens the trip detail for that order number.
        tripsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyTripBean.RecordsBean bean = (MyTripBean.RecordsBean) adapter.getData().get(position);
                Intent intent = new Intent();
                intent.setClass(MyTripsActivity.this, TripDetailActivity.class);
                intent.putExtra("order_no", bean.getOrderNo());
                startActivity(intent);
            }
        });
    }


    @OnClick(R.id.title_back_iv)
    public void back() {
        finish();
    }


    @Override
    public void getMyTripsSuccess(MyTripBean bean) {
        // The spinner is stopped on every result, whether it came from a pull, the first load or a
        // later page.
        mSwipeRefreshLayout.setRefreshing(false);
        if (bean == null || bean.getRecords()==null || bean.getRecords().size() <= 0) {
            // An empty later page ends paging with the end footer; an empty first page only clears
            // the loading state.
            if (page > 1) {
                tripsAdapter.loadMoreEnd();
            } else {
                tripsAdapter.loadMoreComplete();
            }
            noMoreData = true;
        } else {
            if (bean.getRecords() != null) {
                // A non-empty page turns paging back on and hands the records to the adapter along
                // with their page number.
                tripsAdapter.loadMoreComplete();
                noMoreData = false;
                tripsAdapter.setList(bean.getRecords(), page);
            }
        }
    }

    @Override
    public void getMyTripsFailed(String msg) {
        ToastUtils.show(this, msg);
        mSwipeRefreshLayout.setRefreshing(false);
        // page is not rolled back after a failure; only a refresh sets it back to 1.
        if (page > 1) {
            tripsAdapter.loadMoreEnd();
        } else {
            tripsAdapter.loadMoreComplete();
        }
        noMoreData = true;
    }


    @Override
    public void showProgress() {
        this.showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        this.dismissLoadingDialog();
    }

    @Override
    public void onRefresh() {
        // Starts over from page 1; noMoreData is cleared only if that page has records.
        page = 1;
        presenter.getOrderList(page, pageSize);
    }
}
