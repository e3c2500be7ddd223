/*
 * Base callback for list results. Every hook does nothing by default except onUserDisable, which
 * calls the application's startLoginAct only when the code is "405".
 */
package com.obralin.callback;

import com.obralin.application.MyApplication;

import java.util.List;

public abstract class ListCallback<T> {
    public void onSuccessful(List<T> list, String... result) {
    }

    public void onFailed(String error) {
    }

    public void onAuthority() {
    }

    public void onUserDisable(String errorCode) {
        if ("405".equals(errorCode)) { //用户被禁用
            MyApplication.getApp().startLoginAct();
        }
    }
}
