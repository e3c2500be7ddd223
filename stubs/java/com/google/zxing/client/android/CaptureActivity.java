/*
 * Stand-in for the zxing Android module's CaptureActivity (the camera scanning screen) that
 * CaptureAct extends. The camera is a device that is not here: its picture is the image file named
 * by the system property "obralin.scanImage" (no property, or no code in the picture, means nothing
 * is seen). Each time the screen resumes, the picture is decoded with zxing core on the main looper
 * and the text handed to decodeResult. The screen shows only an empty preview area;
 * startEnterNumAct is the hook for the manual-entry screen, which subclasses start.
 */
package com.google.zxing.client.android;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;

public class CaptureActivity extends AppCompatActivity {
    /** System property naming the image file the stand-in camera sees. */
    public static final String SCAN_IMAGE_PROPERTY = "obralin.scanImage";

    private final Handler scanHandler = new Handler(Looper.getMainLooper());
    private final Runnable scanTask = new Runnable() {
        @Override
        public void run() {
            String text = decodeScanImage();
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

    private static String decodeScanImage() {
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
}
