/*
 * Tests of the settings screen, each reached through startOnMap with its own phone number. Logout
 * is confirmed in a dialog, and afterwards the saved token and phone are empty and the server
 * refuses the old token. When the server's version code is "1" the update link stays hidden.
 * Otherwise the link appears, and confirming it downloads the APK behind a ProgressBarDialog and
 * starts an ACTION_VIEW install through a FileProvider URI.
 */
package com.obralin.ui.activity.ktActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.obralin.R;
import com.obralin.ui.activity.AccountTestCase;
import com.obralin.ui.activity.LoginActivity;
import com.obralin.ui.dialog.ProgressBarDialog;
import com.obralin.util.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

/** Jobs 4 and 6: log out from the settings, and download and install the update with progress. */
public class SettingsKtActivityTest extends AccountTestCase {

    @Test
    public void logoutEndsSessionAndOpensLogin() {
        SettingsKtActivity settings = openSettings(startOnMap("13909000011"));
        assertEquals("13909000011", text(settings, R.id.set_tv_phone));
        // The token is read before logging out so the server can be asked afterwards whether it
        // still accepts it.
        String token = SpUtils.getString(app, "token", "");
        click(settings, R.id.exit_tv);
        clickInDialog(settings, R.id.ios_dialog_confirm_tv);
        waitForScreen(settings, LoginActivity.class);
        // The empty default makes a removed key and a blanked key both pass.
        assertEquals("", SpUtils.getString(app, "token", ""));
        assertEquals("", SpUtils.getString(app, "phone_number", ""));
        assertFalse(serverAccepts(token));
    }

    @Test
    public void newestVersionOffersNoUpdate() throws Exception {
        // Before the screen opens, the restarted server's appVersion entry is given versionCode
        // "1", which the test expects to mean nothing newer.
        restartServer(data -> data.getAsJsonObject("appVersion").addProperty("versionCode", "1"));
        SettingsKtActivity settings = openSettings(startOnMap("13909000013"));
        waitUntil("the version check", () -> serverLog().contains("GET /challenger/lease/app/v1/appversion/check/"));
        // Runs the main-thread work already queued, so the answer to the logged request is handled
        // before visibility is read.
        idleFor(Duration.ZERO);
        assertEquals(View.GONE, settings.findViewById(R.id.tv_update).getVisibility());
    }

    @Test
    public void updateDownloadsWithProgressAndInstalls() throws Exception {
        SettingsKtActivity settings = openSettings(startOnMap("13909000012"));
        assertEquals("V 1.0", text(settings, R.id.set_tv_current_version));
        // The link only becomes visible after the version check answers, so its visibility shows
        // the check is done.
        waitUntil("the version check", () -> settings.findViewById(R.id.tv_update).getVisibility() == View.VISIBLE);
        assertTrue(text(settings, R.id.the_latest_version_tv).endsWith("1.1.0"));
        // The device has a package installer.
        ShadowPackageManager pm = shadowOf(app.getPackageManager());
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        pm.addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("application/vnd.android.package-archive");
        // Registers an activity for APK-typed ACTION_VIEW intents, so the install intent has
        // somewhere to resolve.
        pm.addIntentFilterForActivity(installer, filter);

        click(settings, R.id.tv_update);
        // The positive button of the newest alert dialog confirms the download.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(Duration.ZERO);
        // Running queued work first lets the progress dialog be the newest dialog when it is
        // fetched.
        ProgressBarDialog progress = (ProgressBarDialog) ShadowDialog.getLatestDialog();
        View circle = progress.findViewById(R.id.circleProgress);
        // The install intent is awaited before the progress, since the arrival order is not fixed.
        Intent install = waitForStart(settings, "the install", i -> Intent.ACTION_VIEW.equals(i.getAction()));
        // Each step reaches the dialog on its own io thread, so they may arrive in any order.
        waitUntil("the progress", () -> (int) ReflectionHelpers.getField(circle, "progress") > 0);
        File apk = new File(Environment.getExternalStorageDirectory(), app.getString(R.string.app_name) + ".apk");
        // The whole 65536-byte download is expected under external storage, named after the app.
        assertEquals(65536, apk.length());
        // The install data must be the FileProvider content URI for the file, under authority
        // com.obralin.fileProvider.
        assertEquals(FileProvider.getUriForFile(app, "com.obralin.fileProvider", apk), install.getData());
        // The progress dialog is gone once the install has started.
        assertFalse(progress.isShowing());
    }
}
