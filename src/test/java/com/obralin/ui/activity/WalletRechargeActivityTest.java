/*
 * Recharges the wallet from MyWallet and checks the order the server logs: the amount in cents and
 * the channel, 1 for Alipay and 3 for WeChat. openRecharge waits for the activity rule text as the
 * sign that the screen loaded. Payments answer not paid unless a test changes that: one sets
 * PayTask.answerPaidForTests, another delivers a WeChat PayResp itself, and both then expect the
 * success dialog and the screen to close after a delay.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alipay.sdk.app.PayTask;
import com.obralin.R;
import com.obralin.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Job 22: recharge the wallet with a preset or typed amount, by Alipay or WeChat (both answer "not paid"). */
public class WalletRechargeActivityTest extends WalletTestCase {

    private WalletRechargeActivity openRecharge(String phone) {
        MyWalletActivity wallet = openWallet(phone);
        click(wallet, R.id.go_recharge_tv);
        WalletRechargeActivity recharge = (WalletRechargeActivity) next(wallet);
        waitUntil("the activity rule", () -> text(recharge, R.id.recharge_act_tv).length() > 0);
        return recharge;
    }

    @Test
    public void presetAmountByAlipayIsOrderedAndShowsNotPaid() {
        WalletRechargeActivity recharge = openRecharge("13913000011");
        assertEquals("Recharge 50 yuan, get 5 yuan", text(recharge, R.id.recharge_act_tv));
        // The 10 yuan preset is ordered as 1000 cents.
        click(recharge, R.id.recharger_rb_10);
        click(recharge, R.id.recharger_rb_zfb);
        click(recharge, R.id.wallet_recharge_sure_btn);
        waitUntil("the payment answer", () -> dialogText().contains("支付失败"));
        assertTrue(serverLog().contains("Wallet recharge 1000 (channel 1, never paid)"));
        // The not-paid answer leaves the screen open.
        assertFalse(recharge.isFinishing());
    }

    @Test
    public void typedAmountByWeChatIsOrderedInCentsAndWeChatsPaidAnswerClosesTheScreen() {
        WalletRechargeActivity recharge = openRecharge("13913000012");
        click(recharge, R.id.recharger_rb_wx);
        type(recharge, R.id.et_recharger_amount, "25");
        click(recharge, R.id.wallet_recharge_sure_btn);
        // 25 typed yuan are ordered as 2500 cents, on channel 3.
        waitUntil("the prepay order", () -> serverLog().contains("Wallet recharge 2500 (channel 3, never paid)"));
        // Waits for the not-paid dialog to go away before the paid answer is delivered, so the
        // success dialog checked below is a new one.
        waitUntil("the answer handled", () -> !dialog().isShowing());

        // WeChat's answer that the payment went through, which only this test gives
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        // The WeChat entry screen is built directly and given the answer, as WeChat would after a
        // payment.
        WXPayEntryActivity weChat = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        weChat.onResp(paid);
        assertTrue(weChat.isFinishing());
        assertTrue(dialogText(), dialogText().contains("支付成功"));
        // The screen closes only after a delay; waiting 2100 ms covers it.
        idleFor(Duration.ofMillis(2100));
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void typedAmountUnderThreeIsRefusedAndThreeIsOrdered() {
        WalletRechargeActivity recharge = openRecharge("13913000013");
        click(recharge, R.id.recharger_rb_zfb);
        type(recharge, R.id.et_recharger_amount, "2.5");
        click(recharge, R.id.wallet_recharge_sure_btn);
        // 2.5 is below the minimum of 3 and is refused with a toast and no order; 3 is then
        // accepted as 300 cents.
        assertEquals("Please enter a top-up amount.", lastToast());
        type(recharge, R.id.et_recharger_amount, "3");
        click(recharge, R.id.wallet_recharge_sure_btn);
        waitUntil("the prepay order", () -> serverLog().contains("Wallet recharge 300 (channel 1"));
        // Counts orders by splitting the log on prepay: one order gives two pieces, so 2 - 1 = 1,
        // which shows the refused 2.5 sent nothing.
        assertEquals(1, serverLog().split("prepay ").length - 1);
    }

    @Test
    public void typedAmountWithCentsIsOrderedToTheCent() {
        WalletRechargeActivity recharge = openRecharge("13913000015");
        click(recharge, R.id.recharger_rb_zfb);
        type(recharge, R.id.et_recharger_amount, "4.35");
        click(recharge, R.id.wallet_recharge_sure_btn);
        // 4.35 must become exactly 435 cents, not 434 from a floating point value rounded down.
        waitUntil("the prepay order", () -> serverLog().contains("Wallet recharge 435 (channel 1"));
        // the unpaid answer is handled here, not posted into the next test
        waitUntil("the payment answer", () -> dialogText().contains("支付失败"));
    }

    @Test
    public void paidAnswerShowsSuccessAndClosesTheScreen() {
        // Set before the screen opens, so the Alipay answer in this test is paid.
        PayTask.answerPaidForTests = true;
        WalletRechargeActivity recharge = openRecharge("13913000014");
        click(recharge, R.id.recharger_rb_50);
        click(recharge, R.id.recharger_rb_zfb);
        click(recharge, R.id.wallet_recharge_sure_btn);
        waitUntil("the payment answer", () -> dialogText().contains("支付成功"));
        idleFor(Duration.ofMillis(2100));
        // The same 2.1 second wait as after the WeChat answer.
        assertTrue(recharge.isFinishing());
    }
}
