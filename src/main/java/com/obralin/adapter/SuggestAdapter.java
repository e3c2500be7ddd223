package com.obralin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obralin.R;
import com.obralin.constants.AppConstants;

import java.util.List;

/**
 * Horizontal strip of feedback pictures, one per uploaded path (served under mars/static). Each row
 * has a delete icon that is reported through the item-child click listener.
 */
public class SuggestAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private boolean enableDelete = true;

    public SuggestAdapter() {
        super(R.layout.item_suggest_image);
    }

    /**
     * Page 1 or lower replaces the list; later pages append.
     */
    public void setList(List<String> list, int currentPage) {
        if (currentPage <= 1) {
            setNewData(list);
        } else {
            addData(list);
        }
    }

    /**
     * false hides the delete icons, for a read-only strip.
     */
    public void setEnableDelete(boolean enableDelete) {
        this.enableDelete = enableDelete;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        Glide.with(mContext).load(AppConstants.getBaseUrl() + "mars/static" + item).into((ImageView) helper.getView(R.id.item_suggest_img));
        helper.setVisible(R.id.item_suggest_delete, enableDelete);
        helper.addOnClickListener(R.id.item_suggest_delete);
    }
}
