/*
 * Presenter for the feedback screen: it uploads a feedback image, submits the feedback form, and
 * looks up a vehicle by its in-vehicle number or plate. Each method shows progress on the
 * FeedbackUploadView, calls one repository method, and in every callback hides progress and
 * reports the outcome. An uploaded image yields a String value for the view, and the vehicle
 * lookup turns a null payload into a localized failure message.
 */
package com.obralin.presenter;

import android.content.Context;

import com.obralin.R;
import com.obralin.application.MyApplication;
import com.obralin.base.BaseObjectBean;
import com.obralin.callback.ObjectCallback;
import com.obralin.dealer.DealerModelImpl;
import com.obralin.ui.view.FeedbackUploadView;

import java.io.File;

public class FeedbackPresenter2 {
    private String tag = FeedbackPresenter2.class.getSimpleName();
    /**
     * Null-checked in every callback here, including the authority path, so the presenter can
     * outlive its view.
     */
    private FeedbackUploadView view;
    private DealerModelImpl repository;
    private Context context;

    public FeedbackPresenter2(FeedbackUploadView view) {
        this.view = view;
        this.repository = new DealerModelImpl();
    }

    //反馈图片上传
    public void uploadFeedbackImg(File file) {
        if (view != null)
            view.showProgress();
        // Success hands the view the response data cast to String; a non-String payload throws
        // ClassCastException before hideProgress runs.
        repository.uploadFeedbackImg(file, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.uploadImgSuccess((String) bean.getData());
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null) {
                    view.uploadImgFailed(error);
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

    //反馈上传
    public void uploadFeedBack(int type, String content, String concat, String venderId, String areaCode, String vehicleIdentity, String images) {
        if (view != null)
            view.showProgress();
        // All seven form values go to userFeedback unchanged and in the same order; no field is
        // checked here.
        repository.userFeedback(type, content, concat, venderId, areaCode, vehicleIdentity, images,new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    view.uploadFeedBackSuccess();
                    view.hideProgress();
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null) {
                    view.uploadFeedBackFailed(error);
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

    //通过车内编号或车牌号查询车辆信息
    public void getVehicleIdentityOrVehicleNo(String vehicleNo, final int vehicleType) {
        // vehicleType is final so the anonymous callback can capture it and pass it back with the
        // result.
        if (view != null)
            view.showProgress();
        repository.queryVehicleNoOrDeviceNo(vehicleNo, vehicleType, new ObjectCallback<BaseObjectBean>() {
            @Override
            public void onSuccessful(BaseObjectBean bean) {
                super.onSuccessful(bean);
                if (view != null) {
                    // On this path progress is hidden before the result is reported; the failure
                    // path below reports first.
                    view.hideProgress();
                    // A successful response with null data still counts as a failure for the view.
                    // The message is the vehicle_no_incorrect string read from the application's
                    // resources, not a server message.
                    if (bean.getData() != null) {
                        view.getVehicleIdentityOrVehicleNoSuccess((String) bean.getData(), vehicleType);
                    } else {
                        view.getVehicleIdentityOrVehicleNoFailed(MyApplication.getApp().getResources().getString(R.string.vehicle_no_incorrect));
                    }
                }
            }

            @Override
            public void onFailed(String error) {
                super.onFailed(error);
                if (view != null) {
                    view.getVehicleIdentityOrVehicleNoFailed(error);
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
