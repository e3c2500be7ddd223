/*
 * Stand-in for the zxing Android module's CaptureActivity (the camera scanning screen) that
 * CaptureAct extends. The camera is a device that is not here: its picture is the image file named
 * by the system property "obralin.scanImage" (no property, or no code in the picture, means nothing
 * is seen). Each time the screen resumes, the picture is decoded (QRCodeView.decodeScanImage) on the main looper
 * and the text handed to decodeResult. The screen shows only an empty preview area;
 * startEnterNumAct is the hook for the manual-entry screen, which subclasses start.
 */
package com.google.zxing.client.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import cn.bingoogolapple.qrcode.core.QRCodeView;

public class CaptureActivity extends AppCompatActivity {
    private final Handler scanHandler = new Handler(Looper.getMainLooper());
    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            String text = QRCodeView.decodeScanImage();
            if (text != null) {
                decodeResult(text);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanHandler.removeCallbacks(scanTask);
        scanHandler.post(scanTask);
    }

    @Override
    protected void onPause() {
        scanHandler.removeCallbacks(scanTask);
        super.onPause();
    }

    /** Called with the text of each code the camera decodes. */
    public void decodeResult(String ticket) {
    }

    /** Opens the manual-entry screen; subclasses say which. */
    public void startEnterNumAct() {
    }
}
