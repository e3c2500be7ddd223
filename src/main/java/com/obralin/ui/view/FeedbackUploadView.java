/*
 * Callbacks for vehicle identity lookup, image upload and feedback submission, each with a success
 * and a failed method.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;

public interface FeedbackUploadView extends ProgressView {
    void getVehicleIdentityOrVehicleNoSuccess(String result, int type);

    void getVehicleIdentityOrVehicleNoFailed(String error);

    void uploadImgSuccess(String result);

    void uploadImgFailed(String error);

    void uploadFeedBackSuccess();

    void uploadFeedBackFailed(String error);
}
