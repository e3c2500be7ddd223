/*
 * Tests for the wallet screen under three server setups: a user with a paid deposit, a user with
 * the zhimaCredit flag, and a region that charges no deposit. The first test also refunds the
 * deposit and follows the button, now reading "Pay deposit", to the deposit screen.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.obralin.R;
import com.obralin.ui.activity.ktActivity.DepositHomeKtActivity;

import org.junit.Test;

/** Job 21: the wallet's balance, coupon count and deposit state (its four cases), and the deposit refund. */
public class MyWalletActivityTest extends WalletTestCase {

    @Test
    public void walletShowsBalanceCouponsAndPaidDepositWhichIsRefunded() {
        MyWalletActivity wallet = openWallet("13913000001");
        // 20.00 is the new user's balance in the server data.
        assertEquals("20.00", text(wallet, R.id.wallet_balance_tv));
        assertEquals("2 coupons", text(wallet, R.id.my_wallet_voucher));
        assertEquals("Deposit paid: 99.00 yuan", text(wallet, R.id.my_wallet_deposit_tv));
        assertEquals("Refund deposit", text(wallet, R.id.to_pay_deposit_tv));

        // refundDeposit is the shared helper that walks through the refund; the toast and the new
        // button text are its outcome on this screen.
        refundDeposit(wallet);
        assertEquals("Done", lastToast());
        assertEquals("Pay deposit", text(wallet, R.id.to_pay_deposit_tv));
        click(wallet, R.id.to_pay_deposit_tv);
        // The started intent is only inspected, so the deposit screen is never created here.
        assertEquals(DepositHomeKtActivity.class.getName(), org.robolectric.Shadows.shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void zhimaCreditRidesWithoutDeposit() throws Exception {
        // With zhimaCredit set, the deposit row reads deposit-free and the pay/refund button is
        // hidden.
        restartServer(d -> d.getAsJsonObject("newUser").addProperty("zhimaCredit", 1));
        MyWalletActivity wallet = openWallet("13913000002");
        assertEquals("Deposit-free riding", text(wallet, R.id.my_wallet_deposit_tv));
        assertEquals(View.GONE, wallet.findViewById(R.id.to_pay_deposit_tv).getVisibility());
    }

    @Test
    public void regionWithoutDepositHidesTheDepositRow() throws Exception {
        // The region charges no deposit and the new user holds none, so both deposit views are
        // gone rather than showing a zero amount.
        restartServer(d -> {
            d.addProperty("depositMoney", 0);
            d.getAsJsonObject("newUser").addProperty("deposit", 0);
        });
        MyWalletActivity wallet = openWallet("13913000003");
        assertEquals(View.GONE, wallet.findViewById(R.id.my_wallet_deposit_tv).getVisibility());
        assertEquals(View.GONE, wallet.findViewById(R.id.to_pay_deposit_tv).getVisibility());
    }
}
