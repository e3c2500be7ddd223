/*
 * Hosts a pull-to-refresh list with an empty-state image, using the same fragment_promo layout as
 * NotificationsFragment, and implements PlaceholderView. It sets itself as the refresh listener
 * when its data is initialised. It subscribes to EventBus only while resumed and clears Glide's
 * memory cache on each pause.
 */
package com.obralin.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obralin.R;
import com.obralin.base.BaseFragment;
import com.obralin.event.PositionEvent;
import com.obralin.ui.view.PlaceholderView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PromoFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        PlaceholderView {
    @BindView(R.id.fragment_promo_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_promo_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_promo_empty_iv)
    ImageView mEmptyIv;

    /**
     * Uses the class's simple name, so the tag follows any rename of the class.
     */
    public static final String TAG = PromoFragment.class.getSimpleName();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_promo, container, false);
        ButterKnife.bind(this, v);

        initView();
        initData();

        return v;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // onRefresh is called when the user pulls the list down.
        mRefreshLayout.setOnRefreshListener(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PositionEvent event) {

    }


    @Override
    public void onRefresh() {

    }


    @Override
    public void lossAuthority() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only while resumed, as in NotificationsFragment, so events posted while
        // paused are not received.
        registerEventBus(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterEventBus(this);
        // Frees Glide's in-memory image cache each time the fragment pauses.
        Glide.get(getActivity()).clearMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
