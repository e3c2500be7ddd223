/*
 * Checks where the launcher lands: the login screen with no stored token, and the map screen with
 * one. With a token, the user is restored from storage. A broken cached user still reaches the
 * map, and a token the server answers with 4000 is cleared and sends the app back to login.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obralin.AppTestCase;
import com.obralin.application.MyApplication;
import com.obralin.util.SpUtils;

import org.junit.Test;

/** Job 1: the launcher opens the login screen without a token, the map screen with one. */
public class StartTest extends AppTestCase {

    private static final String PHONE = "13909000002";

    @Test
    public void cleanStartReachesLogin() {
        assertEquals(LoginActivity.class, startApp().getClass());
    }

    @Test
    public void startWithStoredTokenReachesMapWithNearbyParkingAndRestoresUser() {
        // Logging in first stores the token; finishing and clearing the in-memory user makes
        // startApp restore the user from storage.
        Activity afterLogin = startLoggedIn(PHONE);
        afterLogin.finish();
        MyApplication.getApp().setUser(null);
        Activity main = startApp();
        assertEquals(MainActivity.class, main.getClass());
        assertEquals(PHONE, MyApplication.getApp().getCurrentUser().getData().getUserBase().getLoginName());
        waitUntil("nearby parking markers", () -> !((MainActivity) main).baiduMap.getOverlays().isEmpty());
    }

    @Test
    public void brokenCachedUserStillStarts() {
        startLoggedIn(PHONE).finish();
        MyApplication.getApp().setUser(null);
        // The cached user is cut off mid-JSON, so it cannot be parsed; the app still reaches the
        // map with no current user.
        SpUtils.putString(app, "userData", "{\"data\":{\"userBase\":");
        assertEquals(MainActivity.class, startApp().getClass());
        assertNull(MyApplication.getApp().getCurrentUser());
    }

    @Test
    public void expiredTokenReturnsToLogin() {
        SpUtils.putString(app, "token", "expired");
        assertEquals(MainActivity.class, startApp().getClass());
        // The server answers this token with 4000, which clears it; the login screen then starts
        // with FLAG_ACTIVITY_CLEAR_TASK.
        waitUntil("the 4000 answer", () -> SpUtils.getString(app, "token", "").isEmpty());
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
