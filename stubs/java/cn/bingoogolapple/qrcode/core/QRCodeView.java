/*
 * Stand-in for BGAQRCode's QRCodeView (the camera scanner view). The camera is a device that is
 * not here: its picture is the image file named by the system property "obralin.scanImage" (no
 * property, or no code found in the picture, means nothing is seen). startCamera "opens" it;
 * startSpot / startSpotAndShowRect decode the picture with zxing core on the main looper and hand
 * the text to Delegate.onScanQRCodeSuccess, once per start; startSpotDelay(ms) does the same after
 * the delay. stopCamera (and onDestroy) cancel a pending decode. openFlashlight/closeFlashlight
 * do nothing (there is no torch).
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public abstract class QRCodeView extends RelativeLayout {
    /** System property naming the image file the stand-in camera sees. */
    public static final String SCAN_IMAGE_PROPERTY = "obralin.scanImage";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private boolean cameraOpen;

    private final Runnable spotTask = new Runnable() {
        @Override
        public void run() {
            if (!cameraOpen) {
                return;
            }
            String text = decodeScanImage();
            if (text != null && delegate != null) {
                delegate.onScanQRCodeSuccess(text);
            }
        }
    };

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOpen = true;
    }

    public void stopCamera() {
        handler.removeCallbacks(spotTask);
        cameraOpen = false;
    }

    public void startSpot() {
        startSpotDelay(0);
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void startSpotDelay(int delay) {
        handler.removeCallbacks(spotTask);
        handler.postDelayed(spotTask, delay);
    }

    public void openFlashlight() {
    }

    public void closeFlashlight() {
    }

    public void onDestroy() {
        stopCamera();
    }

    /** Decodes the picture the camera sees: the image file the setting names (null when none or no code). */
    public static String decodeScanImage() {
        String path = System.getProperty(SCAN_IMAGE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            return new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))), hints).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
