/*
 * A callback pair for the notification list: a NotificationsBean on success, an error string
 * otherwise.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.NotificationsBean;

public interface NotificationView extends ProgressView {
    void getNotificationListSuccess(NotificationsBean notificationsBean);

    void getNotificationListFailed(String error);
}
