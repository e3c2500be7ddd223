/*
 * A callback pair that delivers a phone number string or an error.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;

public interface PhoneView extends ProgressView {
    void getPhoneSuccess(String phoneNumber);

    void getPhoneFailed(String error);
}
