/*
 * Lets the user type a vehicle code by hand while toggling the rear flashlight. onCreate wires the
 * code input and click listeners, and on API 23+ looks for a back-facing camera with a flash
 * through CameraManager. Older devices fall back to the legacy Camera API in setCameraFlashlight.
 * onClick flips the shared isTouch flag and drives whichever torch path applies, and finish
 * releases the legacy camera and switches the torch off.
 */
package com.google.zxing.client.android;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.obralin.widget.PasswordInputEdt;


/**
 * 手动输入界面
 */
public class ManuallyEnterActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Hands its completed entry to decodeVehicleNum and is emptied on every resume.
     */
    PasswordInputEdt passwordInputEdtmodule;
    //闪光灯
    TextView tvFlight;
    TextView tvScan;
    ImageButton imageButton;
    /* 判断闪光灯是否开启了 */
    boolean isTouch;
    /**
     * Opened lazily on the first torch toggle below API 23, then reused by later toggles and
     * released in finish.
     */
    Camera camera;
    private CameraManager mCameraManager;// 摄像头管理器
    /**
     * Stays null when no back-facing camera reports a flash, so a torch click on API 23+ shows a
     * toast instead.
     */
    String cameraId;// 每个相机设备的ID（唯一标识）

    /**
     * 人工录入，继续扫一扫
     *
     * @param code 录入的密码
     */
    public void decodeVehicleNum(String code) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manually_enter);
        passwordInputEdtmodule = (PasswordInputEdt) findViewById(R.id.vehicle_input_code);
        passwordInputEdtmodule.setFocus(true);
        tvFlight = (TextView) findViewById(R.id.tv_flashlight);
        tvScan = (TextView) findViewById(R.id.manually_scan);
        imageButton = (ImageButton) findViewById(R.id.manually_imageview_back);

        tvFlight.setOnClickListener(ManuallyEnterActivity.this);
        tvScan.setOnClickListener(ManuallyEnterActivity.this);
        imageButton.setOnClickListener(this);

        // Only a finished entry is acted on; deletions are ignored.
        passwordInputEdtmodule.setOnInputOverListener(new PasswordInputEdt.InputOverListener() {
            @Override
            public void onTextDelete(String retTxt) {
            }

            @Override
            public void onInputOver(String psw) {
                decodeVehicleNum(psw);
            }
        });
        // Torch control through CameraManager needs API 23, so below it mCameraManager stays null
        // and the legacy Camera path is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            initCameraManager();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initCameraManager() {
        mCameraManager = (CameraManager) getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] cameraIdList = mCameraManager.getCameraIdList();// 获取相机设备列表
            for (String id : cameraIdList) {
                CameraCharacteristics cameraCharacteristics = mCameraManager.getCameraCharacteristics(id);// 获取某相机设备的特性
                Boolean flashAvailable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);//查看该摄像头是否有闪光灯
                Integer lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);// 获取摄像头方向
                // Takes the first id that is both back-facing and flash-capable; null
                // characteristics count as no match, so unboxing cannot throw.
                if (flashAvailable != null && flashAvailable && lensFacing != null && lensFacing
                        == CameraCharacteristics.LENS_FACING_BACK) {// 后置闪光灯
                    cameraId = id;
                    return;
                }
            }
        } catch (CameraAccessException e) {
            // On failure cameraId stays null and the torch button falls back to the toast.
            e.printStackTrace();
        }
    }

    /**
     * 旧版本中使用的方法，通过 Camera 打开或关闭闪光灯
     *
     * @param isTrue true 打开闪光灯，false 关闭闪光灯
     */
    public void setCameraFlashlight(boolean isTrue) {
        // Keeping the instance in the field means repeated toggles reuse one open camera instead
        // of opening it again.
        if (camera == null) {
            camera = Camera.open();
        }
        Camera.Parameters parameters = camera.getParameters();
        if (isTrue) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
        } else {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_flashlight) {
            Log.e("===========", "======摄像头ID=====" + cameraId);
            // Flipped first so isTouch holds the requested state; for example, a first tap sets it
            // to true and turns the torch on.
            isTouch = !isTouch;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (cameraId != null) {
                    try {
                        mCameraManager.setTorchMode(cameraId, isTouch);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(this, "Can't Open The Flash Light", Toast.LENGTH_SHORT).show();
                }
            } else {
                setCameraFlashlight(isTouch);
            }
        } else {
            // Clicks on the scan text or the back button both land here and close the screen.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any code left from an earlier visit so the user starts fresh.
        passwordInputEdtmodule.clear();
    }

    @Override
    public void finish() {
        super.finish();
        if (camera != null) {
            camera.release();
        }
        if (mCameraManager != null) {
            // Sends the off request only when this screen had turned the torch on, then resets the
            // flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isTouch && cameraId != null) {
                try {
                    mCameraManager.setTorchMode(cameraId, false);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
                isTouch = false;
            }
            mCameraManager = null;
        }
    }
}
