/*
 * Scans a code with the camera, takes the text after the first '=' as a vehicle code, and asks
 * VehicleDetailPresenter to look it up. On success it returns the code to the caller under
 * "codedContent" with RESULT_OK and finishes. readBundle inflates the layout, binds the views,
 * asks for the camera permission and registers for EventBus; initData then creates the presenter.
 * A code can also arrive as an AppUpdateEvent, which goes through the same lookup but skips one
 * loading dialog via skipProgress. The camera runs from onStart to onStop and is started again
 * when the permission is granted.
 */
package com.obralin.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.obralin.R;
import com.obralin.base.BaseActivity;
import com.obralin.bean.VehicleDetailBean;
import com.obralin.callback.ConfirmListener;
import com.obralin.event.AppUpdateEvent;
import com.obralin.presenter.VehicleDetailPresenter;
import com.obralin.ui.view.VehicleDetailView;
import com.obralin.util.StringUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate, VehicleDetailView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.capture_imageview_back)
    ImageButton mBack;
    @BindView(R.id.mFlashlightRb)
    RadioButton mFlashlight;
    @BindView(R.id.zbarView)
    ZBarView mZBarView;
    @BindView(R.id.mScanInput)
    RadioButton mScanInput;

    public static final int REQUEST_CAMERA_PERMISSION = 1001;
    public static final int REQUEST_CODE_SCAN = 1010;
    public static final int REQUEST_CODE_VIBRATE = 1011;
    public static final int REQUEST_CODE_PERMISSION_RETRY = 1012;
    public static final int REQUEST_CODE_FLASHLIGHT = 1013;
    public static final int REQUEST_CODE_INPUT = 1014;
    public static final int REQUEST_CODE_DETAIL = 1015;

    @Override
    protected void readBundle(Bundle bundle) {
        // Theme and layout must be set before ButterKnife.bind, and binding must come before
        // setDelegate, since mZBarView is null until bound.
        setTheme(R.style.BlackAppTheme);
        setContentView(R.layout.activity_scanx);
        ButterKnife.bind(this);
        setStatusBarColorTransparent(true);
        setTransparentStatusBar();
        mZBarView.setDelegate(this);
        // onStart may run before the user answers, so onPermissionsGranted repeats the camera
        // start once access is given.
        initPermission();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {

    }

    /**
     * Stays null until initData runs; the scan handler then skips the lookup, and the event
     * handler returns the raw url instead.
     */
    private VehicleDetailPresenter vehiclePresenter;

    @Override
    protected void initData() {
        vehiclePresenter = new VehicleDetailPresenter(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZBarView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZBarView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The scanner view is torn down before super.onDestroy, and the EventBus registration from
        // readBundle is dropped so no event reaches a destroyed activity.
        mZBarView.onDestroy();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(200);
        }
    }

    private boolean hasCameraPermission() {
        return EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA);
    }

    @AfterPermissionGranted(REQUEST_CAMERA_PERMISSION)
    public void initPermission() {
        if (hasCameraPermission()) {
            return;
        }
        EasyPermissions.requestPermissions(this, getResources().getString(R.string.permission_scan),
                REQUEST_CAMERA_PERMISSION, Manifest.permission.CAMERA);
    }

    @OnClick({R.id.capture_imageview_back, R.id.mFlashlightRb, R.id.mScanInput})
    public void handleClicks(View view) {
        switch (view.getId()) {
            case R.id.capture_imageview_back:
                finish();
                break;

            case R.id.mFlashlightRb:
                // The torch state lives in the button's selected flag, not its checked state, so
                // each click flips the flag and the torch together.
                if (mFlashlight.isSelected()) {
                    mFlashlight.setSelected(false);
                    mZBarView.closeFlashlight();
                } else {
                    mFlashlight.setSelected(true);
                    mZBarView.openFlashlight();
                }
                break;

            case R.id.mScanInput:
                startActivity(new Intent(ScanActivity.this, CodeInputActivity.class));
                break;
        }
    }

    /**
     * Last code sent to the presenter, from a scan or an event; the success callback returns this
     * field, so a newer code set before the reply arrives is the one returned.
     */
    private String scannedCode;

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // Recognition resumes after 1000 ms whether or not the lookup succeeds, so a code still in
        // view may be decoded and queried again.
        mZBarView.startSpotDelay(1000);
        if (!StringUtils.isEmpty(result)) {
            Log.e("TAG", "result: " + result);
            // the vehicle code is everything after the first '='
            scannedCode = result.substring(result.indexOf("=") + 1, result.length());
            if (vehiclePresenter != null) {
                vehiclePresenter.queryVehicleDetail(scannedCode);
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e("TAG", "打开相机出错");
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        mZBarView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZBarView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppUpdateEvent event) {
        if (event != null) {
            scannedCode = event.url;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (vehiclePresenter != null) {
                        // Set just before the query, so the presenter's next showProgress call
                        // skips the loading dialog.
                        skipProgress = true;
                        vehiclePresenter.queryVehicleDetail(scannedCode);
                    } else {
                        // Without a presenter the url is returned unchecked, with the same extra
                        // key and result code as a successful lookup.
                        Intent intent = getIntent();
                        intent.putExtra("codedContent", event.url);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            });
        }
    }

    @Override
    public void queryVehicleDetailSuccess(VehicleDetailBean bean) {
        // Only the code is sent back, not the looked-up bean; the caller reads it from the
        // "codedContent" extra.
        Intent intent = getIntent();
        intent.putExtra("codedContent", scannedCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void queryVehicleDetailFailed(String msg) {
        showSingleButtonDialog(this, 0, 0, 0, new ConfirmListener() {
            @Override
            public void onConfirm() {

            }
        }, msg);
    }

    // set when a manually entered code is queried, so that no loading dialog is shown once
    private boolean skipProgress = false;

    @Override
    public void showProgress() {
        // The flag is cleared after every call, so only the first showProgress after an event is
        // skipped and later queries show the dialog again.
        if (!skipProgress) {
            showLoadingDialog();
        }
        skipProgress = false;
    }

    @Override
    public void hideProgress() {
        dismissLoadingDialog();
    }

}
