/*
 * Tests for paying the cash deposit. openPayDeposit refunds the deposit first so that the wallet
 * offers "Pay deposit", then goes through the deposit home screen to the pay screen and waits for
 * the amount. With WeChat, the server records a prepay order that is never paid and the screen
 * stays open. With Alipay answering paid, confirming the success dialog finishes the screen and
 * starts the map, as the wallet holds money.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import com.alipay.sdk.app.PayTask;
import com.obralin.R;
import com.obralin.ui.activity.ktActivity.DepositHomeKtActivity;

import org.junit.Test;

/** Job 23, the cash deposit: WeChat leaves it unpaid; a paid answer leads on by the wallet balance. */
public class PayDepositActivityTest extends WalletTestCase {

    /**
     * The refund is needed because a new wallet user starts with a paid deposit, shown as "Refund
     * deposit".
     */
    private PayDepositActivity openPayDeposit(String phone) {
        MyWalletActivity wallet = openWallet(phone);
        refundDeposit(wallet);
        click(wallet, R.id.to_pay_deposit_tv);
        DepositHomeKtActivity home = (DepositHomeKtActivity) next(wallet);
        click(home, R.id.yjcb);
        click(home, R.id.pay_deposit_tv);
        PayDepositActivity pay = (PayDepositActivity) next(home);
        waitUntil("the deposit amount", () -> text(pay, R.id.pay_deposit_money_tv).length() > 0);
        return pay;
    }

    @Test
    public void weChatDepositIsOrderedAndLeftUnpaid() {
        PayDepositActivity pay = openPayDeposit("13913000025");
        click(pay, R.id.pay_deposit_rb_wx);
        click(pay, R.id.pay_deposit_tv);
        // 9900 is the 99.00-yuan deposit in hundredths. The server log line records that this
        // prepay order is never paid.
        waitUntil("the prepay order", () -> serverLog().contains("Deposit 9900 (channel 3, never paid)"));
        // The dialog closing shows the answer has been handled; the screen must still be open,
        // since nothing was paid.
        waitUntil("the answer handled", () -> !dialog().isShowing());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void paidDepositWithMoneyInTheWalletOpensTheMap() {
        // Makes the Alipay PayTask answer as paid, so the payment completes without an outside
        // app.
        PayTask.answerPaidForTests = true;
        PayDepositActivity pay = openPayDeposit("13913000026");
        click(pay, R.id.pay_deposit_rb_zfb);
        click(pay, R.id.pay_deposit_tv);
        waitUntil("the payment answer", () -> dialogText().contains("支付成功"));
        clickInDialog(R.id.single_button_dialog_confirm_tv);
        waitUntil("the wallet", () -> pay.isFinishing());
        // With money in the wallet after the deposit, the next screen is the map.
        assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
    }
}
