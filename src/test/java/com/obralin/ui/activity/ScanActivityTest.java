package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obralin.R;

import org.junit.Test;

/** Job 13: scan a scooter's QR code or type its number; the scooter screen opens for it. */
public class ScanActivityTest extends RideTestCase {

    @Test
    public void scannedCodeOpensTheScooter() throws Exception {
        MainActivity main = mapScreen("13911000001");
        showQrCode("https://x/?id=SC8600001");
        click(main, R.id.map_code_scan_tv);
        Intent scanIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity scan = next(main);
        waitUntil("the scanned scooter", scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());
        assertEquals("SC8600001", shadowOf(scan).getResultIntent().getStringExtra("codedContent"));
        shadowOf(main).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        Intent vehicle = shadowOf(main).getNextStartedActivity();
        assertEquals(VehicleInformationActivity.class.getName(), vehicle.getComponent().getClassName());
        assertEquals("SC8600001", vehicle.getStringExtra("vehicle_identity"));
    }
}
