/*
 * Looks up the customer service phone number for a city code and area code, showing progress on
 * the PhoneView while the request runs. It then passes the view either the number (the response
 * data cast to String) or the failure message.
 */
package com.obralin.presenter;

import com.obralin.base.BaseObjectBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.PhoneView;

public class ServicePhonePresenter {
    /**
     * These fields are package-private, unlike the private fields of the other presenters, so
     * classes in com.obralin.presenter can read or replace them.
     */
    PhoneView view;
    DealerModelImpl repository;

    public ServicePhonePresenter(PhoneView view) {
        this.view = view;
        repository = new DealerModelImpl();
    }

    /**
     * 获取客服电话
     */
    public void getServicePhone(String cityCode, String areaCode) {
        if (view != null) {
            view.showProgress();
        }
        repository.getServicePhone(cityCode, areaCode, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.getPhoneSuccess((String) bean.getData());
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getPhoneFailed(message);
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
