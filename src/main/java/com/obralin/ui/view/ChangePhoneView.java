/*
 * Callbacks for changing the phone number: the verification-code request result and the change
 * result.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;

public interface ChangePhoneView extends ProgressView {
    void getVerifyCodeSuccess();

    void getVerifyCodeFail(String error);

    void changeSuccess();

    void changeFailed(String error);
}
