/*
 * Loads the Lato light and bold fonts from the assets "fonts" folder and applies one of them to
 * any number of TextViews, skipping null entries. Each getter call creates a new Typeface from the
 * asset, so one set call loads the font once for all the views passed to it.
 */
package com.obralin.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.obralin.application.MyApplication;

public class TypefaceUtils {

    public static Typeface getLightTypeface(Context context){
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/Lato_Light.ttf");
    }

    public static Typeface getBoldTypeface(Context context){
        return Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/Lato_Bold.ttf");
    }

    public static void setLightTypeface(TextView... views){
        if(views != null && views.length != 0){
            // The first view's context supplies the assets, so views[0] must be non-null;
            // setBoldTypeface uses the application instead.
            Typeface lightTypeface = getLightTypeface(views[0].getContext());
            for(TextView textView : views){
                if(textView != null) {
                    textView.setTypeface(lightTypeface);
                }
            }
        }
    }

    public static void setBoldTypeface(TextView... views){
        if(views != null && views.length != 0){
            Typeface boldTypeface = getBoldTypeface(MyApplication.getApp());
            for(TextView textView : views){
                if(textView != null) {
                    textView.setTypeface(boldTypeface);
                }
            }
        }
    }
}
