/*
 * Callbacks for the logout result and for the app version lookup, each as a success or failed
 * pair.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.AppVersionBean;

public interface SettingsView extends ProgressView {
    void logOutSuccess();

    void logOutFailed(String error);

    void getVersionSuccess(AppVersionBean appVersionBean);

    void getVersionFailed(String error);
}
