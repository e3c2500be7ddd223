/*
 * Presenter for a paged transaction list: getTransactionDetails asks the repository for one page
 * of the given type and size and hands the TransactionBean or the error message to the
 * TransactionView.
 */
package com.obralin.presenter;

import com.obralin.bean.TransactionBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.TransactionView;

public class TransactionPresenter {
    private TransactionView view;
    private DealerModelImpl repository;

    public TransactionPresenter(TransactionView view) {
        this.view = view;
        this.repository = new DealerModelImpl();
    }
    //获取交易详情
    public void getTransactionDetails(int type, int page, int pageSize) {
        if (view != null)
            view.showProgress();
        // type, page and pageSize go straight to the repository. Progress is hidden on success, failure
        // and the authority path.
        repository.getTranslateDetail(type, page, pageSize, new ObjectCallback<TransactionBean>() {
            @Override
            public void onSuccessful(TransactionBean bean) {
                super.onSuccessful(bean);
                if (view != null){
                    // The bean is handed over before hideProgress, so the view gets the page
                    // before the indicator goes away; the failure path keeps the same order.
                    view.getTransactionSuccess(bean);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null) {
                    view.getTransactionFailed(error);
                    view.hideProgress();
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                // Unlike the success and failure paths, this call is not guarded by a view null
                // check.
                view.hideProgress();
            }
        });
    }
}
