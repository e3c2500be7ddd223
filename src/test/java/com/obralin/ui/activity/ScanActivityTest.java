/*
 * Checks the scan screen, which returns a scooter identity to the map screen as the "codedContent"
 * extra. A QR code is fed in with showQrCode, or a number is typed on the input screen it opens.
 * Refused codes and numbers leave both screens open.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.obralin.R;

import org.junit.Test;

import java.time.Duration;

/** Job 13: scan a scooter's QR code or type its number; the scooter screen opens for it. */
public class ScanActivityTest extends RideTestCase {

    /**
     * Opens the scan screen from the map screen for the given rider and returns it.
     */
    private Activity scanScreen(String phone) {
        MainActivity main = mapScreen(phone);
        click(main, R.id.map_code_scan_tv);
        return next(main);
    }

    @Test
    public void scannedCodeOpensTheScooter() throws Exception {
        MainActivity main = mapScreen("13911000001");
        // The code is shown before the scan opens; its id parameter, SC8600001, is what comes
        // back.
        showQrCode("https://x/?id=SC8600001");
        click(main, R.id.map_code_scan_tv);
        // The request intent is kept so that receiveResult can hand the scan's answer back to the
        // map screen by hand.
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

    @Test
    public void typedNumberComesBackAsTheScootersIdentity() {
        Activity scan = scanScreen("13911000002");
        click(scan, R.id.mScanInput);
        Activity input = next(scan);
        // The typed number 1000103 comes back as the identity SC8600003, not as typed.
        type(input, R.id.codeEt, "1000103");
        waitUntil("the typed scooter", scan::isFinishing);
        assertTrue(input.isFinishing());
        assertEquals("SC8600003", shadowOf(scan).getResultIntent().getStringExtra("codedContent"));
    }

    @Test
    public void codeOfNoScooterShowsItsErrorAndScanningGoesOn() throws Exception {
        showQrCode("https://x/?id=SC8699999");
        Activity scan = scanScreen("13911000003");
        waitUntil("the refusal", () -> dialog() != null && dialogText().contains("The scooter does not exist"));
        clickInDialog(R.id.single_button_dialog_confirm_tv);
        // After the refusal is dismissed the scan stays open, so the next code shown can still be
        // read.
        assertFalse(scan.isFinishing());
        showQrCode("https://x/?id=SC8600002");
        // One second is let pass before waiting, so scanning can pick up the new code.
        idleFor(Duration.ofMillis(1000));
        waitUntil("the next scan", scan::isFinishing);
        assertEquals("SC8600002", shadowOf(scan).getResultIntent().getStringExtra("codedContent"));
    }

    @Test
    public void typedNumberOfNoScooterOrOfAnUnavailableOneIsRefused() {
        Activity scan = scanScreen("13911000004");
        click(scan, R.id.mScanInput);
        Activity input = next(scan);
        type(input, R.id.codeEt, "1999999");
        waitUntil("the refusal", () -> "The scooter does not exist".equals(lastToast()));
        // The same input screen takes a second number without being reopened.
        type(input, R.id.codeEt, "1000104");
        waitUntil("the unavailable scooter's dialog",
                () -> dialog() != null && dialogText().contains(input.getString(R.string.errcode_3603)));
        assertFalse(input.isFinishing());
        assertFalse(scan.isFinishing());
    }
}
