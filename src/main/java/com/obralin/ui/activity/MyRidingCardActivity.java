/*
 * Lists the user's riding cards page by page, ten per request. initView builds the title bar and
 * list, initData creates the presenter and requests page 1, and the adapter's load-more callback
 * asks for later pages by raising page. Results come back through getMyRidingCardSuccess or
 * getMyRidingCardFailed. These settle the adapter's load-more state and set noMoreData once a page
 * is empty or a request fails, after which no further page is requested.
 */
package com.obralin.ui.activity;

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
import com.obralin.adapter.MyRidingCardAdapter;
import com.obralin.base.BaseActivity;
import com.obralin.bean.MyRidingCardBean;
import com.obralin.presenter.MyRidingCardPresenter;
import com.obralin.ui.view.RidingCardView;
import com.obralin.util.ToastUtils;

import java.util.List;

public class MyRidingCardActivity extends BaseActivity implements RidingCardView {


    private MyRidingCardAdapter cardAdapter;
    private MyRidingCardPresenter presenter;
    /**
     * Page to request next; it starts at 1 and is only ever raised.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Set by an empty page or a failed request and never cleared here, so paging stops for the
     * rest of this screen's life.
     */
    private boolean noMoreData = false;

    @BindView(R.id.title_right_tv)
    TextView mRightTv;
    @BindView(R.id.title_back_iv)
    TextView mTitleBackIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_riding_card);
        unbinder = ButterKnife.bind(this);
        initTitle();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        presenter = new MyRidingCardPresenter(this);
        // The presenter is created only here, so the load-more callback relies on initData having
        // run.
        presenter.getMyRidingCard(page,pageSize);
    }

    // Sets up the title bar
    private void initTitle() {
        mTitleBackIv.setVisibility(View.VISIBLE);
        mRightTv.setVisibility(View.GONE);
        mTitleTv.setText(getResources().getString(R.string.riding_card_right_title));
    }

    @OnClick({R.id.title_back_iv})
    public void onViewClicked(View view) {
        // Only the back view is bound to this method, so a back tap closes the screen.
        switch (view.getId()) {
            case R.id.title_back_iv:
                finish();
                break;
        }
    }

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    // Sets up the card list, its empty view and paging
    private void initRecyclerView() {
        cardAdapter = new MyRidingCardAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(cardAdapter);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_empty_view, null);
        ImageView emptyView = view.findViewById(R.id.transaction_detail_empty_iv);
        TextView emptyTv = view.findViewById(R.id.emptyTv);
        emptyView.setImageDrawable(getResources().getDrawable(R.drawable.img_renzhen_fail));
        emptyTv.setVisibility(View.VISIBLE);
        cardAdapter.setEmptyView(view);
        cardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Example: after page 2 comes back empty, noMoreData is true, so the next scroll
                // to the end only shows the end footer instead of requesting page 3.
                if (noMoreData) {
                    cardAdapter.loadMoreEnd();
                } else {
                    page++;
                    presenter.getMyRidingCard(page,pageSize);
                }
            }
        }, recyclerView);
        cardAdapter.disableLoadMoreIfNotFullPage();
        // The list starts with load-more switched off, while the listener registered above stays
        // in place.
        cardAdapter.setEnableLoadMore(false);
    }


    @Override
    public void getMyRidingCardSuccess(List<MyRidingCardBean> list) {
        if (null == list || list.size() <= 0) {
            // An empty later page ends paging with the end footer; an empty first page only clears
            // the loading state.
            if (page > 1) {
                cardAdapter.loadMoreEnd();
            } else {
                cardAdapter.loadMoreComplete();
            }
            noMoreData = true;
            return;
        }
        // Runs only for a non-empty list, passing it to the adapter with the current page.
        cardAdapter.setList(list,page);
        cardAdapter.loadMoreComplete();

    }

    @Override
    public void getMyRidingCardFailed(String msg) {
        ToastUtils.show(this, msg);
        // A failed later page shows the end footer, and a failed first page shows the adapter's
        // failed-load state; in both cases page keeps its raised value.
        if (page > 1) {
            cardAdapter.loadMoreEnd();
        } else {
            cardAdapter.loadMoreFail();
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
}
