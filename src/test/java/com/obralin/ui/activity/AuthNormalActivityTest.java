/*
 * Takes a new rider from login to the verification screen, fills in a name and ID number, and
 * submits them. It then logs in again from a fresh start and checks that the map opens this time.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.obralin.AppTestCase;
import com.obralin.R;
import com.obralin.util.SpUtils;

import org.junit.Test;

/** Job 7: a new rider's real-name verification; afterwards logging in again opens the map. */
public class AuthNormalActivityTest extends AppTestCase {

    private static final String PHONE = "13909000031";

    @Test
    public void realNameVerificationThenLoginOpensMap() {
        Activity auth = startLoggedIn(PHONE);
        assertEquals(AuthNormalActivity.class, auth.getClass());
        type(auth, R.id.et_auth_normal_name, "Li Lei");
        // Submit stays disabled until both the name and the ID number are filled in.
        assertFalse(auth.findViewById(R.id.tv_auth_normal_submit).isEnabled());
        type(auth, R.id.et_auth_normal_card_id, "440301199001011234");
        assertTrue(auth.findViewById(R.id.tv_auth_normal_submit).isEnabled());
        click(auth, R.id.tv_auth_normal_submit);
        waitUntil("the verification", () -> app.getString(R.string.auth_success).equals(lastToast()));
        assertTrue(auth.isFinishing());
        // Clearing the saved token sends the fresh start through the login screen, which login()
        // needs.
        SpUtils.removeKey(app, "token");
        assertEquals(MainActivity.class, login(startApp(), PHONE).getClass());
    }
}
