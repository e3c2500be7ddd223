/*
 * Stand-in for TakePhoto's TakePhotoImpl: onPickFromCapture starts MediaStore.ACTION_IMAGE_CAPTURE
 * with EXTRA_OUTPUT set to the given Uri (a file: Uri goes to the camera as a content: Uri of the
 * app's FileProvider, authority "<package>.fileProvider", as the platform requires). A camera
 * that cannot be started calls takeFail. The output Uri survives onSaveInstanceState / onCreate.
 */
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;

public class TakePhotoImpl implements TakePhoto {
    /** Request code of the camera request. */
    public static final int RC_PICK_PICTURE_FROM_CAPTURE = 1003;
    private static final String KEY_OUT_PUT_URI = "takephoto.outPutUri";

    private final Activity activity;
    private final TakeResultListener listener;
    private Uri outPutUri;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onPickFromCapture(Uri outPutUri) {
        this.outPutUri = outPutUri;
        try {
            Uri cameraUri = "file".equals(outPutUri.getScheme())
                    ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider",
                    new File(outPutUri.getPath()))
                    : outPutUri;
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivityForResult(intent, RC_PICK_PICTURE_FROM_CAPTURE);
        } catch (IllegalArgumentException | ActivityNotFoundException e) {
            listener.takeFail(TResult.of(TImage.of()), "cannot start the camera: " + e.getMessage());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            outPutUri = savedInstanceState.getParcelable(KEY_OUT_PUT_URI);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable(KEY_OUT_PUT_URI, outPutUri);
    }
}
