/*
 * Serves the home map screen. Through one DealerModelImpl it fetches nearby parking and vehicles,
 * the current ride, new activities, coupons, the region for a location, the service phone number
 * and the user's authentication status. The two map searches signal progress with the map-centre
 * animation (startMapCenterGif/stopMapCenterGif) rather than the progress dialog. Coupon, service
 * phone and auth status requests use showProgress/hideProgress. Ride detail, activities and region
 * requests show no indicator at all. Each callback runs the base ObjectCallback or ListCallback
 * behaviour first and then forwards the bean, list or message to the view.
 */
package com.obralin.presenter;

import com.obralin.base.BaseObjectBean;
import com.obralin.bean.GetCouponBean;
import com.obralin.bean.NearByBean;
import com.obralin.bean.NewActivityBean;
import com.obralin.bean.RegionBean;
import com.obralin.bean.ReturnParkingBean;
import com.obralin.bean.RidingDetailBean;
import com.obralin.callback.ListCallback;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.HomeMapView;

import java.util.List;

public class HomePresenter {
    private HomeMapView view;
    private DealerModelImpl repository;

    public HomePresenter(HomeMapView view) {
        this.view = view;
        repository = new DealerModelImpl();
    }

    public void getNoticeWarn() {
    }

    public void getMyWalletInfo(String id) {
    }

    /**
     * 查找附近的停车点
     */
    public void searchNearBy(String latitude, String longitude) {
        if (view != null) {
            view.startMapCenterGif();
        }
        repository.getRidingNearParking(latitude, longitude, new ObjectCallback<ReturnParkingBean>() {
            @Override
            public void onSuccessful(ReturnParkingBean bean) {
                super.onSuccessful(bean);
                if (bean != null) {
                    view.getNearByParkingSuccess(bean);
                    view.stopMapCenterGif();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getNearByParkingFailed(message);
                    view.stopMapCenterGif();
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                view.stopMapCenterGif();
            }
        });
    }

    /**
     * 查找附近的车辆
     */
    public void searchNearByVehicle(String latitude, String longitude) {
        if (view != null) {
            view.startMapCenterGif();
        }
        repository.getNearByPlace(latitude, longitude, new ListCallback<NearByBean>() {
            @Override
            public void onSuccessful(List<NearByBean> list, String... params) {
                super.onSuccessful(list, params);
                // A null list skips both the view update and stopping the animation, so the view
                // hears nothing from this success call.
                if (view != null && list != null) {
                    view.getNearByVehicleSuccess(list);
                    view.stopMapCenterGif();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getNearByVehicleFailed(message);
                    view.stopMapCenterGif();
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
                if (view != null){
                    view.stopMapCenterGif();
                }
            }
        });
    }

    public void queryCurRegion(String positionDesc) {
    }

    /**
     * Ride detail is fetched with no indicator. Success and failure go straight to the view, and
     * an authority response only runs the base behaviour.
     */
    public void queryRidingDetail() {
        repository.getRidingDetail(new ObjectCallback<RidingDetailBean>() {
            @Override
            public void onSuccessful(RidingDetailBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.getRidingDetailSuccess(bean);
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getRidingDetailFailed(message);
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }


    public void getUserInfo() {

    }


    public void getNewActivities() {
        // No indicator is shown for new activities, and the NewActivityBean goes to
        // getActivitySuccess as received.
        repository.getNewActivity(new ObjectCallback<NewActivityBean>() {
            @Override
            public void onSuccessful(NewActivityBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.getActivitySuccess(bean);
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getActivityFailed(message);
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
            }
        });
    }

    /**
     * couponCode is passed to fastBuyPromo unchanged. In both outcomes progress is hidden before
     * the view hears the result, so getCouponsSuccess and getCouponsFailed run with the dialog
     * already gone.
     */
    public void getCoupons(String couponCode) {
        if (view != null) {
            view.showProgress();
        }
        repository.fastBuyPromo(couponCode, new ObjectCallback<GetCouponBean>() {
            @Override
            public void onSuccessful(GetCouponBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.hideProgress();
                    view.getCouponsSuccess(bean);
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.hideProgress();
                    view.getCouponsFailed(message);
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
     * Resolves the region for a location string and its description with no indicator. Authority
     * responses are left entirely to the base callback.
     */
    public void getRegionArea(String location, String positionDesc) {
        repository.getCurrentRegion(location, positionDesc, new ObjectCallback<RegionBean>() {
            @Override
            public void onSuccessful(RegionBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.getRegionAreaSuccess(bean);
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getRegionAreaFailed(message);
                }
            }

            @Override
            public void onAuthority() {
                super.onAuthority();
           }
        });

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
                    view.getServicePhoneSuccess((String) bean.getData());
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getServicePhoneFailed(message);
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

    /**
     * 获取用户的认证状态
     */
    public void getAuthStatus() {
        if (view != null) {
            view.showProgress();
        }
        repository.getUserAuthDetail(new ObjectCallback<NewActivityBean>() {
            @Override
            public void onSuccessful(NewActivityBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.getUserAuthDetailSuccess(bean);
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String message) {
                super.onFailed(message);
                if (view != null) {
                    view.getUserAuthDetailFailed(message);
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


}
