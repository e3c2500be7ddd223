/*
 * Lists notification records in a paged RecyclerView through BaseQuickAdapter, which inflates
 * item_notifications for each row and calls convert to fill it. setList either replaces the data
 * for the first page or appends later pages. bindNotification writes the push time, image, title
 * and description into a row through BaseViewHolder lookups by id. The nested ViewHolder, bound
 * with ButterKnife, posts a PositionEvent on a click and a ScrollPositionEvent on a long click to
 * the default EventBus, using the row's current position.
 */
package com.obralin.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obralin.R;
import com.obralin.bean.NotificationsBean;
import com.obralin.constants.AppConstants;
import com.obralin.event.PositionEvent;
import com.obralin.event.ScrollPositionEvent;
import com.obralin.util.DateUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息通知列表适配器
 */

public class NotificationsAdapter extends BaseQuickAdapter<NotificationsBean.RecordsBean, BaseViewHolder> {

    private List<NotificationsBean.RecordsBean> records;

    public NotificationsAdapter() {
        super(R.layout.item_notifications);
    }

    @Override
    protected void convert(BaseViewHolder helper, NotificationsBean.RecordsBean item) {
        bindNotification(helper, item);
    }

    /**
     * A page number of 1 or lower, including 0 or a negative value, replaces the whole list; any
     * higher page appends. For example, page 1 with ten records shows ten rows, then page 2 with
     * ten more shows twenty.
     */
    public void setList(List<NotificationsBean.RecordsBean> list, int currentPage) {
        if (currentPage <= 1) {
            setNewData(list);
        } else {
            addData(list);
        }
    }

    /**
     * Called for every row bind, so each view is set on every call and a recycled row never keeps
     * a previous record's text or image.
     */
    protected void bindNotification(final BaseViewHolder viewHolder, NotificationsBean.RecordsBean record) {
        // The push time is turned into a date-and-time string with minute precision before it is
        // shown.
        viewHolder.setText(R.id.item_date_tv, DateUtils.longToString(record.getPushTime(), "yyyy-MM-dd HH:mm"));
        // 图片
        ImageView imageView = viewHolder.getView(R.id.item_iv);
        // The image path is appended directly to the server's static address, so it must start with
        // its own leading separator. A null or empty path shows the local placeholder image instead.
        if (!TextUtils.isEmpty(record.getImg())) {
            Glide.with(mContext).load(AppConstants.getBaseUrl() + "mars/static" + record.getImg()).into(imageView);
        } else {
            // Loading the placeholder through Glide as well replaces any request the recycled
            // ImageView still had for a previous record's image.
            Glide.with(mContext).load(R.drawable.img_wumingxi).into(imageView);
        }
        // 标题
        viewHolder.setText(R.id.item_theme_tv, record.getTitle());
        // 简介
        viewHolder.setText(R.id.item_description_tv, record.getDescrip());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_ll)
        LinearLayout mItemLl;
        @BindView(R.id.item_details_ll)
        LinearLayout mDetailLl;
        @BindView(R.id.item_date_tv)
        TextView mDateTv;
        @BindView(R.id.item_iv)
        ImageView mImageView;
        @BindView(R.id.item_theme_tv)
        TextView mThemeTv;
        @BindView(R.id.item_description_tv)
        TextView mDescriptionTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mItemLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new PositionEvent(getAdapterPosition()));
                }
            });
            // Returning true consumes the long click, so a long press does not also post the
            // PositionEvent from the plain click listener.
            mItemLl.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    EventBus.getDefault().post(new ScrollPositionEvent(getAdapterPosition()));
                    return true;
                }
            });
        }
    }
}
