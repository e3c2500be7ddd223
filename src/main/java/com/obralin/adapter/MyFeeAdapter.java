/*
 * Shows fee rows as pairs of texts from two parallel lists: row i puts the i-th left entry in the
 * left view and the i-th right entry in the right view. Holders get their views through
 * ButterKnife when created.
 */
package com.obralin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralin.R;

import java.util.List;

public class MyFeeAdapter extends RecyclerView.Adapter<MyFeeAdapter.MyFeeViewHolder> {
    List<String> leftItems;
    List<String> rightItems;

    public MyFeeAdapter(List<String> leftItems, List<String> rightItems) {
        this.leftItems = leftItems;
        this.rightItems = rightItems;
    }

    @Override
    public MyFeeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fee_item_layout,parent,false);
        return new MyFeeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyFeeViewHolder holder, int position) {
        // Both lists are indexed at the same position, so the right list needs at least as many
        // entries as the left one.
        holder.tvLeft.setText(leftItems.get(position));
        holder.tvRight.setText(rightItems.get(position));
    }

    @Override
    public int getItemCount() {
        // The count follows the left list's size; it is zero only when both lists are null.
        return leftItems ==null && rightItems ==null ? 0:leftItems.size();
    }

    public class MyFeeViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.fee_item_tv_left)
        TextView tvLeft;

        @BindView(R.id.fee_item_tv_right)
        TextView tvRight;

        public MyFeeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
