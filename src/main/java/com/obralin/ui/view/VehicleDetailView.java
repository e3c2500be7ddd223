/*
 * A callback pair for a vehicle detail query: the detail bean or an error string.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.VehicleDetailBean;

public interface VehicleDetailView extends ProgressView {
    void queryVehicleDetailSuccess(VehicleDetailBean vehicleDetailBean);

    void queryVehicleDetailFailed(String error);
}
