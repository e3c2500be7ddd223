package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.obralin.R;

import org.junit.Test;

import java.time.Duration;

/** Job 15: the ride screen's live figures, temporary lock and unlock, ring, return parking and the return. */
public class RidingActivityTest extends RideTestCase {

    @Test
    public void rideLocksUnlocksAndReturnsToPayment() throws Exception {
        RidingActivity riding = ridingScreen("13911000021", "SC8600002");
        System.out.println(screenText(riding));
        assertEquals("1000102", text(riding, R.id.vehicle_number_tv));
        assertEquals("64%", text(riding, R.id.riding_electricity_tv));
        // the rider rides into the return parking P0001; the location is fixed again
        setLocation(22.5320, 113.9350);
        tap(riding, R.id.map_location_iv);

        tap(riding, R.id.map_temp_lock_tv);
        System.out.println(dialogText());
        clickInDialog(R.id.single_button_dialog_confirm_tv);
        waitUntil("the temporary lock", () -> riding.findViewById(R.id.map_temp_unlock_tv).getVisibility() == View.VISIBLE);
        waitUntil("the distance", () -> !text(riding, R.id.distance_away_tv).equals("0.00"));
        System.out.println(screenText(riding));

        tap(riding, R.id.beep_tv);
        waitUntil("the bell", () -> lastToast() != null);
        System.out.println(lastToast());

        tap(riding, R.id.map_temp_unlock_tv);
        clickInDialog(R.id.single_button_dialog_confirm_tv);
        waitUntil("the unlock", () -> riding.findViewById(R.id.map_temp_lock_tv).getVisibility() == View.VISIBLE);
        waitUntil("the return parking", () -> !riding.baiduMap.getOverlays().isEmpty());
        System.out.println(riding.baiduMap.getOverlays());

        tap(riding, R.id.map_end_riding_tv);
        clickInDialog(R.id.ios_dialog_confirm_tv);
        waitUntil("payment", riding::isFinishing);
        Intent pay = shadowOf(riding).getNextStartedActivity();
        assertEquals(ReadyToPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("1000102", pay.getStringExtra("vehicle_no"));
        System.out.println(pay.getExtras());
    }
}
