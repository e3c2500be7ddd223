/*
 * Shows the user's coupons, paging them in through setList and writing region names, expiry date
 * and value into each row. Type 1 values show as an amount with the currency label, and type 2 as
 * a tenths figure with a suffix. A checkbox per row is visible only in check mode 1. It is ticked
 * only for the row whose coupon number matches the one given to updateSelectedPromo, and its taps
 * reach the base adapter's child click listener.
 */
package com.obralin.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obralin.R;
import com.obralin.bean.MyPromoBean;
import com.obralin.util.DateUtils;

import java.util.List;

public class MyPromoAdapter extends BaseQuickAdapter<MyPromoBean, BaseViewHolder> {

    public MyPromoAdapter() {
        super(R.layout.item_my_promo);
    }

    /**
     * Page 1 or below replaces the data, so 0 and 1 both start over; any later page is appended.
     */
    public void setList(List<MyPromoBean> list, int currentPage) {
        if(currentPage<=1){
            setNewData(list);
        }else {
            addData(list);
        }
    }
    SparseArray<Boolean> checkedStates = new SparseArray<>();
    private int checkMode = 0;//是否需要check事件
    /**
     * Mode 1 shows the checkbox on rows bound from then on; any other value hides it. No redraw is
     * requested here.
     */
    public void enableChecked(int mode){
        checkMode = mode;
    }
    private String selectedCouponNo;
    /**
     * Stores the selected coupon number and redraws all rows, so the previously ticked row is
     * unticked. TextUtils.equals treats two nulls as equal.
     */
    public void updateSelectedPromo(String couponNo){
        selectedCouponNo = couponNo;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder helper, MyPromoBean item) {
        bindPromoItem(helper,item);
    }

    protected void bindPromoItem(BaseViewHolder helper, MyPromoBean item) {
        if(checkMode == 1){
            helper.setVisible(R.id.promo_cb,true);
        }else {
            helper.setVisible(R.id.promo_cb,false);
        }
        helper.setText(R.id.item_promo_address_tv,item.getRegionNames());
        helper.setText(R.id.item_promo_date_tv, DateUtils.longToString(item.getGmtExpire(),"yyyy-MM-dd"));
        // The denomination is a numeric string in hundredths: "500" gives "5.00".
        helper.setText(R.id.item_promo_money_tv,String.format("%.2f",Double.parseDouble(item.getDenomination())/100));
        if(item.getType() == 1){
            helper.setText(R.id.item_promo_money_tv,String.format("%.2f",Double.parseDouble(item.getDenomination())/100));
            helper.setVisible(R.id.item_promo_currency_tv,true);
        }else if(item.getType() == 2){
            double discretTemp = Double.parseDouble(item.getDenomination());
            String discret = "";
            // For "80", 80 % 10 is 0, so the text is "8"; for "85" it is "8.5". Each is followed
            // by the suffix.
            if(discretTemp%10==0){
                discret = String.valueOf(Double.valueOf(discretTemp / 10).intValue());
            }else {
                discret = String.format("%.1f",Double.valueOf(discretTemp/10));
            }
            helper.setText(R.id.item_promo_money_tv,discret+"折");
            helper.setVisible(R.id.item_promo_currency_tv,false);
        }
        if(TextUtils.equals(selectedCouponNo,item.getCouponNo())) {
            helper.setChecked(R.id.promo_cb, true);
        }else {
            helper.setChecked(R.id.promo_cb,false);
        }
        // Registering the checkbox as a child click target lets the base adapter report its taps.
        helper.addOnClickListener(R.id.promo_cb);
    }

    /**
     * Holder whose four text views are filled through ButterKnife from an item_promo row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.item_promo_currency_tv)
        TextView mCurrencyTv;

        @BindView(R.id.item_promo_money_tv)
        TextView mMoneyTv;

        @BindView(R.id.item_promo_date_tv)
        TextView mDateTv;

        @BindView(R.id.item_promo_address_tv)
        TextView mAddressTv;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
