/*
 * Presenter for student authentication and wallet data on a StudentAuthView. The three
 * authentication calls (init info, submitting student details, uploading the card photo) show
 * progress and hide it in every callback. The wallet and deposit queries forward their results
 * without any indicator. Each method is an independent request; no call depends on another having
 * run.
 */
package com.obralin.presenter;

import android.content.Context;

import com.obralin.base.BaseObjectBean;
import com.obralin.bean.DepositAmountBean;
import com.obralin.bean.MyWalletBean;
import com.obralin.bean.StudentAuthBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.StudentAuthView;

import java.io.File;

public class StudentWalletPresenter {
    private String tag = StudentWalletPresenter.class.getSimpleName();
    private StudentAuthView view;
    private DealerModelImpl repository;
    private Context context;

    public StudentWalletPresenter(StudentAuthView view) {
        this.view = view;
        this.repository = new DealerModelImpl();
    }

    //学生认证初始化信息
    public void getStudentInit() {
        if (view != null)
            view.showProgress();
        // Success passes the StudentAuthBean to the view before hiding progress; failure passes
        // the error message in the same order.
        repository.studentAuthInit(new ObjectCallback<StudentAuthBean>() {
            @Override
            public void onSuccessful(StudentAuthBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.getStudentInitSuccess(bean);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null) {
                    view.getStudentInitFailed(error);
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

    //提交学生信息
    public void putStudentInfo(String name, String identityCard, String school, String number, String address) {
        if (view != null)
            view.showProgress();
        // The five student fields go to the repository unchanged and in the same order; the view
        // gets no data back, only a success call.
        repository.studentAuth(name, identityCard, school, number, address, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.putStudentSuccess();
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null) {
                    view.putStudentFailed(error);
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

    //学生证照片上传
    public void uploadStudentAuthImg(File file) {
        if (view != null)
            view.showProgress();
        // Progress is shown for the upload. Success, failure and the authority path all hide it.
        repository.uploadStudentAuthImg(file, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    // The response data is cast to String for the view; a non-String payload
                    // throws ClassCastException before hideProgress runs.
                    view.uploadStudentAuthImgSuccess((String) bean.getData());
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null) {
                    view.uploadStudentAuthImgFailed(error);
                    view.hideProgress();
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                if (view != null)
                    view.hideProgress();
            }
        });
    }

    //用户钱包信息
    public void getMyWalletInfo() {
        // Runs without a progress indicator; success delivers the MyWalletBean and failure the
        // error message, and the authority path only reaches the base callback.
        repository.getMyWallet(new ObjectCallback<MyWalletBean>() {
            @Override
            public void onSuccessful(MyWalletBean bean) {
                super.onSuccessful(bean);
                if (view != null)
                    view.getMyWalletSuccess(bean);
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null)
                    view.getMyWalletFailed(error);
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }

    //获取押金金额
    public void getDepositAmount(String vehicleIdentity, String unlockOrderType) {
        // vehicleIdentity and unlockOrderType go straight to the repository; the view receives the
        // DepositAmountBean or the error, with no indicator shown.
        repository.getDepositAmount(vehicleIdentity, unlockOrderType, new ObjectCallback<DepositAmountBean>() {
            @Override
            public void onSuccessful(DepositAmountBean bean) {
                super.onSuccessful(bean);
                if (view != null)
                    view.getDepositSuccess(bean);
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null)
                    view.getDepositFailed(error);
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }
}
