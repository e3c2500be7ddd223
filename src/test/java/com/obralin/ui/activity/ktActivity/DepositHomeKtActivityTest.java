/*
 * Checks the deposit screen, reached from the wallet after the deposit is refunded, and its two
 * ways to pay. openDepositHome refunds, taps the deposit button and waits for the amount; the cash
 * choice hands over to PayDepositActivity, while the credit choice asks the server for an Alipay
 * pre-authorisation and depends on whether an Alipay app resolves. The server's antCredit setting
 * decides whether the credit choice is shown.
 */
package com.obralin.ui.activity.ktActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.obralin.R;
import com.obralin.ui.activity.MyWalletActivity;
import com.obralin.ui.activity.PayDepositActivity;
import com.obralin.ui.activity.WalletTestCase;

import org.junit.Test;

/** Job 23: the deposit screen: a cash deposit (-> PayDepositActivity) or Zhima credit through Alipay (answers not authorised). */
public class DepositHomeKtActivityTest extends WalletTestCase {

    private DepositHomeKtActivity openDepositHome(String phone) {
        MyWalletActivity wallet = openWallet(phone);
        // While the deposit is paid the button refunds it; after the refund the same button leads
        // to this screen.
        refundDeposit(wallet);
        click(wallet, R.id.to_pay_deposit_tv);
        DepositHomeKtActivity home = (DepositHomeKtActivity) next(wallet);
        waitUntil("the deposit amount", () -> text(home, R.id.depositTv).length() > 0);
        return home;
    }

    private void installAlipay() {
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new android.content.pm.ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "AlipayScheme";
        // Registering a handler for alipays links makes the app find Alipay installed; tests
        // without this call see no such app.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://")), alipay);
    }

    @Test
    public void cashDepositByAlipayShowsNotPaid() {
        DepositHomeKtActivity home = openDepositHome("13913000021");
        assertEquals("Deposit: 99.00 yuan", text(home, R.id.depositTv));
        click(home, R.id.yjcb);
        click(home, R.id.pay_deposit_tv);
        PayDepositActivity pay = (PayDepositActivity) next(home);
        // The deposit screen closes once it hands over to the payment screen.
        assertTrue(home.isFinishing());
        waitUntil("the deposit amount", () -> text(pay, R.id.pay_deposit_money_tv).equals("¥99.00"));
        click(pay, R.id.pay_deposit_rb_zfb);
        click(pay, R.id.pay_deposit_tv);
        waitUntil("the payment answer", () -> dialogText().contains("支付失败"));
        // 99.00 yuan is ordered as 9900 cents on channel 1, and the payment answers not paid.
        assertTrue(serverLog().contains("Deposit 9900 (channel 1, never paid)"));
    }

    @Test
    public void zhimaCreditThroughAlipayIsNotAuthorised() {
        installAlipay();
        DepositHomeKtActivity home = openDepositHome("13913000022");
        click(home, R.id.zmcb);
        click(home, R.id.pay_deposit_tv);
        waitUntil("the authorisation answer", () -> "授权失败".equals(lastToast()));
        // The pre-authorisation is requested from the server before the not-authorised answer.
        assertTrue(serverLog().contains("GET /challenger/fund/alipay/preAuth"));
    }

    @Test
    public void zhimaCreditWithoutAlipayAsksToInstallIt() {
        DepositHomeKtActivity home = openDepositHome("13913000023");
        click(home, R.id.zmcb);
        click(home, R.id.pay_deposit_tv);
        // Without the registered app the screen stops at a toast asking to install Alipay.
        waitUntil("the order string", () -> "请先安装支付宝".equals(lastToast()));
    }

    @Test
    public void regionWithoutZhimaCreditHidesThatChoice() throws Exception {
        // antCredit 0 in the server data hides the credit choice.
        restartServer(d -> d.addProperty("antCredit", 0));
        DepositHomeKtActivity home = openDepositHome("13913000024");
        assertEquals(View.GONE, home.findViewById(R.id.antcredit_cl).getVisibility());
    }
}
