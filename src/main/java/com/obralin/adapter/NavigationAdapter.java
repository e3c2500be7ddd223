/*
 * Shows a fixed five-entry navigation menu in a RecyclerView, pairing each icon with the title at
 * the same index. onBindViewHolder draws a top divider only on the first row. Each row's click is
 * not handled here: the ViewHolder posts a PositionEvent with the row index on the default
 * EventBus for whoever subscribes. setWalletBalance stores a balance and currency and redraws
 * every row.
 */
package com.obralin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralin.R;
import com.obralin.event.PositionEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 个人中心Adapter
 */

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {

    /**
     * menuIcons and menuTitles are parallel arrays: index i of each describes row i. getItemCount
     * uses only the icon count, so both arrays must keep the same length or onBindViewHolder will
     * index past the end of menuTitles.
     */
    private int[] menuIcons = {R.drawable.icon_menu_qianbao, R.drawable.icon_menu_fuiji, R.drawable.icon_menu_yaoqing, R.drawable.icon_menu_hlep, R.drawable.icon_menu_set};
    private int[] menuTitles = {R.string.myWallet_tit, R.string.myTrips, R.string.inviteFriends, R.string.help, R.string.settings};
    private String walletBalance;
    private String walletCurrency;

    /**
     * Stores both values and calls notifyDataSetChanged, which rebinds every visible row.
     */
    public void setWalletBalance(String walletBalance, String walletCurrency) {
        this.walletBalance = walletBalance;
        this.walletCurrency = walletCurrency;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_navigation, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the first row shows its top divider; every other row sets it GONE, which also
        // resets a recycled holder that previously sat at position 0.
        if (position == 0) {
            holder.topLine.setVisibility(View.VISIBLE);
        } else {
            holder.topLine.setVisibility(View.GONE);
        }
        holder.mImageView.setImageResource(menuIcons[position]);
        holder.mTextView.setText(menuTitles[position]);
    }

    @Override
    public int getItemCount() {
        return menuIcons.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_nav_ll)
        RelativeLayout mItemLl;
        @BindView(R.id.item_navigation_iv)
        ImageView mImageView;
        @BindView(R.id.item_navigation_tv)
        TextView mTextView;
        @BindView(R.id.navigation_item_top_line)
        TextView topLine;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after rows move; tapping the third row posts a PositionEvent
                    // carrying 2.
                    EventBus.getDefault().post(new PositionEvent(getAdapterPosition()));
                }
            });
        }
    }
}
