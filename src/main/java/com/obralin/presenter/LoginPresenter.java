/*
 * Handles the sign-in screen in two requests. getVerifyCode asks for a code for a phone number,
 * and login sends that phone number with the code and a channel identifier. Both go through a
 * DealerModelImpl created in the constructor. Each shows progress, runs the base callback
 * behaviour first, reports to the view, and then hides progress.
 */
package com.obralin.presenter;

import com.obralin.base.BaseObjectBean;
import com.obralin.bean.UserBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.LoginView;

public class LoginPresenter {
    private LoginView view;
    private DealerModelImpl repository;

    public LoginPresenter(LoginView view) {
        this.view = view;
        repository = new DealerModelImpl();
    }

    /**
     * 获取验证码
     *
     * @param phone 电话
     */
    public void getVerifyCode(String phone, boolean isVoice) {
        if (view != null) {
            view.showProgress();
        }
        // On an authority response, the base behaviour runs and the progress shown above is hidden.
        repository.getVerifyCode(phone, isVoice, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.getVerifyCodeSuccess();
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getVerifyCodeFail(message);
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
     * 登录
     */
    public void login(String phone, String verifyCode, String channelDistinctId) {
        if (view != null) {
            view.showProgress();
        }

        // channelDistinctId is forwarded as given, and no check is made here for null or empty
        // phone, code or channel values.
        repository.login(phone, verifyCode, channelDistinctId, new ObjectCallback<UserBean>() {
            @Override
            public void onSuccessful(UserBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.loginSuccess(bean);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.loginFailed(message);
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
