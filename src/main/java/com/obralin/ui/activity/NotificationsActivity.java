/*
 * Shows a paged list of notifications with pull-to-refresh and load-more, and opens a detail
 * screen when an item is tapped. initData requests page 1 through NotificationPresenter. The
 * success and failure callbacks stop the refresh spinner, hand records to the adapter and set
 * noMoreData. Load-more increments page and requests again unless noMoreData is set, and
 * pull-to-refresh resets page to 1. The page counter and the noMoreData flag are the state these
 * callbacks share.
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
import com.obralin.adapter.NotificationsAdapter;
import com.obralin.base.BaseActivity;
import com.obralin.bean.NotificationsBean;
import com.obralin.presenter.NotificationPresenter;
import com.obralin.ui.view.NotificationView;
import com.obralin.util.ToastUtils;

public class NotificationsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, NotificationView {
    private static final String         TAG                                          = "==NotificationActivity==";
    private NotificationPresenter       presenter;
    private NotificationsAdapter        adapter;

    @BindView(R.id.title_tv)
    TextView                            mTitleTv;
    @BindView(R.id.title_back_iv)
    TextView                            mTitleBackIv;
    @BindView(R.id.recyclerview)
    RecyclerView                        recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout                  swipeRefreshLayout;

    /**
     * page starts at 1 and is both the requested page number and the value passed to the adapter
     * with each result. pageSize 10 is sent with every request.
     */
    private int                         page                                         = 1;
    private int                         pageSize                                     = 10;
    /**
     * Set when a response has no records or fails, and cleared by any response that has records.
     */
    private boolean                     noMoreData                                   = false;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_notifications);
        unbinder = ButterKnife.bind(this);
        initTitle();
        // initRecyclerView builds the adapter and list. It must run after binding, because it uses
        // recyclerView.
        initRecyclerView();
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void initData() {
        presenter = new NotificationPresenter(this);
        presenter.getNotificationList(page, pageSize);
    }

    private void initTitle() {

        mTitleTv.setText(R.string.notifications);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleBackIv.setVisibility(View.VISIBLE);
    }

    private void initRecyclerView() {
        adapter = new NotificationsAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // The empty view is inflated without a parent and handed to the adapter, which shows it
        // when the list has no items.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        ImageView   iv_empty = view.findViewById(R.id.transaction_detail_empty_iv);
        TextView   emptyTv = view.findViewById(R.id.emptyTv);
        iv_empty.setImageDrawable(getResources().getDrawable(R.drawable.img_renzhen_fail));
        emptyTv.setVisibility(View.VISIBLE);
        adapter.setEmptyView(view);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The record's content is passed to the detail screen under the "url" key.
                NotificationsBean.RecordsBean record = (NotificationsBean.RecordsBean) (adapter.getData()).get(position);
                Intent                        intent = new Intent();
                intent.setClass(NotificationsActivity.this, NotificationDetailActivity.class);
                intent.putExtra("url", record.getContent());
                startActivity(intent);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Once noMoreData is set, reaching the end only shows the end-of-list footer.
                // Otherwise page advances before the request, e.g. from 1 to 2.
                if (noMoreData) {
                    adapter.loadMoreEnd();
                } else {
                    page++;
                    presenter.getNotificationList(page, pageSize);
                }
            }
        }, recyclerView);
    }

    @OnClick(R.id.title_back_iv)
    public void back() {
        finish();
    }



    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void getNotificationListSuccess(NotificationsBean bean) {
        swipeRefreshLayout.setRefreshing(false);
        // Any non-empty record list marks load-more as complete and passes the records, plus the
        // current page, to the adapter's setList.
        if (bean != null && bean.getRecords() != null && bean.getRecords().size() > 0) {
            if (bean.getRecords() != null) {
                adapter.loadMoreComplete();
                noMoreData = false;
                adapter.setList(bean.getRecords(), page);
            }
        } else {
            // An empty or missing result on a later page ends load-more, while on page 1 it only
            // completes it. In both cases noMoreData stops any further load-more requests.
            if (page > 1) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
            noMoreData = true;
        }
    }

    @Override
    public void getNotificationListFailed(String msg) {
        swipeRefreshLayout.setRefreshing(false);
        ToastUtils.show(NotificationsActivity.this, msg);
        // A failure is handled like an empty page, after a toast that shows the message.
        if (page > 1) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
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


    @Override
    public void onRefresh() {
        // Resets to the first page. noMoreData keeps its value until this response arrives.
        page = 1;
        presenter.getNotificationList(page, pageSize);
    }
}
