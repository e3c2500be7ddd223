/*
 * Drives the phone-number change screen. Each public method shows progress on the attached view
 * and hands the request to a DealerModelImpl created in the constructor. It answers through an
 * anonymous ObjectCallback that first runs the base callback behaviour and then reports to the
 * view. The view reference is the only state the requests and their callbacks share, and every
 * view call here sits behind a null check, so a presenter built with a null view still sends its
 * requests. changePhone takes a verification code as a parameter, and getVerifyCode is the method
 * that requests one.
 */
package com.obralin.presenter;

import com.obralin.base.BaseObjectBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.ChangePhoneView;

public class AccountPresenter {
    private ChangePhoneView view;
    /**
     * Created once in the constructor; getVerifyCode, changePhone and logout all go through this
     * same instance.
     */
    private DealerModelImpl repository;

    public AccountPresenter(ChangePhoneView view) {
        this.view = view;
        repository = new DealerModelImpl();
    }

    /**
     * isVoice is passed to the repository unchanged. On an authority response, the base behaviour
     * runs and the progress shown above is hidden.
     */
    public void getVerifyCode(String phoneNo, boolean isVoice) {
        if (view != null) {
            view.showProgress();
        }
        repository.getVerifyCode(phoneNo, isVoice, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                // super runs before the view is touched, so the base callback's handling of a
                // success happens first in every callback of this class.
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
     * Sends the new number, the verification code and the current number as given. On success,
     * progress is hidden before changeSuccess runs, the reverse of the order getVerifyCode uses.
     */
    public void changePhone(String newPhoneNo, String verifyCode, String phoneNo) {
        if (view != null) {
            view.showProgress();
        }

        repository.changePhone(newPhoneNo, verifyCode, phoneNo, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.hideProgress();
                    view.changeSuccess();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.hideProgress();
                    view.changeFailed(message);
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                if (view != null){
                    view.hideProgress();
                }
            }
        });
    }

    /**
     * None of the three outcomes reports anything to the view beyond hiding progress. Any reaction
     * to a completed or failed logout comes only from the base callback behaviour that each
     * override calls first.
     */
    public void logout() {
        if (view != null) {
            view.showProgress();
        }
        repository.logout(new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.hideProgress();
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                if (view != null){
                    view.hideProgress();
                }
            }
        });
    }
}
