/*
 * Shows the user's trip records, replacing the data on page 1 or below and appending later pages.
 * Each row shows when the trip was collected, the vehicle number, duration, distance, paid amount
 * and a status label. The divider under the row is hidden on the last record. The label's text and
 * clickability follow the order state, order type 3 hides it, and label taps reach the base
 * adapter's child click listener.
 */
package com.obralin.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obralin.R;
import com.obralin.bean.MyTripBean;
import com.obralin.util.DateUtils;

import java.util.List;

public class MyTripsAdapter extends BaseQuickAdapter<MyTripBean.RecordsBean, BaseViewHolder> {
    private static final String TAG = MyTripsAdapter.class.getSimpleName();

    private static final int ITEM_TYPE_PRIMARY = 10001;
    private static final int ITEM_TYPE_SECONDARY = 10002;

    public MyTripsAdapter() {
        super(R.layout.item_my_trips);
    }

    /**
     * Pages 0 and 1 both start over; a page of 2 or more adds to the records already shown.
     */
    public void setList(List<MyTripBean.RecordsBean> list, int currentPage) {
        if(currentPage <= 1) {
            setNewData(list);
        }else {
            addData(list);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, MyTripBean.RecordsBean item) {
        bindTrip(helper,item);
    }

    protected void bindTrip(BaseViewHolder helper, MyTripBean.RecordsBean item) {
        // The collected time is a long turned into text as year-month-day plus time of day.
        helper.setText(R.id.item_my_trips_date_tv,DateUtils.longToString(item.getGmtCollect(),"yyyy-MM-dd HH:mm:ss"));
        // A missing vehicle number is shown as empty.
        helper.setText(R.id.item_my_trips_end_address_tv,item.getVehicleNo() == null ? "" : item.getVehicleNo());
        // Duration is shown as the number with the minute unit appended, so 12 gives "12" followed
        // by that unit.
        helper.setText(R.id.item_my_trips_time_tv,""+item.getDuration() + mContext.getResources().getString(R.string.min_unit));
        // Mileage is divided by 1000 for kilometres to two places: 2500 gives "2.50" plus the km
        // unit.
        helper.setText(R.id.item_my_trips_distance_tv,String.format("%.2f",item.getMileage()/1000.0)+ mContext.getResources().getString(R.string.distance_unit_km));
        // The actually paid amount is in hundredths: 150 becomes "1.50", which then fills the cost
        // format string.
        helper.setText(R.id.item_my_trips_costs_tv,String.format(mContext.getResources().getString(R.string.my_trip_cost),String.format("%.2f",item.getActuallyPaid()/100.0)));

        // With three records, the row at position 2 is the last, so its divider is hidden. Every
        // other row shows it, which also resets recycled rows.
        if(helper.getAdapterPosition() == getData().size()-1){
            helper.setVisible(R.id.view_bottom,false);
        }else {
            helper.setVisible(R.id.view_bottom,true);
        }
        // States 0 and 3 make the label clickable; state 2 only shows the renting text, and any
        // other state an empty label, as a new row has.
        if(item.getOrderState()==0){
            helper.setText(R.id.my_trip_item_question_tv, mContext.getResources().getString(R.string.trip_item_question_tv));
            helper.addOnClickListener(R.id.my_trip_item_question_tv);
        }else if(item.getOrderState() == 2){
            helper.setText(R.id.my_trip_item_question_tv,mContext.getResources().getString(R.string.my_trip_renting));
        }else if(item.getOrderState() ==3){
            helper.setText(R.id.my_trip_item_question_tv,mContext.getResources().getString(R.string.trip_need_cost));
            helper.addOnClickListener(R.id.my_trip_item_question_tv);
        }else {
            helper.setText(R.id.my_trip_item_question_tv,"");
        }
        // Order type 3 hides the label whatever its state, after the text above has already been
        // set.
        if(item.getOrderType() == 3){
            helper.setVisible(R.id.my_trip_item_question_tv,false);
        }else {
            helper.setVisible(R.id.my_trip_item_question_tv,true);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @Nullable
        @BindView(R.id.item_my_trips_date_tv)
        TextView mDateTv;

        @Nullable
        @BindView(R.id.item_my_trips_end_address_tv)
        TextView mEndAddressTv;

        @Nullable
        @BindView(R.id.item_my_trips_time_tv)
        TextView mTimeTv;

        @Nullable
        @BindView(R.id.item_my_trips_costs_tv)
        TextView mCostsTv;

        @Nullable
        @BindView(R.id.item_my_trip_ll)
        LinearLayout mItemLl;

        @Nullable
        @BindView(R.id.total_trips_made_tv)
        TextView mTotalTripMadeTv;

        @Nullable
        @BindView(R.id.total_distance_travelled_tv)
        TextView mTotalDistanceTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
