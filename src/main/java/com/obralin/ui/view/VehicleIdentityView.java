/*
 * Callbacks for resolving a vehicle identity string and querying vehicle detail, plus a general
 * error callback and a lossAuthority callback that takes no arguments.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.VehicleDetailBean;

public interface VehicleIdentityView extends ProgressView {
    void getVehicleIdentitySuccess(String result);

    void showFailedError(String error);

    void lossAuthority();

    void queryVehicleDetailFailed(String error);

    void queryVehicleDetailSuccess(VehicleDetailBean vehicleDetailBean);
}
