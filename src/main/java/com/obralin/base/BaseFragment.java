/*
 * Gives fragments a shared base: abstract initView/initData hooks, guarded EventBus registration,
 * single-button dialog helpers that build a new dialog on each call, and lossAuthority, which
 * exits the application's activities and then opens the login screen.
 */
package com.obralin.base;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import com.obralin.application.MyApplication;
import com.obralin.callback.ConfirmListener;
import com.obralin.ui.activity.LoginActivity;
import com.obralin.ui.dialog.SingleButtonDialog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment {


    /**
     * Binding holder for subclasses; nothing here assigns or releases it.
     */
    protected Unbinder unbinder;


    /**
     * 初始化方法
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();


    /**
     * 丢失登录权限
     */
    protected void lossAuthority() {
        // Exit runs before the login screen starts; the fragment must still be attached, because
        // getContext and startActivity both need a host.
        MyApplication.getApp().exit();
        Intent intent = new Intent(getContext(), LoginActivity.class);
        startActivity(intent);
    }

    protected void registerEventBus(Object subscriber) {
        // Skips registration when the subscriber is already registered, since EventBus throws on a
        // duplicate register.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    protected void unregisterEventBus(Object subscriber) {
        // Calling this for a subscriber that is not registered does nothing.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }


    /**
     * 一个按钮的界面
     *
     * @param context         界面
     * @param singleText      文字的资源id
     * @param content         按钮的文字
     * @param confirmListener 界面监听
     */
    public void showSingleButtonDialog(Context context, int singleText, int content, ConfirmListener confirmListener) {
        // Each call builds a new dialog, so isShowing is checked on that fresh instance.
        SingleButtonDialog dialog = new SingleButtonDialog(context)
                .setMsg(singleText)
                .setConfirmText(content)
                .setOnConfirmedListener(confirmListener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void showSingleButtonDialog(Context context, String singleText, int content, ConfirmListener confirmListener) {
        // Same as the int overload, but the message is given as a string.
        SingleButtonDialog dialog = new SingleButtonDialog(context)
                .setMsg(singleText)
                .setConfirmText(content)
                .setOnConfirmedListener(confirmListener);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
