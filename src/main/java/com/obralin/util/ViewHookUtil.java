/*
 * Uses reflection on hidden View internals to swap a view's current click listener for a wrapper
 * that checks ClickUtils.isFastClick before passing the click on. It must run after the listener
 * is set, because setting a listener later replaces the wrapper.
 */
package com.obralin.util;

import android.view.View;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Wraps the click listener a view already has so that a second tap within 500 ms
 * (ClickUtils.isFastClick) is dropped.
 */
public class ViewHookUtil {

    public static void hookView(View view) {
        try {
            Method getListenerInfo = View.class.getDeclaredMethod("getListenerInfo");
            getListenerInfo.setAccessible(true);
            Object listenerInfo = getListenerInfo.invoke(view);
            Field clickField = Class.forName("android.view.View$ListenerInfo").getDeclaredField("mOnClickListener");
            clickField.setAccessible(true);
            View.OnClickListener listener = (View.OnClickListener) clickField.get(listenerInfo);
            // Skipping a listener that is already wrapped keeps repeated calls from nesting
            // wrappers.
            if (listener != null && !(listener instanceof HookedClickListener)) {
                clickField.set(listenerInfo, new HookedClickListener(listener));
            }
        } catch (Exception e) {
            // Any reflection failure, such as hidden members being unreachable, is only logged,
            // and the view keeps its original listener.
            ZapLog.logErrorWithTag("ViewHookUtil", e.toString());
        }
    }

    private static class HookedClickListener implements View.OnClickListener {
        private final View.OnClickListener origin;

        HookedClickListener(View.OnClickListener origin) {
            this.origin = origin;
        }

        @Override
        public void onClick(View v) {
            if (!ClickUtils.isFastClick()) {
                origin.onClick(v);
            }
        }
    }
}
