package com.obralin.dealer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.obralin.AppTestCase;
import com.obralin.R;
import com.obralin.base.BaseObjectBean;
import com.obralin.bean.DepositAmountBean;
import com.obralin.bean.MyWalletBean;
import com.obralin.bean.UserBean;
import com.obralin.presenter.LoginPresenter;
import com.obralin.presenter.WalletPresenter2;
import com.obralin.ui.activity.LoginActivity;
import com.obralin.ui.view.DepositView;
import com.obralin.ui.view.LoginView;
import com.obralin.util.SpUtils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The server model through the presenters that call it: success, a refusal with the server's message, 4000, and no server. */
public class DealerModelImplTest extends AppTestCase {

    /** Records what a presenter hands its view. */
    static class Screen implements LoginView, DepositView {
        final List<String> calls = new ArrayList<>();
        UserBean user;
        MyWalletBean wallet;
        public void showProgress() { }
        public void hideProgress() { calls.add("hide"); }
        public void getVerifyCodeSuccess() { calls.add("codeSent"); }
        public void getVerifyCodeFail(String error) { calls.add("codeFailed:" + error); }
        public void loginSuccess(UserBean userBean) { user = userBean; calls.add("loggedIn"); }
        public void loginFailed(String error) { calls.add("loginFailed:" + error); }
        public void getMyWalletFailed(String error) { calls.add("walletFailed:" + error); }
        public void getMyWalletSuccess(MyWalletBean walletBean) { wallet = walletBean; calls.add("wallet"); }
        public void getDepositFailed(String error) { }
        public void getDepositSuccess(DepositAmountBean depositBean) { }
        public void refundDepositSuccess(BaseObjectBean baseObjectBean) { }
        public void refundDepositFailed(String error) { }
    }

    @Test
    public void loginSendsPhoneAndCodeAndAWrongCodeGetsTheServersMessage() {
        Screen screen = new Screen();
        LoginPresenter presenter = new LoginPresenter(screen);
        presenter.getVerifyCode("13903000001", false);
        waitUntil("code sent", () -> screen.calls.contains("codeSent"));

        presenter.login("13903000001", "x" + server.sentCode("13903000001"), null);
        waitUntil("refusal", () -> screen.calls.stream().anyMatch(c -> c.startsWith("loginFailed:")));
        assertTrue(screen.calls.contains("loginFailed:Wrong verification code"));

        presenter.login("13903000001", server.sentCode("13903000001"), null);
        waitUntil("login", () -> screen.user != null);
        assertEquals("13903000001", screen.user.getData().getUserBase().getLoginName());
        assertTrue(screen.user.getToken().getToken().length() > 0);
    }

    @Test
    public void unknownTokenClosesTheSessionAndOpensLogin() {
        SpUtils.putString(app, "token", "not-a-token");
        Screen screen = new Screen();
        new WalletPresenter2(screen).getMyWalletInfo();
        waitUntil("the login screen", () -> {
            Intent next = shadowOf(app).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("", SpUtils.getString(app, "token", ""));
        assertNull(screen.wallet);
    }

    @Test
    public void noAnswerFromTheServerIsReportedAsAServerError() {
        server.stop();
        Screen screen = new Screen();
        new LoginPresenter(screen).getVerifyCode("13903000002", false);
        waitUntil("failure", () -> screen.calls.contains("codeFailed:" + app.getString(R.string.errcode_5000)));
    }
}
