/*
 * A callback pair that delivers an order's detail bean on success or an error string on failure.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.OrderDetailBean;

public interface OrderDetailView extends ProgressView {
    void getOrderDetailSuccess(OrderDetailBean orderDetailBean);

    void getOrderDetailFailed(String error);
}
