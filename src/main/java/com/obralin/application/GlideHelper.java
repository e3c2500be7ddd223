package com.obralin.application;

import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Entry point for Glide requests, as LockOrUnlockDialog uses it.
 */
public final class GlideHelper {

    private GlideHelper() {
    }

    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
