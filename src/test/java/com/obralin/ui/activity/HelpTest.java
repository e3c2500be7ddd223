/*
 * Drives the help screen, reached through the app's drawer, and checks its page load, its
 * loading-dialog time-out and its service-call flow under Robolectric. Each test logs in a fresh
 * phone number through openHelp, which reaches HelpActivity through drawer row 3. The WebView
 * client callbacks are fired by hand to act out the page starting and finishing, and the looper is
 * advanced past the five-second time-out. callAndConfirm and startedCall together check that
 * confirming the call dialog starts an ACTION_CALL, either at once or after CALL_PHONE is granted.
 */
package com.obralin.ui.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obralin.AppTestCase;
import com.obralin.R;

import org.junit.Test;

import java.net.URL;
import java.time.Duration;

/** Job 28: the drawer's "Help" loads the help page and calls the service phone for the stored position. */
public class HelpTest extends AppTestCase {

    private static final String POOR_NETWORK = "Network is poor. Please try again later.";

    private Activity openHelp(String phone) {
        // startApp then relaunches with the stored login and reaches the map screen, whose drawer
        // holds the Help row.
        startLoggedIn(phone).finish(); // a new rider lands on real-name verification: left for later
        Activity main = startApp();
        InviteFriendsTest.tapDrawerRow(main, 3);
        Activity help = next(main);
        assertEquals(HelpActivity.class, help.getClass());
        return help;
    }

    /**
     * Returns null when no fragment has the tag; the tests use this to see whether the loading
     * dialog (tag "HelpActivity") is still shown.
     */
    private static DialogFragment dialog(Activity help, String tag) {
        return (DialogFragment) ((FragmentActivity) help).getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the call button and confirms the dialog that names the number the server gave. */
    private void callAndConfirm(Activity help) {
        click(help, R.id.help_btn_help);
        // The dialog appears only once the service phone has arrived, so the test waits rather
        // than looking it up at once.
        waitUntil("the call dialog", () -> dialog(help, "vehicleInformation") != null);
        DialogFragment confirm = dialog(help, "vehicleInformation");
        assertEquals("Call customer service 400-800-1234", text(confirm.getView(), R.id.ios_dialog_msg_tv));
        confirm.getView().findViewById(R.id.ios_dialog_confirm_tv).performClick();
        // Running the looper lets the confirm click's result, either the call or the permission
        // request, happen before the caller inspects started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The ACTION_CALL the app started, if any (the map and login screens also asked for permissions). */
    private static Intent startedCall(Activity help) {
        // Drains the queue of started intents, so each call uses them up; calling again after a
        // match sees only intents started later.
        for (Intent i; (i = shadowOf(help).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_CALL.equals(i.getAction())) {
                return i;
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void loadsHelpPageAndDialsServicePhone() throws Exception {
        Activity help = openHelp("13914000002");
        WebView page = help.findViewById(R.id.help_web_view);
        String url = shadowOf(page).getLastLoadedUrl();
        // The address is compared exactly as the screen loaded it, trailing space included.
        assertEquals("http://127.0.0.1:" + server.port() + "/help.html ", url);
        // a WebView, as any URL parser, drops the address's trailing space
        assertTrue(new String(new URL(url.trim()).openStream().readAllBytes(), UTF_8).contains("<h3>Help</h3>"));
        assertTrue(dialog(help, "HelpActivity").isAdded());
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // Six seconds take the looper past the five-second time-out, which shows that a finished
        // page cancels it: neither the dialog nor the poor-network toast is left.
        idleFor(Duration.ofSeconds(6));
        assertNull("the loading dialog closed", dialog(help, "HelpActivity"));
        assertNotEquals("no time-out toast", POOR_NETWORK, lastToast());
        callAndConfirm(help);
        assertEquals("tel:400-800-1234", startedCall(help).getDataString());
    }

    @Test
    public void withoutCallPermissionConfirmAsksForItAndCallsOnceGranted() {
        Activity help = openHelp("13914000003");
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        callAndConfirm(help);
        assertNull(startedCall(help));
        // The request code checked here, 2, is the one passed back to onRequestPermissionsResult
        // below.
        assertEquals(2, shadowOf(help).getLastRequestedPermission().requestCode);
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(help).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not deliver permission results by itself, so the test calls the
        // callback by hand with a granted result.
        help.onRequestPermissionsResult(2, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:400-800-1234", startedCall(help).getDataString());
    }

    @Test
    public void pageNotFinishedInFiveSecondsStopsAndToastsPoorNetwork() {
        Activity help = openHelp("13914000004");
        WebView page = help.findViewById(R.id.help_web_view);
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        // Only onPageStarted has fired, so five seconds reach the time-out: the toast shows and
        // the loading dialog is dismissed.
        idleFor(Duration.ofSeconds(5));
        assertEquals(POOR_NETWORK, lastToast());
        assertNull(dialog(help, "HelpActivity"));
    }

    @Test
    public void leavingBeforeThePageLoadsEndsTheTimeOutQuietly() {
        Activity help = openHelp("13914000005");
        WebView page = help.findViewById(R.id.help_web_view);
        shadowOf(page).getWebViewClient().onPageStarted(page, shadowOf(page).getLastLoadedUrl(), null);
        // Back finishes the screen while the time-out is still pending; idling five seconds then
        // runs that time-out against the finishing screen, and the test passes only if nothing
        // throws.
        click(help, R.id.title_back_iv);
        idleFor(Duration.ofSeconds(5));
        assertTrue(help.isFinishing());
    }
}
