/*
 * Loads a page of notifications for a NotificationView. getNotificationList shows progress and
 * requests the page from DealerModelImpl. It then sends the NotificationsBean or the error message
 * to the view before hiding progress.
 */
package com.obralin.presenter;

import com.obralin.bean.NotificationsBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.NotificationView;

public class NotificationPresenter {
    private NotificationView view;
    private DealerModelImpl api;

    public NotificationPresenter(NotificationView view) {
        this.view = view;
        api = new DealerModelImpl();
    }

    /**
     * 获取通知列表
     *
     * @param pageIndex 开始页
     * @param pageSize  每页大小
     */
    public void getNotificationList(int pageIndex, int pageSize) {
        if (view != null) view.showProgress();

        // Unlike the list requests in the coupon and riding-card presenters, the page arrives as a
        // single NotificationsBean through an ObjectCallback rather than as a List.
        api.getNotifyList(pageIndex, pageSize, new ObjectCallback<NotificationsBean>() {
            @Override
            public void onSuccessful(NotificationsBean arg) {
                super.onSuccessful(arg);
                if (view != null) {
                    view.getNotificationListSuccess(arg);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getNotificationListFailed(message);
                    view.hideProgress();
                }
            }

            // On the authority outcome the view gets no notification method, only the hidden
            // indicator.
            @Override
            public void onAuthority() {
                super.onAuthority();
                view.hideProgress();
            }
        });
    }

    /**
     * 获取优惠券
     *
     * @param couponCode 优惠卷代码
     */
    public void invite(String couponCode) {

    }

    /**
     * 查询是否已经使用过优惠卷了
     */
    public void checkIsInvited() {

    }


}
