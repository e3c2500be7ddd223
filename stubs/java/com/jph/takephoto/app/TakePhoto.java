/*
 * Stand-in for TakePhoto's TakePhoto interface: takes a picture with the system camera app and
 * reports a camera that cannot be started to a TakeResultListener. The host activity passes its
 * state on to it.
 */
package com.jph.takephoto.app;

import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.TResult;

public interface TakePhoto {
    /** Starts the camera app, which writes its picture to outPutUri (a file: Uri). */
    void onPickFromCapture(Uri outPutUri);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
