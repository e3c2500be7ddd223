package com.obralin.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.baidu.mapapi.SDKInitializer;
import com.obralin.bean.UserBean;
import com.obralin.ui.activity.LoginActivity;
import com.obralin.util.SpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: its single instance, the open activities and the signed-in user.
 */
public class MyApplication extends Application {

    private static MyApplication app;

    /**
     * State of the Bluetooth connection kept by BluetoothLeService: 0 disconnected, 1 connecting,
     * 2 connected.
     */
    public static int counter;

    private final List<Activity> activities = new ArrayList<>();
    private UserBean user;

    @Override
    public void onCreate() {
        // Set first: ErrorCodes and others read getApp() while their classes load.
        app = this;
        super.onCreate();
        SDKInitializer.initialize(this);
    }

    public static MyApplication getApp() {
        return app;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Finishes every open activity.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public UserBean getCurrentUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Ends the session (the user was disabled or signed in elsewhere): forgets the token and user,
     * closes every screen and opens the login screen in a new task.
     */
    public void startLoginAct() {
        SpUtils.removeKey(this, "token");
        user = null;
        exit();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
