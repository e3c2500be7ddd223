/*
 * Shows a list of recharge amounts in which exactly one entry is selected at a time. checkedStates
 * runs parallel to amounts and starts with the first entry selected whenever a list is supplied.
 * setChecked moves the selection and getCheckedIndex reads it back. Clicking an amount only posts
 * a PositionEvent with the row index on the default EventBus; the selection changes only when
 * setChecked is called.
 */
package com.obralin.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralin.R;
import com.obralin.event.PositionEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 充值中心充值额度Adapter
 */
public class RechargeAmountAdapter extends RecyclerView.Adapter<RechargeAmountAdapter.ViewHolder> {

    private List<String> amounts;
    /**
     * One flag per amount, at the same index; after construction, setAmounts or setChecked with a
     * valid index, exactly one flag is true.
     */
    private List<Boolean> checkedStates;

    /**
     * amounts must be non-null here, because size() is called on it; an empty list leaves no entry
     * selected.
     */
    public RechargeAmountAdapter(List<String> amounts) {
        this.amounts = amounts;

        this.checkedStates = new ArrayList<>();
        // 默认第一项选中
        for (int i = 0; i < this.amounts.size(); i++) {
            this.checkedStates.add(i, i == 0 ? true : false);
        }
    }

    /**
     * Resets the selection to the first entry, so a previous choice does not carry over to the new
     * list.
     */
    public void setAmounts(List<String> amounts) {
        this.amounts = amounts;

        this.checkedStates.clear();
        for (int i = 0; i < amounts.size(); i++) {
            this.checkedStates.add(i, i == 0 ? true : false);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets only the flag at index and clears the rest; an index outside the list clears every
     * flag. With three amounts, setChecked(2) gives false, false, true.
     */
    public void setChecked(int index) {
        for (int i = 0; i < this.checkedStates.size(); i++) {
            this.checkedStates.set(i, i == index ? true : false);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first selected index, or -1 when nothing is selected, as after an empty list or
     * an out-of-range setChecked.
     */
    public int getCheckedIndex() {
        for (int i = 0; i < this.checkedStates.size(); i++) {
            if (this.checkedStates.get(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_amount, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both branches set background and text colour, so a recycled holder never keeps the
        // previous row's selected look.
        if (this.checkedStates.get(position)) {
            holder.mAmountTv.setBackgroundResource(R.drawable.theme_color_btn_bg);
            holder.mAmountTv.setTextColor(Color.parseColor("#fedd30"));
        } else {
            holder.mAmountTv.setBackgroundResource(R.drawable.edit_view_bg);
            holder.mAmountTv.setTextColor(Color.parseColor("#242f43"));
        }

        holder.mAmountTv.setText(this.amounts.get(position));
    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        return this.amounts == null ? 0 : this.amounts.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_recharge_amount_tv)
        TextView mAmountTv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            mAmountTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EventBus.getDefault().post(new PositionEvent(getAdapterPosition()));
                }
            });
        }
    }
}
