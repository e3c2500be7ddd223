package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.telephony.TelephonyManager;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obralin.AppTestCase;
import com.obralin.R;
import com.obralin.mqtt.MqttClientService;
import com.obralin.ui.dialog.GuideDialog;
import com.obralin.util.fastble.BleManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/**
 * Base of the ride tests (jobs 13–16): the stand-in server is restarted with its new users already
 * verified (so a fresh login lands on the map screen), the MQTT client gets a device id of its own,
 * and the stand-in camera can be shown a QR code.
 */
public abstract class RideTestCase extends AppTestCase {

    private MqttClientService mqtt;
    private MqttClientService offeredMqtt;

    @Before
    public void verifiedRiders() throws Exception {
        restartServer(data -> { });
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setDeviceId("j11-" + System.nanoTime());
    }

    /** As the base's, with new users verified. */
    @Override
    protected void restartServer(Consumer<JsonObject> edit) throws Exception {
        super.restartServer(data -> {
            data.getAsJsonObject("newUser").addProperty("verified", true);
            edit.accept(data);
        });
    }

    /** Puts a QR code holding the text in front of the stand-in camera. */
    protected static void showQrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("scooter-qr", ".png");
        ImageIO.write(image, "png", file);
        System.setProperty("obralin.scanImage", file.getPath());
    }

    @After
    public void releaseMqttAndCamera() {
        if (mqtt != null) {
            mqtt.onUnbind(new Intent(app, MqttClientService.class));
        }
        System.clearProperty("obralin.scanImage");
        BleManager.getInstance().destroy();
    }

    /**
     * Gives a bind of MqttClientService a new service, not started yet: the scooter screen may bind
     * while it opens, as opening it moves the looper's clock on by its frames.
     */
    protected void offerMqtt() {
        offeredMqtt = Robolectric.buildService(MqttClientService.class, new Intent(app, MqttClientService.class)).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttClientService.class),
                offeredMqtt.new LocalBinder());
    }

    /**
     * Plays the system's part when a screen binds MqttClientService: the screen's bind (100 ms after
     * onResume) gets the service (the one offered, else a new one), and the service then starts its
     * MQTT client, which connects to the broker; the previous screen's binding is undone first, as
     * the system does once it unbinds.
     */
    protected void connectMqtt() {
        Intent intent = new Intent(app, MqttClientService.class);
        if (mqtt != null) {
            mqtt.onUnbind(intent);
        }
        if (offeredMqtt == null) {
            offerMqtt();
        }
        mqtt = offeredMqtt;
        offeredMqtt = null;
        idleFor(Duration.ofMillis(150));
        mqtt.onBind(intent);
    }

    /**
     * The screen's bind gets the service, but its MQTT client is never started: no MQTT message
     * comes. The previous screen's binding is undone first.
     */
    protected void bindMqttWithoutBroker() {
        if (mqtt != null) {
            mqtt.onUnbind(new Intent(app, MqttClientService.class));
            mqtt = null;
        }
        MqttClientService idle = Robolectric.buildService(MqttClientService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttClientService.class),
                idle.new LocalBinder());
        idleFor(Duration.ofMillis(150));
    }

    /** Runs the clock on, half a second at a time, until the condition holds (15 s of wall clock at most). */
    protected void runClockUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
    }

    /** Logs in as a new verified rider and returns the map screen. */
    protected MainActivity mapScreen(String phone) {
        return (MainActivity) startLoggedIn(phone);
    }

    /** From the map screen, scans the scooter's QR code and opens the scooter screen the map starts. */
    protected VehicleInformationActivity scooterScreen(String phone, String vehicleIdentity) throws Exception {
        MainActivity main = mapScreen(phone);
        showQrCode("https://x/?id=" + vehicleIdentity);
        click(main, R.id.map_code_scan_tv);
        Intent scanIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity scan = next(main);
        waitUntil("the scanned scooter", scan::isFinishing);
        System.clearProperty("obralin.scanImage");
        shadowOf(main).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        offerMqtt();
        return (VehicleInformationActivity) next(main);
    }

    /** Rents the scooter from its screen (over MQTT type 10), closes the first-ride guide and opens the ride screen. */
    protected RidingActivity ridingScreen(String phone, String vehicleIdentity) throws Exception {
        return ridingScreen(phone, vehicleIdentity, true);
    }

    /** As above; without mqtt the ride screen's MQTT client never connects. */
    protected RidingActivity ridingScreen(String phone, String vehicleIdentity, boolean mqtt) throws Exception {
        VehicleInformationActivity vehicle = scooterScreen(phone, vehicleIdentity);
        connectMqtt();
        // connected while the screen still listens: a later "connected" would reach it after the service let go of its client
        waitUntil("the scooter screen's MQTT", () -> ReflectionHelpers.<Boolean>getField(vehicle, "mqttConnected"));
        waitUntil("the scooter's details", () -> text(vehicle, R.id.tv_vehicle_number).length() > 0);
        click(vehicle, R.id.map_code_scan_tv);
        clickInDialog(R.id.ios_dialog_confirm_tv);
        waitUntil("the guide", () -> guide(vehicle) != null);
        closeGuide(guide(vehicle));
        RidingActivity riding = (RidingActivity) next(vehicle);
        if (mqtt) {
            connectMqtt();
        } else {
            bindMqttWithoutBroker();
        }
        waitUntil("the ride's details", () -> text(riding, R.id.vehicle_number_tv).length() > 0);
        return riding;
    }

    protected static GuideDialog guide(VehicleInformationActivity vehicle) {
        return (GuideDialog) vehicle.getSupportFragmentManager().findFragmentByTag("vehicleInfo");
    }

    /** Pages to the guide's last page, where its close button shows, and taps it. */
    protected static void closeGuide(GuideDialog guide) {
        ((ViewPager) guide.getView().findViewById(R.id.guide_viewpager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        View close = guide.getView().findViewById(R.id.guide_close_img);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
