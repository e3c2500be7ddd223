/*
 * A callback pair that delivers the trips bean or an error string.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.MyTripBean;

public interface TripsView extends ProgressView {
    void getMyTripsSuccess(MyTripBean myTripBean);

    void getMyTripsFailed(String error);
}
