/*
 * Exercises the login screen in five cases. An SMS-code login must store the phone, the user and
 * the token, and move a new rider on to verification. A wrong code and an unreachable server must
 * only toast. The buttons stay off for a 10-digit phone or a 3-digit code and turn on for 11
 * digits and 4. The agreement page opens without history and is served by the test server. Each
 * test starts fresh through startApp, which lands on the login screen.
 */
package com.obralin.ui.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.obralin.AppTestCase;
import com.obralin.R;
import com.obralin.application.MyApplication;
import com.obralin.util.SpUtils;

import org.junit.Test;

import java.net.URL;
import java.time.Duration;

/** Jobs 2 and 3: log in by SMS code (token and user kept), and read the user agreement from the login screen. */
public class LoginActivityTest extends AppTestCase {

    private static final String PHONE = "13909000001";

    @Test
    public void loginKeepsTokenAndUserAndOpensVerificationForNewRider() {
        Activity login = startApp();
        Activity next = login(login, PHONE);
        // Once the code is sent, the code button shows a different label that begins with this
        // prefix.
        assertTrue(text(login, R.id.login_get_code_btn).startsWith("已发送（"));
        assertEquals(AuthNormalActivity.class, next.getClass());
        // The rider is kept three ways: under "phone_number", inside "userData", and as the
        // application's current user.
        assertEquals(PHONE, SpUtils.getString(app, "phone_number", ""));
        assertTrue(SpUtils.getString(app, "userData", "").contains(PHONE));
        assertEquals(PHONE, MyApplication.getApp().getCurrentUser().getData().getUserBase().getLoginName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongCodeShowsTheMessageAndStays() {
        Activity login = startApp();
        type(login, R.id.phone_number_et, PHONE);
        click(login, R.id.login_get_code_btn);
        waitUntil("the SMS code", () -> server.sentCode(PHONE) != null);
        // Picks a code sure to differ from the one sent: if the server sent "1234" the test types
        // "4321", otherwise "1234".
        String wrong = server.sentCode(PHONE).equals("1234") ? "4321" : "1234";
        type(login, R.id.et_login_verify_code, wrong);
        click(login, R.id.tv_login);
        waitUntil("the refusal", () -> lastToast() != null);
        assertEquals("Wrong verification code", lastToast());
        // An empty token means no login was stored.
        assertEquals("", SpUtils.getString(app, "token", ""));
        assertFalse(login.isFinishing());
        // Drains every started intent; one with no component, such as a permission request, may
        // pass, but none may name a screen.
        for (Intent started; (started = shadowOf(login).getNextStartedActivity()) != null; ) {
            assertNull("no screen opens", started.getComponent());
        }
    }

    @Test
    public void noAnswerFromTheServerToastsTheServerError() {
        Activity login = startApp();
        // With the server stopped the code request gets no answer, and the screen must toast the
        // errcode_5000 string.
        server.stop();
        type(login, R.id.phone_number_et, PHONE);
        click(login, R.id.login_get_code_btn);
        waitUntil("the failure", () -> app.getString(R.string.errcode_5000).equals(lastToast()));
    }

    @Test
    public void buttonsEnableOnlyOnFullPhoneAndCode() {
        Activity login = startApp();
        assertFalse(login.findViewById(R.id.login_get_code_btn).isEnabled());
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        type(login, R.id.phone_number_et, "1390900000");
        // Ten digits keep the code button off; the next step shows that eleven turn it on.
        assertFalse(login.findViewById(R.id.login_get_code_btn).isEnabled());
        type(login, R.id.phone_number_et, PHONE);
        assertTrue(login.findViewById(R.id.login_get_code_btn).isEnabled());
        type(login, R.id.et_login_verify_code, "123");
        // Three digits keep login off even though the phone is complete; four turn it on.
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        type(login, R.id.et_login_verify_code, "1234");
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
    }

    @Test
    public void agreementOpensFromLoginScreen() throws Exception {
        Activity login = startApp();
        click(login, R.id.login_tv_policy);
        Intent intent = shadowOf(login).peekNextStartedActivity();
        // FLAG_ACTIVITY_NO_HISTORY keeps the agreement out of the back stack once the user leaves
        // it.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
        Activity policy = next(login);
        assertEquals(PolicyActivity.class, policy.getClass());
        assertEquals(app.getString(R.string.login_policy), text(policy, R.id.title_tv));
        WebView web = policy.findViewById(R.id.help_web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("http://127.0.0.1:" + server.port() + "/xieyi.html", url);
        // Fetches the page directly to confirm that the test server really serves the agreement at
        // that address.
        assertTrue(new String(new URL(url).openStream().readAllBytes(), UTF_8).contains("<h3>User agreement</h3>"));
    }
}
