/*
 * Stand-in for the Umeng share SDK's UMImage: a picture to share, given by its URL (not kept:
 * nothing is shared).
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }
}
