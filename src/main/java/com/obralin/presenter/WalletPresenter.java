/*
 * Backs the identity and deposit screen. It submits real-name identity data, loads the wallet, and
 * fetches a deposit amount for a channel, each through a DealerModelImpl created in the
 * constructor. None of the three requests shows or hides progress. Each callback runs the base
 * behaviour and then reports success or the error message to the AuthDepositView, and authority
 * responses are left entirely to the base callback.
 */
package com.obralin.presenter;

import android.content.Context;

import com.obralin.base.BaseObjectBean;
import com.obralin.bean.DepositAmountBean;
import com.obralin.bean.MyWalletBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.AuthDepositView;

public class WalletPresenter {

    private String tag = WalletPresenter.class.getSimpleName();
    private AuthDepositView view;
    private DealerModelImpl repository;
    private Context context;

    public WalletPresenter(AuthDepositView view) {
        this.view = view;
        repository = new DealerModelImpl();
    }

    /**
     * Sends the real name, ID card number and phone as given. Success delivers no data to the
     * view, only the authIdSuccess signal. Failure uses the general showFailedError rather than a
     * method specific to this request.
     */
    public void authIdInformation(String realName, String idCardNo, String phone) {
        repository.authUserReal(realName, idCardNo, phone, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.authIdSuccess();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.showFailedError(message);
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }

    /**
     * The MyWalletBean is passed to getMyWalletSuccess as received, with no null check on the
     * bean.
     */
    public void getMyWalletInfo() {
        repository.getMyWallet(new ObjectCallback<MyWalletBean>() {
            @Override
            public void onSuccessful(MyWalletBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.getMyWalletSuccess(bean);
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getMyWalletFailed(message);
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });

    }

    /**
     * Both channel and amount are Strings here, unlike RechargePresenter.recharge, which takes a
     * long amount. The values go to getDepositAmount unchanged.
     */
    public void getDepositAmount(String channel, String amount) {
        repository.getDepositAmount(channel, amount, new ObjectCallback<DepositAmountBean>() {
            @Override
            public void onSuccessful(DepositAmountBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.getDepositSuccess(bean);
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getDepositFailed(message);
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });

    }

}
