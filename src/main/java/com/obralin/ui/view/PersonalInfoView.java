/*
 * A callback pair reporting whether editing personal info succeeded or failed.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;

public interface PersonalInfoView extends ProgressView {
    void editPersonalInfoFail(String error);

    void editPersonalInfoSuccess();
}
