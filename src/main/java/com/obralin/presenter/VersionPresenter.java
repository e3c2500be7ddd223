/*
 * Presenter for the settings view: it keeps the view and a repository created in the constructor,
 * for the version check.
 */
package com.obralin.presenter;

import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.SettingsView;

public class VersionPresenter {
    private DealerModelImpl repository;
    private SettingsView view;

    public VersionPresenter(SettingsView view) {
        this.view = view;
        this.repository = new DealerModelImpl();
    }

    //检测更新
    public void getVersion(String version) {
    }
}
