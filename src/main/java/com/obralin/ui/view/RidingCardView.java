/*
 * A callback pair that delivers the user's riding cards as a list, or an error string.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.MyRidingCardBean;

import java.util.List;

public interface RidingCardView extends ProgressView {
    void getMyRidingCardSuccess(List<MyRidingCardBean> list);

    void getMyRidingCardFailed(String error);
}
