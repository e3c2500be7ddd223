/*
 * Callbacks for student authentication. They cover initial data, an image upload returning a
 * result string, deposit and wallet lookups, and the putStudent submission, each with a success
 * and a failed method.
 */
package com.obralin.ui.view;

import com.obralin.base.ProgressView;
import com.obralin.bean.DepositAmountBean;
import com.obralin.bean.MyWalletBean;
import com.obralin.bean.StudentAuthBean;

public interface StudentAuthView extends ProgressView {
    void getStudentInitSuccess(StudentAuthBean initStudentAuth);

    void getStudentInitFailed(String error);

    void uploadStudentAuthImgSuccess(String result);

    void uploadStudentAuthImgFailed(String error);

    void getDepositSuccess(DepositAmountBean depositBean);

    void getDepositFailed(String error);

    void getMyWalletSuccess(MyWalletBean walletBean);

    void getMyWalletFailed(String error);

    void putStudentSuccess();

    void putStudentFailed(String error);
}
