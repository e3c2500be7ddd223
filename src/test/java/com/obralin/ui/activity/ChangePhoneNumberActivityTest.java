/*
 * Walks through a change of phone number. A code sent to the current phone opens the change
 * screen, and a code sent to the new phone completes the change. The test then checks that the
 * server rejects the old token, that the map falls back to login with the token cleared, and that
 * the new number logs in.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.obralin.R;
import com.obralin.application.MyApplication;
import com.obralin.ui.activity.ktActivity.SettingsKtActivity;
import com.obralin.ui.activity.ktActivity.VerifyPhoneKtActivity;
import com.obralin.util.SpUtils;

import org.junit.Test;

/** Job 5: verify the current phone, change to a new one, and the session ends. */
public class ChangePhoneNumberActivityTest extends AccountTestCase {

    private static final String OLD = "13909000021", NEW = "13909000022";

    @Test
    public void changePhoneThenLoggedOut() {
        MainActivity main = startOnMap(OLD);
        // Saved before the change so that serverAccepts can later check whether the server has
        // dropped this session.
        String token = SpUtils.getString(app, "token", "");
        SettingsKtActivity settings = openSettings(main);
        click(settings, R.id.setting_change_phone_rl);
        Activity verify = open(waitForScreen(settings, VerifyPhoneKtActivity.class));
        assertEquals(VerifyPhoneKtActivity.class, verify.getClass());
        assertEquals(OLD, text(verify, R.id.change_phone_tv));
        click(verify, R.id.change_phone_number_send_code_tv);
        waitUntil("the code to the current phone", () -> server.sentCode(OLD) != null);
        type(verify, R.id.change_phone_code_tv, server.sentCode(OLD));
        click(verify, R.id.tv_change);
        Intent intent = waitForScreen(verify, ChangePhoneNumberActivity.class);
        assertNotNull(intent.getStringExtra("change_phone_sign"));

        // Opened from the found intent rather than with next(), because waitForScreen has already
        // taken it off the started-activity queue.
        Activity change = open(intent);
        assertEquals(ChangePhoneNumberActivity.class, change.getClass());
        // The change button starts disabled, before any number or code is typed.
        assertFalse(change.findViewById(R.id.tv_change).isEnabled());
        type(change, R.id.change_phone_tv, NEW);
        click(change, R.id.change_phone_number_send_code_tv);
        waitUntil("the code to the new phone", () -> server.sentCode(NEW) != null);
        type(change, R.id.change_phone_code_tv, server.sentCode(NEW));
        click(change, R.id.tv_change);
        waitUntil("the change", () -> "更换手机号成功!".equals(lastToast()));
        assertTrue(change.isFinishing());
        assertEquals(NEW, MyApplication.getApp().getCurrentUser().getData().getUserBase().getLoginName());
        // Polls the server directly; the old token getting the 4000 answer shows that the session
        // was ended there.
        waitUntil("the logout", () -> !serverAccepts(token));

        // Back on the map, the ended session leads to the login screen.
        settings.finish();
        // Closing settings and replaying the map's pause-to-resume lifecycle is what leads the map
        // to open the login screen.
        returnTo(main);
        waitForScreen(main, LoginActivity.class);
        assertEquals("", SpUtils.getString(app, "token", ""));
        // The new phone number logs in.
        login(startApp(), NEW);
        // Login saves the number it used as phone_number, which shows that the new number was the
        // one logged in.
        assertEquals(NEW, SpUtils.getString(app, "phone_number", ""));
    }
}
