/*
 * Presenter for the order-detail screen: queryOrderDetail shows progress on the OrderDetailView,
 * asks the repository for the order, and in each callback reports the bean or the error before
 * hiding progress.
 */
package com.obralin.presenter;

import com.obralin.bean.OrderDetailBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.OrderDetailView;

public class OrderDetailPresenter {
    private OrderDetailView view;
    private DealerModelImpl repository;

    public OrderDetailPresenter(OrderDetailView view) {
        this.view = view;
        this.repository = new DealerModelImpl();
    }

    //订单详情
    public void queryOrderDetail(String orderId) {
        if (view != null)
            view.showProgress();
        // The authority path hides progress without a null check on the view, unlike the success
        // and failure paths.
        repository.getOrderDetail(orderId, new ObjectCallback<OrderDetailBean>() {
            @Override
            public void onSuccessful(OrderDetailBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.getOrderDetailSuccess(bean);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null) {
                    view.getOrderDetailFailed(error);
                    view.hideProgress();
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                view.hideProgress();
            }
        });
    }

    //订单行程
    public void queryOrderTrack(String orderId, boolean isPay) {
    }
}
