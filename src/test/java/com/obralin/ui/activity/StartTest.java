package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obralin.AppTestCase;

import org.junit.Test;

/** Job 1: the launcher opens the login screen without a token, the map screen with one. */
public class StartTest extends AppTestCase {

    @Test
    public void cleanStartReachesLogin() {
        assertEquals(LoginActivity.class, startApp().getClass());
    }

    @Test
    public void startWithStoredTokenReachesMapWithNearbyParking() {
        Activity afterLogin = startLoggedIn("13800000001");
        afterLogin.finish();
        Activity main = startApp();
        assertEquals(MainActivity.class, main.getClass());
        waitUntil("nearby parking markers", () -> !((MainActivity) main).baiduMap.getOverlays().isEmpty());
    }
}
