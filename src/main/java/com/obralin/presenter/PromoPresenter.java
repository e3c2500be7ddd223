/*
 * Pairs a PromoView with a DealerModelImpl created in the constructor; both are kept in private
 * fields for this presenter's coupon methods.
 */
package com.obralin.presenter;

import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.PromoView;

public class PromoPresenter {
    private PromoView view;
    private DealerModelImpl api;

    public PromoPresenter(PromoView view) {
        this.view = view;
        api = new DealerModelImpl();
    }

    /**
     * 获取优惠券
     *
     * @param orderId 订单代码
     */
    public void getPromo(String orderId) {

    }

    /**
     * 领取券
     *
     * @param couponId 优惠卷代码
     */
    public void acceptPromo(String couponId) {

    }
}
