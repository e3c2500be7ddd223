/*
 * Callbacks for loading order detail, uploading an image and submitting feedback, each reported
 * through a paired success or failed method.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.OrderDetailBean;

public interface FeedbackView extends ProgressView {
    void getOrderDetailFailed(String error);

    void getOrderDetailSuccess(OrderDetailBean orderDetailBean);

    void uploadImageFailed(String error);

    void uploadImageSuccess(String result);

    void feedbackFailed(String error);

    void feedbackSuccess();
}
