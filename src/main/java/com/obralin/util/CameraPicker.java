package com.obralin.util;

import android.net.Uri;
import android.os.Environment;

import com.jph.takephoto.app.TakePhoto;

import java.io.File;

/**
 * Starts a TakePhoto camera capture into a new file.
 */
public class CameraPicker {

    /**
     * The photo goes to temp/&lt;time&gt;.jpg on external storage; TakePhoto reports it to its
     * TakeResultListener.
     */
    public static void pickFromCapture(TakePhoto takePhoto) {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        takePhoto.onPickFromCapture(Uri.fromFile(file));
    }
}
