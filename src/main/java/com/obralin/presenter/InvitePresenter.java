/*
 * Requests an invite code from a DealerModelImpl; the request takes no arguments. Progress is
 * shown while it runs and hidden on success, failure or an authority response, and only a success
 * with data reaches getInviteCodeSuccess.
 */
package com.obralin.presenter;

import com.obralin.base.BaseObjectBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.InviteCodeView;

public class InvitePresenter {
    private InviteCodeView view;
    private DealerModelImpl repository;

    public InvitePresenter(InviteCodeView view) {
        this.view = view;
        repository = new DealerModelImpl();
    }

    /**
     * 获取邀请码
     */
    public void getInviteCode() {
        if (view != null) {
            view.showProgress();
        }
        repository.getInviteCode(new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.hideProgress();
                    // Progress is hidden before this check. When the response carries no data, the
                    // view gets neither a success nor a failure call, and the screen simply stops
                    // loading.
                    if (bean.getData() !=null){
                        view.getInviteCodeSuccess((String) bean.getData());
                    }
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.hideProgress();
                    view.getInviteCodeFailed(message);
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
