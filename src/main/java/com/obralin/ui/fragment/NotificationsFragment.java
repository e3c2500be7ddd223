/*
 * Shows a list of notification records with an empty-state image and reacts to two EventBus
 * events. A PositionEvent opens the tapped record's content in NotificationDetailActivity. A
 * ScrollPositionEvent asks through a confirm dialog before removing a record. Events arrive only
 * between onResume and onPause, and are acted on only while setUserVisibleHint last reported the
 * fragment as visible, so a hidden page ignores posts meant for the page on screen. Both handlers
 * index into records, and the empty image follows its size.
 */
package com.obralin.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obralin.R;
import com.obralin.adapter.NotificationsAdapter;
import com.obralin.base.BaseFragment;
import com.obralin.bean.NotificationsBean;
import com.obralin.callback.ConfirmListener;
import com.obralin.event.PositionEvent;
import com.obralin.event.ScrollPositionEvent;
import com.obralin.ui.activity.NotificationDetailActivity;
import com.obralin.ui.dialog.IosStyleDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationsFragment extends BaseFragment implements SwipeRefreshLayout
        .OnRefreshListener {

    @BindView(R.id.fragment_promo_refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fragment_promo_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_promo_empty_iv)
    ImageView mEmptyIv;

    private NotificationsAdapter adapter;
    private IosStyleDialog deleteDialog;
    private static final String TAG = "==NotifyFragment==";
    /**
     * Set from setUserVisibleHint and checked by both event handlers.
     */
    private boolean userVisible;
    /**
     * Starts empty, so the empty-state image shows until records are added.
     */
    private List<NotificationsBean.RecordsBean> records = new ArrayList<>();
    /**
     * Kept from the last ScrollPositionEvent and read only when the user confirms. The record
     * removed is the one at this index at that moment.
     */
    private int deletePosition;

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
        mRefreshLayout.setOnRefreshListener(this);
        initListeners();
        updateEmptyView();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    private void initListeners() {

    }

    private void updateEmptyView() {
        // With records empty, the image is VISIBLE. One or more entries hide it with GONE, which
        // also frees its layout space.
        if (records.size() == 0) {
            mEmptyIv.setVisibility(View.VISIBLE);
        } else {
            mEmptyIv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PositionEvent event) {
        if (event != null && userVisible) {
            int position = event.getPosition();
            // The position is used directly as an index, so a position outside records throws
            // IndexOutOfBoundsException.
            String url = records.get(position).getContent();

            Intent intent = new Intent(getActivity(), NotificationDetailActivity
                    .class);
            // The record's content travels to the detail screen under the key "url".
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ScrollPositionEvent event) {
        if (event != null && userVisible) {
            deletePosition = event.getPosition();
            showDeleteDialog();
        }
    }

    private void showDeleteDialog() {
        // One dialog is created lazily and reused. Its texts and listener are reset on every call.
        if (deleteDialog == null) {
            deleteDialog = new IosStyleDialog();
        }
        deleteDialog.setMsg(R.string.deleteNotification)
                .setCancelText(R.string.cancel)
                .setConfirmText(R.string.ok)
                .setOnConfirmedListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        records.get(deletePosition).getId();

                        // Removal then refreshes the whole adapter and rechecks the empty image.
                        // For example, deleting index 0 from a one-item list leaves records empty
                        // and shows the image.
                        records.remove(deletePosition);
                        adapter.notifyDataSetChanged();
                        updateEmptyView();
                    }
                });
        // Showing a dialog fragment that is already added throws, so a second event while the
        // dialog is open does not reopen it.
        if (!deleteDialog.isAdded()) {
            deleteDialog.show(getFragmentManager(), TAG);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and unregistering in onPause limit event delivery to the resumed state.
        registerEventBus(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterEventBus(this);
        // Drops Glide's in-memory image cache whenever the fragment pauses.
        Glide.get(getActivity()).clearMemory();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
