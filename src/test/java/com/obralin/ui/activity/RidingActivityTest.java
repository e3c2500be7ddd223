/*
 * Drives the ride screen against the test server and a local MQTT broker, one rider phone per test
 * so that no two tests share an order. Each test opens the screen with ridingScreen, clicks views,
 * confirms the dialogs they raise, then waits with waitUntil for the screen to react before
 * asserting. The first test runs its steps in a fixed order, because the unlock button only
 * appears once the lock is confirmed and the return comes last. The MQTT test publishes three
 * messages and checks that only the one matching both topic and order changes the screen. The
 * polling test passes false as the third argument and moves the clock with runClockUntil.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import com.obralin.R;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Test;

import java.nio.charset.StandardCharsets;


/** Job 15: the ride screen's live figures, temporary lock and unlock, ring, return parking and the return. */
public class RidingActivityTest extends RideTestCase {

    @Test
    public void rideLocksUnlocksAndReturnsToPayment() throws Exception {
        // The screen shows the vehicle number 1000102, not the identity SC8600002 it was opened
        // with.
        RidingActivity riding = ridingScreen("13911000021", "SC8600002");
        assertEquals("1000102", text(riding, R.id.vehicle_number_tv));
        assertEquals("64%", text(riding, R.id.riding_electricity_tv));
        // "End ride" on its navy background in the light text that reads on it
        assertEquals(riding.getColor(R.color.text_light), ((TextView) riding.findViewById(R.id.map_end_riding_tv)).getCurrentTextColor());
        // the rider rides into the return parking P0001; the location is fixed again
        setLocation(22.5320, 113.9350);
        slowClick(riding, R.id.map_location_iv);

        // The lock goes through a one-button confirm dialog; success swaps the lock button for the
        // unlock button, which is what the wait checks.
        slowClick(riding, R.id.map_temp_lock_tv);
        clickInDialog(R.id.single_button_dialog_confirm_tv);
        waitUntil("the temporary lock", () -> riding.findViewById(R.id.map_temp_unlock_tv).getVisibility() == View.VISIBLE);
        // The distance starts at "0.00", so this only proves a figure arrived, not what it is.
        waitUntil("the distance", () -> !text(riding, R.id.distance_away_tv).equals("0.00"));

        slowClick(riding, R.id.beep_tv);
        // The bell has no view of its own to check; success shows only as a toast equal to the
        // operate_success string.
        waitUntil("the bell", () -> riding.getString(R.string.operate_success).equals(lastToast()));

        // This click needs the unlock button that the earlier lock made visible.
        slowClick(riding, R.id.map_temp_unlock_tv);
        clickInDialog(R.id.single_button_dialog_confirm_tv);
        waitUntil("the unlock", () -> riding.findViewById(R.id.map_temp_lock_tv).getVisibility() == View.VISIBLE);
        // the return parking areas around the rider: P0001 and P0003 as polygons, P0002 as a circle
        waitUntil("the return parking", () -> riding.baiduMap.getOverlays().size() >= 6);

        slowClick(riding, R.id.map_end_riding_tv);
        clickInDialog(R.id.ios_dialog_confirm_tv);
        // The screen finishes itself after the return is confirmed; only then is the started
        // intent read.
        waitUntil("payment", riding::isFinishing);
        Intent pay = shadowOf(riding).getNextStartedActivity();
        assertEquals(ReadyToPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1000102", pay.getStringExtra("vehicle_no"));
        // The payment screen must receive the same order number the ride screen was opened with.
        assertEquals(riding.getIntent().getStringExtra("order_no"), pay.getStringExtra("order_no"));
    }

    @Test
    public void serviceCallDialsTheServicePhone() throws Exception {
        RidingActivity riding = ridingScreen("13911000024", "SC8600001");
        slowClick(riding, R.id.map_server_cv);
        // albumBtn is the option in the first dialog that leads to the phone; the second dialog is
        // looked up through the fragment tagged "riding".
        clickInDialog(R.id.albumBtn);
        waitUntil("the service phone", () -> riding.getSupportFragmentManager().findFragmentByTag("riding") != null);
        clickInDialog(R.id.ios_dialog_confirm_tv);
        assertEquals("tel:400-800-1234", shadowOf(riding).getNextStartedActivity().getDataString());
    }

    @Test
    public void mqttForAnotherOrderOrTopicIsIgnored() throws Exception {
        RidingActivity riding = ridingScreen("13911000022", "SC8600001");
        String orderNo = riding.getIntent().getStringExtra("order_no");
        String topic = "SC8600001_13911000022";
        // The nanoTime suffix keeps the client id unique, because an MQTT broker drops an existing
        // session when another client connects with the same id.
        MqttClient broker = new MqttClient("tcp://127.0.0.1:1883", "j11-test-" + System.nanoTime(), new MemoryPersistence());
        broker.connect();
        try {
            // Right topic, wrong order "OD0"; the second message has the right order but names the
            // other scooter's topic inside its JSON, even though it is published on this one.
            publish(broker, topic, "{\"topic\":\"" + topic + "\",\"message\":{\"orderNo\":\"OD0\",\"type\":20,\"electricity\":11}}");
            publish(broker, topic, "{\"topic\":\"SC8600002_13911000022\",\"message\":{\"orderNo\":\"" + orderNo
                    + "\",\"type\":20,\"electricity\":12}}");
            publish(broker, topic, "{\"topic\":\"" + topic + "\",\"message\":{\"orderNo\":\"" + orderNo
                    + "\",\"type\":21,\"distance\":2345}}");
            // Only the third message matches both; its distance of 2345 shows as "2.35", a
            // thousandth rounded to two places.
            waitUntil("the distance", () -> text(riding, R.id.distance_away_tv).equals("2.35"));
            // The battery is still 87%, so neither 11 nor 12 from the earlier messages was
            // applied.
            assertEquals("87%", text(riding, R.id.riding_electricity_tv));
        } finally {
            // Disconnecting in finally closes the connection even when an assertion fails.
            broker.disconnect();
        }
    }

    /**
     * Every message goes under the "discovery/lease/downlink/" prefix at QoS 1, which means
     * delivery at least once.
     */
    private static void publish(MqttClient broker, String topic, String json) throws Exception {
        MqttMessage message = new MqttMessage(json.getBytes(StandardCharsets.UTF_8));
        message.setQos(1);
        broker.publish("discovery/lease/downlink/" + topic, message);
    }

    @Test
    public void withoutMqttTheReturnIsConfirmedByPollingAfter15Seconds() throws Exception {
        // The location is set before the screen opens, so it holds from the start of the ride.
        setLocation(22.5320, 113.9350); // inside the return parking P0001
        RidingActivity riding = ridingScreen("13911000023", "SC8600001", false);
        // uptimeMillis is the clock runClockUntil advances, so the assertion below proves at least
        // 15000 ms passed before the return was confirmed.
        long start = SystemClock.uptimeMillis();
        slowClick(riding, R.id.map_end_riding_tv);
        clickInDialog(R.id.ios_dialog_confirm_tv);
        runClockUntil("payment", riding::isFinishing);
        assertTrue(SystemClock.uptimeMillis() - start >= 15000);
        Intent pay = shadowOf(riding).getNextStartedActivity();
        assertEquals(ReadyToPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(riding.getIntent().getStringExtra("order_no"), pay.getStringExtra("order_no"));
    }
}
