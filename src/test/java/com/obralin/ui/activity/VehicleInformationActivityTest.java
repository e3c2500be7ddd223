/*
 * Walks the scooter screen from its details to the result of renting. scooterScreen opens it for a
 * rider and a scooter identity; rent waits for the details, taps unlock and confirms, and the
 * outcome is either the first-ride guide followed by the riding screen, or a refusal dialog that
 * refusal confirms to read the screen it opens. The lock state reaches the app over MQTT after
 * connectMqtt, or by polling when the binding has no broker; the refusal tests change the server's
 * user data before the screen opens.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import com.obralin.R;
import com.obralin.ui.activity.ktActivity.DepositHomeKtActivity;

import org.junit.Test;

/** Job 14: a scooter's details, its fee rules and bell, then renting it and the first-ride guide. */
public class VehicleInformationActivityTest extends RideTestCase {

    /** Taps "Unlock and ride" and confirms. */
    private void rent(VehicleInformationActivity vehicle) {
        // Unlock is tapped only after the number is shown, so the details request has already
        // answered.
        waitUntil("the scooter's details", () -> text(vehicle, R.id.tv_vehicle_number).length() > 0);
        click(vehicle, R.id.map_code_scan_tv);
        clickInDialog(R.id.ios_dialog_confirm_tv);
    }

    /** The refusal's dialog (the server's message), confirmed; returns the screen it opens. */
    private Intent refusal(VehicleInformationActivity vehicle, String message) {
        // The dialog must be showing and hold the server's message; the next started activity is
        // read only after its confirm button is tapped.
        waitUntil("the refusal", () -> dialog() != null && dialog().isShowing()
                && dialogText().contains(message));
        clickInDialog(R.id.single_button_dialog_confirm_tv);
        return shadowOf(vehicle).getNextStartedActivity();
    }

    @Test
    public void rentUnlocksOverMqttAndShowsTheGuideOnAFirstRide() throws Exception {
        VehicleInformationActivity vehicle = scooterScreen("13911000011", "SC8600001");
        connectMqtt();
        waitUntil("the scooter's details", () -> text(vehicle, R.id.tv_vehicle_number).equals("1000101"));
        // Range, battery, parking address and price plan all come from the server's data for
        // SC8600001.
        assertEquals("Range 35 km · Battery 87%", text(vehicle, R.id.endurance_tv));
        assertEquals("Science Park North Gate", text(vehicle, R.id.address_tv));
        assertEquals("0.50 yuan/1 min", text(vehicle, R.id.price_plan_tv));
        click(vehicle, R.id.detail_tv);
        assertTrue(dialogText(), dialogText().contains("0.50 yuan/1 min"));
        dialog().dismiss();
        // The bell answers with the operation-success toast.
        click(vehicle, R.id.beep_tv);
        waitUntil("the bell", () -> vehicle.getString(R.string.operate_success).equals(lastToast()));

        rent(vehicle);
        waitUntil("the guide", () -> guide(vehicle) != null);
        // The guide's pager must be 300 dp converted to pixels with the screen density, within
        // half a pixel; at density 2 that is 600 px.
        assertEquals("the guide's pages 300 dp wide", 300 * vehicle.getResources().getDisplayMetrics().density,
                guide(vehicle).getView().findViewById(R.id.guide_viewpager).getWidth(), 0.5);
        closeGuide(guide(vehicle));
        Intent riding = shadowOf(vehicle).getNextStartedActivity();
        assertEquals(RidingActivity.class.getName(), riding.getComponent().getClassName());
        assertEquals("SC8600001", riding.getStringExtra("vehicle_identity"));
        // The order number created by the rent is handed on to the riding screen; orders start
        // with OD.
        assertTrue(riding.getStringExtra("order_no").startsWith("OD"));
    }

    @Test
    public void withoutMqttTheLockStateIsPolledAfter15Seconds() throws Exception {
        VehicleInformationActivity vehicle = scooterScreen("13911000012", "SC8600002");
        // Without a broker the unlock confirmation never arrives by message, so the screen has to
        // poll.
        bindMqttWithoutBroker();
        long start = SystemClock.uptimeMillis();
        rent(vehicle);
        // runClockUntil advances the clock, so the 15 second delay passes without real waiting;
        // the uptime difference shows the poll did not come earlier.
        runClockUntil("the guide after the poll", () -> guide(vehicle) != null);
        assertTrue(SystemClock.uptimeMillis() - start >= 15000);
    }

    @Test
    public void unavailableScooterShowsItsErrorAndCloses() throws Exception {
        VehicleInformationActivity vehicle = scooterScreen("13911000013", "SC8600004");
        connectMqtt();
        rent(vehicle);
        refusal(vehicle, "The scooter cannot be rented now");
        // A refusal for an unavailable scooter closes the scooter screen.
        assertTrue(vehicle.isFinishing());
    }

    @Test
    public void missingDepositLeadsToTheDepositScreen() throws Exception {
        // A zero deposit makes the server refuse with the deposit message, and the confirmed
        // dialog opens DepositHomeKtActivity.
        restartServer(data -> data.getAsJsonObject("newUser").addProperty("deposit", 0));
        VehicleInformationActivity vehicle = scooterScreen("13911000014", "SC8600001");
        connectMqtt();
        rent(vehicle);
        Intent next = refusal(vehicle, "Please pay the deposit first");
        assertEquals(DepositHomeKtActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void emptyWalletLeadsToTheRechargeScreen() throws Exception {
        // A zero wallet leads instead to WalletRechargeActivity.
        restartServer(data -> data.getAsJsonObject("newUser").addProperty("wallet", 0));
        VehicleInformationActivity vehicle = scooterScreen("13911000015", "SC8600001");
        connectMqtt();
        rent(vehicle);
        Intent next = refusal(vehicle, "Your wallet balance is too low, please recharge");
        assertEquals(WalletRechargeActivity.class.getName(), next.getComponent().getClassName());
    }
}
