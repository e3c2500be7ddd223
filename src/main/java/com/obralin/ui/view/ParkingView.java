/*
 * A callback pair that delivers a parking detail or reports an error string.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.ParkingDetail;

public interface ParkingView extends ProgressView {
    void getParkingVehiclesFailed(String error);

    void getParkingVehicleSuccess(ParkingDetail parkingDetail);
}
