/*
 * Lists riding cards in a paged RecyclerView through BaseQuickAdapter, which inflates
 * item_riding_card per row and calls convert to fill it. setList stores a single time-region
 * string shared by every row, then replaces or appends data by page. bindCard fills the name,
 * free-ride time, time region and price, and enables the buy button only for status 1.
 */
package com.obralin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obralin.R;
import com.obralin.bean.RidingCardListBean;

import java.util.List;

public class RidingCardAdapter extends BaseQuickAdapter<RidingCardListBean.ListBean.RecordsBean, BaseViewHolder> {

    private String timeRegion;

    public RidingCardAdapter() {
        super(R.layout.item_riding_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, RidingCardListBean.ListBean.RecordsBean item) {
        bindCard(helper, item);
    }

    /**
     * The time region is stored before the data changes, so every row bound afterwards, including
     * rows from earlier pages, shows the latest value.
     */
    public void setList(List<RidingCardListBean.ListBean.RecordsBean> list, int currentPage, String timeRegion) {
        this.timeRegion = timeRegion;
        if (currentPage <= 1) {
            setNewData(list);
        } else {
            addData(list);
        }
    }

    /**
     * 设置骑行卡
     */
    protected void bindCard(BaseViewHolder helper, RidingCardListBean.ListBean.RecordsBean item) {
        // 名字
        helper.setText(R.id.riding_card_name, item.getCardName());
        // 时间限制
        helper.setText(R.id.riding_card_timelimit,
                String.format(mContext.getResources().getString(R.string.riding_card_time_limit), item.getFreeRideTime()));
        // 可用时段
        helper.setText(R.id.riding_card_time_region, this.timeRegion);
        // 价钱 分为单位
        helper.setText(R.id.riding_card_money, "¥" + String.format("%.2f", item.getPrice() / 100.0));
        // Status 1 enables the buy button and the yellow background; status 0 disables it and uses
        // the gray one. Any other status changes neither, so a recycled row keeps the previous
        // card's state.
        if (item.getStatus() == 1) {
            // 购买
            helper.addOnClickListener(R.id.riding_card_buy);
            helper.setBackgroundRes(R.id.itemRl, R.drawable.qxk_bg_yellow);
        } else if (item.getStatus() == 0) {
            helper.getView(R.id.riding_card_buy).setOnClickListener(null);
            helper.getView(R.id.riding_card_buy).setClickable(false);
            helper.setBackgroundRes(R.id.itemRl, R.drawable.qxk_bg_gray);
        }
    }
}
