/*
 * Drives the suggestion screen from the map through its two forms and checks what reaches the
 * server's feedback endpoint. Each test logs in with its own phone number, opens the screen
 * through openSuggestion, fills the form with the TripTestCase helpers (addPicture answers the
 * camera intent with PICTURE) and reads the posted JSON back with received. The scanner's picture
 * comes from the obralin.scanImage system property, which showQrCode sets and putCameraAway clears
 * after every test.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obralin.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.imageio.ImageIO;

/** Job 20: report a scooter problem (checklist, note, number scanned or typed, photos) or other feedback. */
public class SuggestionActivityTest extends TripTestCase {

    /**
     * ISO-8859-1 turns each char into exactly one byte of the same value, so these bytes are known
     * exactly and can be compared with what the server stored after the upload.
     */
    private static final byte[] PICTURE = "\u00ff\u00d8 a broken brake".getBytes(StandardCharsets.ISO_8859_1);

    /**
     * Runs after each test, so a QR image set by one test is never seen by the scanner in the next
     * one.
     */
    @After
    public void putCameraAway() {
        System.clearProperty("obralin.scanImage");
    }

    /** From the map's service button, "report a problem" in its dialog. */
    private SuggestionActivity openSuggestion(Activity main) {
        click(main, R.id.map_server_cv);
        // The dialog opened by the service button is taken as the newest one; its takePhotoBtn
        // here is the report-a-problem choice that starts this screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhotoBtn).performClick();
        return (SuggestionActivity) next(main);
    }

    private static List<?> pictures(Activity screen, int listId) {
        // After an upload each item in the list is the stored path the server returned, which is
        // later sent as img1 and read back with uploaded.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) screen.findViewById(listId)).getAdapter()).getData();
    }

    /** The scanner's camera sees a QR code holding the text. */
    private static void showQrCode(String text) throws Exception {
        // The 240 by 240 size must match the loops below, which copy each module to one pixel: set
        // modules black, the others white.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // Only the file's path is handed over, through the property the scanner reads.
        File file = File.createTempFile("scooter-qr", ".png");
        ImageIO.write(image, "png", file);
        System.setProperty("obralin.scanImage", file.getPath());
    }

    @Test
    public void reportAScannedScooterWithChecklistNoteAndPhoto() throws Exception {
        Activity main = startMain("13912000041");
        SuggestionActivity suggestion = openSuggestion(main);

        showQrCode("https://x/?id=SC8600003");
        click(suggestion, R.id.img_suggest_scan);
        // The scan must be started for a result with request code 1011; the scanner's result is
        // then handed back to the screen with receiveResult.
        ShadowActivity.IntentForResult scan = shadowOf(suggestion).getNextStartedActivityForResult();
        assertEquals(1011, scan.requestCode);
        Activity scanner = open(scan.intent);
        waitUntil("the scanned scooter", scanner::isFinishing);
        shadowOf(suggestion).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The field must show 1000103, the number for identity SC8600003, not the scanned link or
        // the identity itself.
        waitUntil("the scooter number", () -> text(suggestion, R.id.et_suggestion_vehicle_no).equals("1000103"));

        click(suggestion, R.id.suggest_cb_1);
        click(suggestion, R.id.suggest_cb_11);
        type(suggestion, R.id.et_suggestion, "Front brake is loose");
        addPicture(suggestion, R.id.suggest_rv, PICTURE);
        // The upload is asynchronous, so the list is polled until its single path arrives.
        waitUntil("the uploaded picture", () -> pictures(suggestion, R.id.suggest_rv).size() == 1);
        String path = (String) pictures(suggestion, R.id.suggest_rv).get(0);

        click(suggestion, R.id.suggest_illegal_btn_submit);
        waitUntil("the report sent", suggestion::isFinishing);
        assertEquals(suggestion.getString(R.string.thanks_feedback), lastToast());
        String sent = received("discovery/app/v1/feedback/add");
        // Checking boxes 1 and 11 gives feedbackId 20,30: one id per checked box, comma-joined;
        // type 1 marks a scooter report, which carries vehicleNo.
        assertTrue(sent, sent.contains("{\"type\":1,\"vehicleNo\":\"1000103\",\"feedbackId\":\"20,30\","
                + "\"description\":\"Front brake is loose\",\"img1\":\"" + path + "\"}"));
        // The stored upload must equal PICTURE byte for byte.
        assertTrue(java.util.Arrays.equals(PICTURE, uploaded(path)));
    }

    @Test
    public void checklistNeedsANumberAProblemAndForOtherANote() {
        SuggestionActivity suggestion = openSuggestion(startMain("13912000042"));
        // Each tap of submit reports only the first missing item, in the order number, checked
        // problem, then note; with box 11 checked the note is asked for next.
        click(suggestion, R.id.suggest_illegal_btn_submit);
        assertEquals("请输入车辆编号", lastToast());
        type(suggestion, R.id.et_suggestion_vehicle_no, "1000101");
        click(suggestion, R.id.suggest_illegal_btn_submit);
        assertEquals("请选择问题编号", lastToast());
        click(suggestion, R.id.suggest_cb_11);
        click(suggestion, R.id.suggest_illegal_btn_submit);
        assertEquals("请填写问题补充", lastToast());
        // Nothing is posted while a check fails, and the screen stays open.
        assertEquals("", received("discovery/app/v1/feedback/add"));
        assertFalse(suggestion.isFinishing());
    }

    @Test
    public void otherFeedbackSendsTheTextWithItsOwnPhotos() throws Exception {
        SuggestionActivity suggestion = openSuggestion(startMain("13912000043"));
        // Radio button 3 switches to the other-feedback form, which has its own submit button and
        // its own picture list.
        click(suggestion, R.id.suggest_rb_3);
        click(suggestion, R.id.suggest_other_btn_submit);
        assertEquals("请填写问题补充", lastToast());

        addPicture(suggestion, R.id.feedback_other_rv, PICTURE);
        waitUntil("the uploaded picture", () -> pictures(suggestion, R.id.feedback_other_rv).size() == 1);
        // Pictures added to the other form do not appear in the checklist's list.
        assertEquals(0, pictures(suggestion, R.id.suggest_rv).size());
        type(suggestion, R.id.suggest_other_et, "Please add parking at the library");
        click(suggestion, R.id.suggest_other_btn_submit);
        waitUntil("the feedback sent", suggestion::isFinishing);
        // Type 2 carries no vehicleNo and feedbackId 0, only the text and the picture path.
        assertTrue(received("discovery/app/v1/feedback/add"), received("discovery/app/v1/feedback/add").contains(
                "{\"type\":2,\"feedbackId\":\"0\",\"description\":\"Please add parking at the library\",\"img1\":\""
                        + pictures(suggestion, R.id.feedback_other_rv).get(0) + "\"}"));
    }
}
