/*
 * Backs the order feedback screen. It uploads a picture, submits feedback text with a pictures
 * string, and loads an order's details, each through a DealerModelImpl created in the constructor.
 * Every method shows progress, sends its request, and in each callback runs the base behaviour
 * first. It then passes the result or error message to the view and hides progress. The caller
 * supplies the pictures value to feedback as one String, and uploadImage hands the view a String
 * taken from the upload response.
 */
package com.obralin.presenter;

import com.obralin.base.BaseObjectBean;
import com.obralin.bean.OrderDetailBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.FeedbackView;

import java.io.File;

public class FeedbackPresenter {
    private FeedbackView view;
    private DealerModelImpl repository;

    public FeedbackPresenter(FeedbackView view) {
        this.view = view;
        repository = new DealerModelImpl();
    }

    /**
     * The response data is cast to String before it reaches uploadImageSuccess, so the upload
     * endpoint's payload has to be a string. A payload of any other type would throw
     * ClassCastException inside the callback.
     */
    public void uploadImage(File file) {
        if (view != null) {
            view.showProgress();
        }
        repository.uploadFeedbackImg(file, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.uploadImageSuccess((String) bean.getData());
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.uploadImageFailed(message);
                    view.hideProgress();
                }
            }

            // This case also hides the progress shown above.
            @Override
            public void onAuthority() {
                super.onAuthority();
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * 反馈问题
     */
    public void feedback(String orderId, int feedbackType, String content, int scene, String pictures) {
        if (view != null) {
            view.showProgress();
        }
        repository.feedOrderQuestion(orderId, feedbackType, content, scene, pictures, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.feedbackSuccess();
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.feedbackFailed(message);
                    view.hideProgress();
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                if (view != null) {
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * 订单详情
     */
    public void queryOrderDetail(String orderId) {
        if (view != null) {
            view.showProgress();
        }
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
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getOrderDetailFailed(message);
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
}
