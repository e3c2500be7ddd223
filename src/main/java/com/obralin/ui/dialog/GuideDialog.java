/*
 * Non-cancelable DialogFragment that pages through four guide items in a ViewPager linked to an
 * indicator, and reveals its close button only on the last page. onCreateView binds the views,
 * builds the items with loadGuideItems, then connects GuidePagerAdapter through
 * IndicatorViewPager. Its page-change listener toggles the close image. Tapping that image
 * dismisses the dialog and then calls the optional GuideDismissListener.
 */
package com.obralin.ui.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obralin.R;
import com.obralin.adapter.GuidePagerAdapter;
import com.obralin.bean.GuideItemBean;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.ArrayList;

public class GuideDialog extends DialogFragment implements View.OnClickListener {
    GuideDismissListener dismissListener;
    public interface GuideDismissListener{
        void dialogDismiss();
    }

    @BindView(R.id.guide_viewpager)
    ViewPager pager;
    @BindView(R.id.guide_close_img)
    ImageView imageClose;

    Indicator indicator;
    IndicatorViewPager indicatorHelper;
    ArrayList<GuideItemBean> guideItems;
    GuidePagerAdapter guideAdapter;

    public GuideDialog setDialogDismiss(GuideDismissListener dismissListener){
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A fully transparent window background leaves only the guide layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        View guideView = inflater.inflate(R.layout.guide_dialog_layout,null);
        ButterKnife.bind(this,guideView);
        indicator = (Indicator) guideView.findViewById(R.id.guide_indicator);
        // Must run before the adapter is built, because guideItems is passed to it and is also
        // read by the page-change listener.
        loadGuideItems();
        imageClose.setOnClickListener(this);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so revealing it on
        // the last page does not shift other views.
        imageClose.setVisibility(View.INVISIBLE);
        guideAdapter = new GuidePagerAdapter(guideItems,getActivity());
        indicatorHelper = new IndicatorViewPager(indicator,pager,false);
        indicatorHelper.setAdapter(guideAdapter);
        indicatorHelper.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItem, int currentItem) {
                // With four items the button appears when currentItem is 3 and hides again if the
                // user swipes back to an earlier page.
                if (currentItem == guideItems.size() -1){
                    imageClose.setVisibility(View.VISIBLE);
                } else {
                    imageClose.setVisibility(View.INVISIBLE);
                }
            }
        });
        return guideView;
    }

    void loadGuideItems(){
        guideItems = new ArrayList<>();
        // Each item holds a one-element list whose single string is its 1-based position, "1"
        // through "4".
        for (int i = 0;i < 4;i++){
            ArrayList<String> images = new ArrayList<>();
            images.add(String.valueOf(i+1));
            guideItems.add(new GuideItemBean(images));
        }
    }

    @Override
    public void onClick(View v) {
        // dismiss runs before the listener, so the callback sees the dialog already closing.
        dismiss();
        if (dismissListener != null) dismissListener.dialogDismiss();
    }
}
