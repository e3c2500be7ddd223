/*
 * Lets the user type a vehicle code and resolves it in two requests through the presenter. The
 * finished code goes to getVehicleIdentity, and the identity that comes back in
 * getVehicleIdentitySuccess is kept in a field and passed to queryVehicleDetail. The detail result
 * then either posts the identity on the default EventBus as an AppUpdateEvent and closes the
 * screen, or shows an error dialog or toast. The screen also switches the rear torch on and off,
 * using camera2 on API 23 and up and the legacy Camera below that. The keyboard is shown at setup
 * and hidden when the code is complete or the user goes back.
 */
package com.obralin.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obralin.R;
import com.obralin.base.BaseActivity;
import com.obralin.bean.VehicleDetailBean;
import com.obralin.callback.ConfirmListener;
import com.obralin.event.AppUpdateEvent;
import com.obralin.presenter.VehiclePresenter;
import com.obralin.ui.view.VehicleIdentityView;
import com.obralin.util.ToastUtils;
import com.obralin.widget.VerCodeEditText;
import com.obralin.widget.VerificationCodeInput;

import org.greenrobot.eventbus.EventBus;

public class CodeInputActivity extends BaseActivity implements VehicleIdentityView{

    @BindView(R.id.backImg)
    ImageView mBack;
    @BindView(R.id.mFlashlightRb)
    RadioButton mFlashlight;
    @BindView(R.id.mScanRb)
    RadioButton mScanRb;
    @BindView(R.id.codeEt)
    VerCodeEditText codeEt;
    private Camera camera;
    private String vehicleCode;
    private VehiclePresenter vehiclePresenter;



    @Override
    protected void readBundle(@Nullable Bundle parms) {
        // The layout must be set before ButterKnife.bind, because binding looks up codeEt and the
        // buttons in the window; showKeyboard comes after binding since it does nothing while
        // codeEt is still null.
        setContentView(R.layout.activity_code_input);
        ButterKnife.bind(this);
        setTransparentStatusBar();
        showKeyboard();
        // The presenter reports results back through the VehicleIdentityView callbacks that this
        // activity implements below.
        vehiclePresenter = new VehiclePresenter(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        codeEt.setOnVerificationCodeChangedListener(new VerificationCodeInput.VerificationCodeChangedListener() {
            @Override
            public void onVerCodeChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onInputCompleted(CharSequence s) {
                // Fires once the input box is full; the keyboard is hidden first so it is not left
                // over the loading dialog or the result.
                hideKeyboard(codeEt);
                vehicleCode = s.toString().trim();
                Log.e("TAG",vehicleCode);
                // First of the two requests; on success the result arrives in
                // getVehicleIdentitySuccess.
                vehiclePresenter.getVehicleIdentity(vehicleCode);
            }
        });
    }

    @OnClick({R.id.backImg, R.id.mFlashlightRb, R.id.mScanRb})
    public void handleClicks(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                hideKeyboard(codeEt);
                finish();
                break;

            //手电筒
            case R.id.mFlashlightRb:
                // The button's selected flag, not its checked state, records whether the torch is
                // on, so each click flips that flag and the torch together.
                if (mFlashlight.isSelected()) {
                    mFlashlight.setSelected(false);
                    changeFlashlight(false);
                } else {
                    mFlashlight.setSelected(true);
                    changeFlashlight(true);
                }
                break;

            case R.id.mScanRb:
                Intent intent = new Intent(CodeInputActivity.this,ScanActivity.class);
                startActivity(intent);
                // Finishing here replaces this screen with the scanner instead of leaving it
                // underneath.
                finish();
                break;

        }
    }

    /**
     * 手电筒开关
     */
    public void changeFlashlight(boolean open) {
        // setTorchMode needs no open camera, so this path walks every camera id and lights each
        // back-facing camera that has a flash.
        if (Build.VERSION.SDK_INT >= 23) { //android6.0以上
            try {
                CameraManager manager = (CameraManager) getSystemService
                        (Context.CAMERA_SERVICE);
                String[] ids = manager.getCameraIdList();
                for (String id : ids) {
                    //获得相机特性
                    CameraCharacteristics characteristics = manager
                            .getCameraCharacteristics(id);
                    Boolean available = characteristics
                            .get(CameraCharacteristics.FLASH_INFO_AVAILABLE);

                    //获得摄像头的方向
                    Integer orientation = characteristics
                            .get(CameraCharacteristics.LENS_FACING);
                    // Both characteristics are boxed and can be null, so each is null-checked
                    // before it is unboxed.
                    if (available != null && available) { //该相机设备有闪光灯
                        if (orientation != null && orientation == CameraCharacteristics
                                .LENS_FACING_BACK) { //设置后置摄像的闪光灯
                            manager.setTorchMode(id, open);
                        }
                    }
                }
            } catch (CameraAccessException e) {
                e.printStackTrace();
                // Puts the selected flag back to its state before the click when camera access
                // fails.
                mFlashlight.setSelected(!open);
            }
        } else if (Build.VERSION.SDK_INT < 23) {
            // The legacy camera is opened lazily on first use and kept in the field, so later
            // toggles reuse it until onDestroy releases it.
            if (camera == null) {
                camera = Camera.open();
            }
            // Parameters are read, changed and written back as a whole; setting the flash mode
            // alone has no effect until setParameters is called.
            Camera.Parameters parameters = camera.getParameters();
            if (open) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
            } else {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
        }
    }

    /**
     * 显示键盘
     */
    public void showKeyboard() {
        // Null until ButterKnife.bind has run.
        if (codeEt != null) {
            //设置可获得焦点
            codeEt.setFocusable(true);
            codeEt.setFocusableInTouchMode(true);
            //请求获得焦点
            codeEt.requestFocus();
            //调用系统输入法
            getWindow().setSoftInputMode(WindowManager.LayoutParams
                    .SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideKeyboard(View view) {
        if (view != null) {
            //隐藏键盘
            InputMethodManager imm = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // A flags value of 0 hides the keyboard unconditionally.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Turns the torch off on exit if the button shows it on; this runs before release because
        // the legacy path still uses the camera.
        if (mFlashlight != null && mFlashlight.isSelected()) {
            mFlashlight.setSelected(false);
            changeFlashlight(false);
        }
        if (camera != null) {
            camera.release();
        }
    }

    @Override
    public void showFailedError(String error) {
        ToastUtils.show(this,error);
    }

    /**
     * Holds the identity between the two requests so both detail callbacks can post it.
     */
    private String vehicleIdentity;
    @Override
    public void getVehicleIdentitySuccess(String vehicleIdentity) {
        this.vehicleIdentity = vehicleIdentity;
        vehiclePresenter.queryVehicleDetail(vehicleIdentity);
    }

    @Override
    public void queryVehicleDetailSuccess(VehicleDetailBean vehicleDetailBean) {
        // Availability 1 posts the identity and closes, 0 shows an error dialog, and a null bean
        // or any other value, such as 2, shows the incorrect-number toast.
        if (vehicleDetailBean != null && vehicleDetailBean.getAvailable() == 1) {
            AppUpdateEvent appUpdateEvent = new AppUpdateEvent();
            // The identity is carried in the event's url field.
            appUpdateEvent.url = vehicleIdentity;
            EventBus.getDefault().post(appUpdateEvent);
            finish();
        }else if (vehicleDetailBean != null && vehicleDetailBean.getAvailable() == 0){
            // The confirm listener is empty, so the screen stays open and the user can enter
            // another code.
            showSingleButtonDialog(CodeInputActivity.this, 0, 0, 0, new ConfirmListener() {
                @Override
                public void onConfirm() {
                }
            }, getResources().getString(R.string.errcode_3603));
        }else {
            ToastUtils.show(this,getResources().getString(R.string.vehicle_no_incorrect));
        }
    }

    @Override
    public void queryVehicleDetailFailed(String error) {
        // A failed detail query still posts the saved identity and closes, the same as
        // availability 1.
        AppUpdateEvent appUpdateEvent = new AppUpdateEvent();
        appUpdateEvent.url = vehicleIdentity;
        EventBus.getDefault().post(appUpdateEvent);
        finish();
    }

    @Override
    public void lossAuthority() {

    }

    @Override
    public void showProgress() {
        showLoadingDialog();
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }
}
