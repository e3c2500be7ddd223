/*
 * Loads the current user's coupon list for an InvitedView. getMyPromoList shows progress and asks
 * DealerModelImpl for the list. It then passes either the list or the error message to the view
 * before hiding progress.
 */
package com.obralin.presenter;

import com.obralin.bean.MyPromoBean;
import com.obralin.callback.ListCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.InvitedView;

import java.util.List;

public class MyPromoPresenter {
    private InvitedView view;
    private DealerModelImpl api;

    public MyPromoPresenter(InvitedView view) {
        this.view = view;
        api = new DealerModelImpl();
    }

    /**
     * 获取我的优惠券信息
     *
     * @param pageIndex 开始页
     * @param pageSize  每页大小
     */
    public void getMyPromo(int pageIndex, int pageSize) {

    }

    /**
     * 获取优惠券
     *
     * @param couponCode 优惠卷代码
     */
    public void invite(String couponCode) {

    }

    /**
     * 查询是否已经使用过优惠卷了
     */
    public void checkIsInvited() {

    }

    /**
     * 获取我的优惠券列表
     */
    public void getMyPromoList() {
        if (view != null) view.showProgress();
        // ListCallback's onSuccessful also carries a varargs extra array. It is forwarded to the
        // base handler but not to the view, which receives only the list.
        api.getUserPromoList(new ListCallback<MyPromoBean>() {
            @Override
            public void onSuccessful(List<MyPromoBean> arg, String... extra) {
                super.onSuccessful(arg, extra);
                if (view != null) {
                    view.getMyPromoSuccess(arg);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getMyPromoFailed(message);
                    view.hideProgress();
                }
            }

            // Unlike the success and failure paths, the authority path reports nothing to the view
            // and only clears the progress indicator.
            @Override
            public void onAuthority() {
                super.onAuthority();
                if (view != null) view.hideProgress();
            }
        });
    }
}
