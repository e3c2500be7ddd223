package com.obralin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obralin.application.MyApplication;
import com.obralin.mqtt.MqttClientService;
import com.obralin.server.OperatorServer;
import com.obralin.ui.activity.AuthNormalActivity;
import com.obralin.ui.activity.MainActivity;
import com.obralin.ui.activity.SplashActivity;
import com.obralin.util.SpUtils;

import android.support.v4.content.FileProvider;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Predicate;

/**
 * Base of the job tests: each test gets a fresh stand-in operator server (stubs/server) on a free local port,
 * the app pointed at it and at the local MQTT broker by their settings, a device location inside the service
 * region, and the runtime permissions granted; the app is then driven from its launcher, SplashActivity. What
 * the server logs (each request with its answer, each prepay order) is kept for {@link #serverLog()}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    /** Inside the stand-in's service region, near its parking points P0001–P0003. */
    protected static final double LAT = 22.5310, LNG = 113.9345;

    private static final String DATA = "../../stubs/server/data.json";

    protected OperatorServer server;
    protected Application app;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PrintStream stdout;

    @Before
    public void startServer() throws Exception {
        // ButterKnife's click guard is a static flag set back by a task posted after each bound click; a
        // test that ended right after a tap would leave every later bound click dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        stdout = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                log.write(b);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                stdout.write(b, off, len);
                log.write(b, off, len);
            }
        }, true));
        serve(new File(DATA).getCanonicalFile());
        System.setProperty("obralin.mqtt", "tcp://127.0.0.1:1883");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        setLocation(LAT, LNG);
    }

    /**
     * What the platform would not carry from one app start to the next: the screens' countdown timers (their
     * threads outlive the test), answers still on their way, EventBus subscribers of earlier tests' screens, a
     * test's paying Alipay stand-in, and FileProvider's cached roots of earlier tests' storage folders.
     */
    @After
    public void stopServer() throws Exception {
        System.setOut(stdout);
        for (Activity activity : ReflectionHelpers.<List<Activity>>getField(MyApplication.getApp(), "activities")) {
            for (Class<?> c = activity.getClass(); c != Activity.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.getType() == Timer.class) {
                        field.setAccessible(true);
                        Timer timer = (Timer) field.get(activity);
                        if (timer != null) {
                            timer.cancel();
                        }
                    }
                }
            }
        }
        server.stop();
        // Delivered here rather than into the next test's new application; what reaches screens the test
        // has already left is not the test's to judge.
        for (int i = 0; i < 6; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException late) {
                late.printStackTrace();
            }
            Thread.sleep(40);
        }
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        PayTask.answerPaidForTests = false;
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private void serve(File data) throws IOException {
        server = OperatorServer.start("127.0.0.1", 0, data, Files.createTempDirectory("uploads").toFile(),
                "tcp://127.0.0.1:1883");
        System.setProperty("obralin.server", "http://127.0.0.1:" + server.port() + "/");
        System.setProperty("obralin.pages", "http://127.0.0.1:" + server.port() + "/");
    }

    /** Restarts the stand-in server (a fresh state) on a copy of its data file as changed by edit. */
    protected void restartServer(Consumer<JsonObject> edit) throws Exception {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File(DATA).getCanonicalFile().toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        File changed = File.createTempFile("data", ".json");
        Files.write(changed.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        server.stop();
        serve(changed);
    }

    /** All the server has logged in this test so far. */
    protected String serverLog() {
        return new String(log.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The server's log line of the last request to the path (its query or body and its answer), "" if none. */
    protected String received(String path) {
        String log = serverLog();
        int at = log.lastIndexOf(" /" + path);
        return at < 0 ? "" : log.substring(at, log.indexOf('\n', at));
    }

    protected void setLocation(double lat, double lng) {
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(manager).setProviderEnabled(provider, true);
            Location location = new Location(provider);
            location.setLatitude(lat);
            location.setLongitude(lng);
            location.setTime(System.currentTimeMillis());
            shadowOf(manager).setLastKnownLocation(provider, location);
        }
    }

    /** Lets bindService reach the real MqttClientService, as the system would. */
    protected void bindMqttService() {
        Intent intent = new Intent(app, MqttClientService.class);
        IBinder binder = Robolectric.buildService(MqttClientService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttClientService.class), binder);
    }

    /** Runs the main looper, and lets background work post back, until the condition holds (15 s at most). */
    protected void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Starts the launcher and returns the screen it opens once the 2 s splash has passed. */
    protected Activity startApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(Duration.ofMillis(2100));
        return next(splash);
    }

    /** Opens (created, started, resumed) the screen the app last asked to start. */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        return open(intent);
    }

    @SuppressWarnings("unchecked")
    protected Activity open(Intent intent) {
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Logs in through the login screen with the SMS code the server sent; returns the screen login opens. */
    protected Activity login(Activity loginScreen, String phone) {
        type(loginScreen, R.id.phone_number_et, phone);
        click(loginScreen, R.id.login_get_code_btn);
        waitUntil("the SMS code", () -> server.sentCode(phone) != null);
        type(loginScreen, R.id.et_login_verify_code, server.sentCode(phone));
        click(loginScreen, R.id.tv_login);
        waitUntil("the login answer", () -> SpUtils.getString(app, "token", "").length() > 0);
        return next(loginScreen);
    }

    /** A fresh start logged in as the phone (a real login against the server). */
    protected Activity startLoggedIn(String phone) {
        return login(startApp(), phone);
    }

    /** Logs in; a new rider lands on the verification screen and goes back from there to the map. */
    protected MainActivity startOnMap(String phone) {
        Activity auth = startLoggedIn(phone);
        assertEquals(AuthNormalActivity.class, auth.getClass());
        click(auth, R.id.title_back_iv);
        return (MainActivity) next(auth);
    }

    /**
     * Waits until the app asks for a screen the test looks for, passing over other requests (permission
     * requests, screens of earlier tests that still hear the app's events); its intent.
     */
    protected Intent waitForStart(Activity from, String what, Predicate<Intent> match) {
        Intent[] found = {null};
        waitUntil(what, () -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                found[0] = match.test(i) ? i : null;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** As waitForStart, for the screen's class. */
    protected Intent waitForScreen(Activity from, Class<? extends Activity> screen) {
        return waitForStart(from, screen.getSimpleName(),
                i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A click after half a second of wall clock: screens guarded by ClickUtils.isFastClick drop a tap within
     * 500 ms of the last one.
     */
    protected void slowClick(Activity activity, int id) throws InterruptedException {
        Thread.sleep(510);
        click(activity, id);
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every visible text on the screen, in layout order. */
    protected static String screenText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** The dialog last shown. */
    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The texts of the dialog last shown, while it shows ("" otherwise). */
    protected static String dialogText() {
        Dialog d = dialog();
        if (d == null || !d.isShowing()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        collectTexts(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** Taps a view of the dialog last shown. */
    protected void clickInDialog(int id) {
        View view = dialog().findViewById(id);
        assertNotNull(view);
        assertTrue(view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Appends the visible texts under the view, each in brackets. */
    protected static void collectTexts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
