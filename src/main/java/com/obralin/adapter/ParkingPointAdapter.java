/*
 * Lists the vehicles at a parking point through BaseQuickAdapter, which inflates
 * parking_point_vehicle_item per row and calls convert to fill it. setList replaces the data for
 * the first page and appends later pages. bindVehicle shows plate number, range and battery and
 * styles the rent button by availability: an available vehicle gets a highlighted, clickable
 * button registered with the adapter's child-click handling, any other value gets a plain,
 * unclickable one. The nested ButterKnife ViewHolder describes the same row views for the
 * generated binding class.
 */
package com.obralin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obralin.R;
import com.obralin.bean.ParkingDetail;
import com.obralin.widget.CustomTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 车辆详情适配器
 */

public class ParkingPointAdapter extends BaseQuickAdapter<ParkingDetail.VehicleListBean, BaseViewHolder> {

    public ParkingPointAdapter() {
        super(R.layout.parking_point_vehicle_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ParkingDetail.VehicleListBean item) {
        bindVehicle(helper, item);
    }

    /**
     * A page of 1 or lower replaces all rows; a higher page appends, so page 2 after page 1 shows
     * both pages.
     */
    public void setList(List<ParkingDetail.VehicleListBean> list, int currentPage) {
        if (currentPage <= 1) {
            setNewData(list);
        } else {
            addData(list);
        }
    }

    /**
     * 设置车辆信息
     */
    protected void bindVehicle(BaseViewHolder helper, ParkingDetail.VehicleListBean vehicle) {
        // 车牌
        helper.setText(R.id.parking_tv_v_number, vehicle.getVehicleNo() != null ? vehicle.getVehicleNo() : "");
        // 续航
        helper.setText(R.id.xu_hang_tv, vehicle.getMileage() != null ? vehicle.getMileage() : "");
        // 电池
        helper.setText(R.id.parking_battery_tv, vehicle.getElectricity() + "%");
        // 图片
        ImageView img = helper.getView(R.id.parking_v_img);

        // 1可租用
        int available = vehicle.getAvailable();
        // Both branches below set the same background, text colours and label, because recycled
        // rows would otherwise keep the previous vehicle's styling.
        CustomTextView btn = helper.getView(R.id.parking_btn_rent);
        // Only the value 1 counts as rentable; 0 or any other value takes the unavailable styling.
        if (available == 1) {
            btn.setBackground(mContext.getResources().getDrawable(R.drawable.search_bell_btn_bg));
            btn.setTextColor(mContext.getResources().getColor(R.color.text_light));

            // 文字颜色
            helper.setTextColor(R.id.xu_hang_tv, mContext.getResources().getColor(R.color.main_button_bg_color));
            helper.setTextColor(R.id.parking_battery_tv, mContext.getResources().getColor(R.color.main_button_bg_color));
            helper.setText(R.id.parking_btn_rent, mContext.getResources().getString(R.string.parking_rentable_tv));
        } else {
            btn.setBackground(null);
            btn.setTextColor(mContext.getResources().getColor(R.color.input_hint_tv_color));

            helper.setTextColor(R.id.xu_hang_tv, mContext.getResources().getColor(R.color.input_hint_tv_color));
            helper.setTextColor(R.id.parking_battery_tv, mContext.getResources().getColor(R.color.input_hint_tv_color));
            helper.setText(R.id.parking_btn_rent, mContext.getResources().getString(R.string.parking_unrentable_tv));
        }

        // A rentable vehicle registers the button with BaseQuickAdapter's child-click handling;
        // otherwise its listener is removed and it is made unclickable, so a recycled row cannot
        // fire for the wrong vehicle.
        if (available == 1) {
            helper.addOnClickListener(R.id.parking_btn_rent);
        } else {
            btn.setOnClickListener(null);
            btn.setClickable(false);
        }
    }

    /**
     * Field set that the generated binding class fills, and the holder whose onViewClicked that
     * binding calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.parking_v_img)
        CircleImageView parkingVImg;
        @BindView(R.id.parking_tv_v_number)
        CustomTextView parkingTvVNumber;
        @BindView(R.id.xu_hang_tv)
        CustomTextView xuHangTv;
        @BindView(R.id.parking_battery_tv)
        CustomTextView parkingBatteryTv;
        @BindView(R.id.parking_btn_rent)
        CustomTextView parkingBtnRent;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Called by the generated binding's debounced listener whenever the rent button is
         * clicked.
         */
        @OnClick(R.id.parking_btn_rent)
        public void onViewClicked() {
        }
    }
}
