/*
 * Robolectric tests that open the coupon screen from the wallet's voucher row and check what it
 * shows against the test server's data. The first test reads the coupon rows, then follows the
 * title's right-hand text to the history screen and reads its entries. The second test restarts
 * the server with an empty coupon list for new users and checks that the screen shows only its
 * empty text.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.obralin.R;
import com.obralin.ui.activity.ktActivity.CouponsDetailKtActivity;

import org.junit.Test;

/** Job 25: my coupons from the wallet, and their history (CouponsDetailKtActivity). */
public class MyPromoActivityTest extends WalletTestCase {

    @Test
    public void couponsAndTheirHistoryAreShown() {
        MyWalletActivity wallet = openWallet("13913000041");
        click(wallet, R.id.incentive_voucher_ll);
        MyPromoActivity promo = (MyPromoActivity) next(wallet);
        // Coupons arrive from a server request after the screen opens, so the rows are polled for
        // rather than read at once.
        waitUntil("the coupons", () -> screenText(promo).contains("[8折]"));
        assertTrue(screenText(promo).contains("[¥][3.00][Nanshan Science Park]"));

        click(promo, R.id.title_right_tv);
        CouponsDetailKtActivity history = (CouponsDetailKtActivity) next(promo);
        waitUntil("the history", () -> screenText(history).contains("[Received 3 yuan off any ride]"));
        assertTrue(screenText(history).contains("[Received 20% off any ride]"));
        assertTrue(screenText(history).contains("[x0.80]"));
    }

    @Test
    public void noCouponsShowsTheEmptyView() throws Exception {
        // The edit empties the coupon array of the new-user template, so the user logged in next
        // owns no coupons.
        restartServer(d -> d.getAsJsonObject("newUser").add("coupons", new JsonArray()));
        MyWalletActivity wallet = openWallet("13913000042");
        click(wallet, R.id.incentive_voucher_ll);
        MyPromoActivity promo = (MyPromoActivity) next(wallet);
        // Waiting for the request in the server log first shows the answer has come, so the empty
        // text is checked after the reply and not before it.
        waitUntil("the answer", () -> serverLog().contains("GET /discovery/app/v1/coupons/myCoupons"));
        waitUntil("the empty view", () -> screenText(promo).contains("[No records]"));
        // Every coupon row shown in the first test carries "[¥]", so its absence means no row was
        // bound.
        assertFalse(screenText(promo).contains("[¥]"));
    }
}
