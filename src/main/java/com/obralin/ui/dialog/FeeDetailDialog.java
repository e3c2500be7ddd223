/*
 * DialogFragment that shows a list of strings in a RecyclerView backed by FeeDetailAdapter, with
 * an error-style empty view registered on the adapter. Whichever of setData, onCreateDialog or
 * onCreateView runs first creates the adapter. This lets data handed over before the fragment is
 * shown carry through into the view. The dialog cannot be cancelled; its close text view dismisses
 * it and then notifies an optional FeeDetailDismissListener.
 */
package com.obralin.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralin.R;
import com.obralin.adapter.FeeDetailAdapter;
import com.obralin.widget.CustomTextView;

import java.util.List;

public class FeeDetailDialog extends DialogFragment implements View.OnClickListener {
    FeeDetailDismissListener dismissListener;

    @BindView(R.id.fee_rv)
    RecyclerView recyclerView;
    @BindView(R.id.closeTv)
    CustomTextView closeTv;

    private FeeDetailAdapter adapter;

    public FeeDetailDialog setDialogDismiss(FeeDetailDismissListener dismissListener){
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Colour 0 is fully transparent, so only the layout's own background shows; this runs in
        // onStart, when the dialog's window exists.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Not cancelable, so the back key and taps outside do nothing, and closeTv is the only way
        // out.
        setCancelable(false);
        View feeDetailView = inflater.inflate(R.layout.dialog_feedetail_layout,null);
        ButterKnife.bind(this,feeDetailView);
        closeTv.setOnClickListener(this);
        // Keeps an adapter that setData already filled; creating a fresh one here would drop that
        // list.
        if (adapter == null){
            adapter = new FeeDetailAdapter();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
        // The empty view is inflated with a null parent and shows the error image and the emptyTv
        // text when the adapter has no rows.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty_view,null);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.transaction_detail_empty_iv);
        TextView tv = (TextView) emptyView.findViewById(R.id.emptyTv);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.img_renzhen_fail));
        tv.setVisibility(View.VISIBLE);
        adapter.setEmptyView(emptyView);
        return feeDetailView;
    }

    /**
     * Creates the adapter if it does not exist yet, so data passed before the dialog is shown
     * is kept.
     */
    public FeeDetailDialog setData(List<String> datas){
        if (adapter == null) {
            adapter = new FeeDetailAdapter();
        }
        adapter.setList(datas);
        return this;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Makes sure the adapter exists even when onCreateDialog runs before any setData call.
        if (adapter == null){
            adapter = new FeeDetailAdapter();
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // dismiss comes before the callback, so the listener runs while the dialog is already
        // closing.
        dismiss();
       if (dismissListener !=null) dismissListener.dialogDismiss();
    }

    public interface FeeDetailDismissListener{
        void dialogDismiss();
    }
}
