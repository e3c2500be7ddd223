/*
 * Callbacks for the verification-code request and for login, which on success yields a UserBean.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.UserBean;

public interface LoginView extends ProgressView {
    void getVerifyCodeSuccess();

    void getVerifyCodeFail(String error);

    void loginSuccess(UserBean userBean);

    void loginFailed(String error);

}
