/*
 * Shows the user's riding cards page by page: setList replaces the data for page 1 or below and
 * appends later pages. Each row gets the card name, free ride time, region, price and expiry time.
 * Its background is chosen by status.
 */
package com.obralin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obralin.R;
import com.obralin.bean.MyRidingCardBean;
import com.obralin.util.DateUtils;

import java.util.List;

public class MyRidingCardAdapter extends BaseQuickAdapter<MyRidingCardBean,BaseViewHolder> {

    public MyRidingCardAdapter() {
        super(R.layout.item_my_riding_card);
    }

    public void setList(List<MyRidingCardBean> list, int currentPage) {
        if(currentPage <= 1){
            setNewData(list);
        }else {
            addData(list);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MyRidingCardBean item) {
        bindCard(helper,item);
    }

    protected void bindCard(BaseViewHolder helper, MyRidingCardBean item) {
        helper.setText(R.id.riding_card_name,item.getCardName());
        // The free ride time fills the placeholder of the riding_card_time_limit format string.
        helper.setText(R.id.riding_card_timelimit,
                String.format(mContext.getResources().getString(R.string.riding_card_time_limit),item.getFreeRideTime()));
        helper.setText(R.id.riding_card_time_region,item.getRegionName());
        // Price is in hundredths: 1250 becomes "￥12.50".
        helper.setText(R.id.riding_card_money,"￥"+String.format("%.2f",item.getPrice()/100.0));
        // The validTill text is prefixed to the expiry, shown as date and time of day.
        helper.setText(R.id.riding_card_endtime,mContext.getResources().getString(R.string.validTill)+
                DateUtils.longToString(item.getExpired(),"yyyy-MM-dd HH:mm:ss"));
        // Status 0 gets the normal background; every other status gets the gray one, which also
        // resets recycled rows.
        if(item.getStatus() == 0){
            helper.setBackgroundRes(R.id.item_rl,R.drawable.qxk_bg);
        }else {
            helper.setBackgroundRes(R.id.item_rl,R.drawable.qxk_bggray);
        }
    }


}
