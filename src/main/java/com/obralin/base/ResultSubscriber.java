/*
 * Base RxJava Observer for request results. onCompleted and onError do nothing. onNext reads the
 * code of a BaseObjectBean or BaseArrayBean result and opens the login screen for two of its
 * codes.
 */
package com.obralin.base;

import android.util.Log;

import com.obralin.application.MyApplication;

import rx.Observer;

/**
 * 请求结果公共处理类
 */
public class ResultSubscriber<T> implements Observer<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            Log.e("=======", "===执行父类方法===" + t.toString());
            // Default for results that are neither bean type, so such results never trigger the
            // login redirect; a null code from a bean is handled because equals is called on the
            // literal.
            String code = "8001";
            if (t instanceof BaseObjectBean) {
                code = ((BaseObjectBean) t).getCode();
            } else if (t instanceof BaseArrayBean) {
                code = ((BaseArrayBean) t).getCode();
            }
            //用户被禁用或在其他设备登录时跳转登录页
            if ("4005".equals(code) || "4000".equals(code)) {
                Log.e("===========", "======用户被禁用,或者被其他设备登录====");
                MyApplication.getApp().startLoginAct();
            }
        }
    }
}
