/*
 * Shows a list of plain strings, one per row of the fee detail item layout, each written into the
 * row's single text view. setList hands a whole new list to the base adapter.
 */
package com.obralin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obralin.R;

import java.util.List;

public class FeeDetailAdapter extends BaseQuickAdapter<String,BaseViewHolder> {

    public FeeDetailAdapter() {
        super(R.layout.item_fee_detail);
    }

    public void setList(List<String> list) {
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        bindItemText(helper,item);
    }

    /**
     * Protected, so a subclass can override how a row's text is bound without touching convert.
     */
    protected void bindItemText(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_tv, item);
    }
}
