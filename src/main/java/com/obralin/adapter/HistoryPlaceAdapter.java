/*
 * Lists saved search places, one address per row. The adapter keeps the list it is given by
 * reference and inflates the history place row for each holder. ButterKnife fills the holder's
 * text view, so binding only sets the address of the place at that position.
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
import com.obralin.bean.SearchPlaceBean;

import java.util.List;

public class HistoryPlaceAdapter extends RecyclerView.Adapter<HistoryPlaceAdapter.ViewHolder>{
    private List<SearchPlaceBean> places;

    public HistoryPlaceAdapter(List<SearchPlaceBean> places) {
        this.places = places;
    }

    /**
     * Replaces the list and redraws every row, since no finer change is reported.
     */
    public void setPlaceList(List<SearchPlaceBean> places) {
        this.places = places;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_history_place,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.mPlaceNameTv.setText(places.get(position).getAddress());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any places exist.
        return places == null ? 0 : places.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_history_place_tv)
        TextView mPlaceNameTv;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);

        }
    }
}
