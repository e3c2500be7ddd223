package com.obralin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.obralin.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app the way its host does, for build/start-app.sh (not part of the test run): Robolectric creates
 * MyApplication and the launcher Activity from the manifest, the 2 s splash passes, and the screen it reaches is
 * printed with its visible texts. The app talks to the stand-in server and broker that start-app.sh started.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() {
        System.setProperty("obralin.server", System.getProperty("obralin.server", "http://127.0.0.1:8080/"));
        System.setProperty("obralin.mqtt", System.getProperty("obralin.mqtt", "tcp://127.0.0.1:1883"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Screen: " + splash.getClass().getSimpleName() + " " + AppTestCase.screenText(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = new AppTestCase() { }.open(next);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " " + AppTestCase.screenText(screen));
    }
}
