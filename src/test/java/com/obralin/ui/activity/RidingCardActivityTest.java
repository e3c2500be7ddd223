/*
 * Checks buying a riding card from the card list: paying by Alipay leaves an unpaid prepay on the
 * server and no card, and a price above the wallet balance hides the wallet option and offers a
 * recharge.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obralin.R;

import org.junit.Test;

/** Job 26, the card list: buying from a row by Alipay (not paid), and a wallet too low for the card. */
public class RidingCardActivityTest extends WalletTestCase {

    /**
     * The row is a child index of the RecyclerView, so it must be on screen; the wait ends when
     * the payment choice shows the balance of 20.00.
     */
    private void buyFromRow(RidingCardActivity cards, int row) {
        RecyclerView rv = cards.findViewById(R.id.recyclerview);
        rv.getChildAt(row).findViewById(R.id.riding_card_buy).performClick();
        waitUntil("the payment choice", () -> dialogText().contains("[Bal 20.00 yuan]"));
    }

    @Test
    public void buyingByAlipayShowsNotPaidAndNoCard() {
        MyWalletActivity wallet = openWallet("13913000051");
        RidingCardActivity cards = openRidingCards(wallet);
        assertTrue(screenText(cards).contains("[Week card][Up to 30 min free per ride][Nanshan Science Park][¥9.90]"));
        buyFromRow(cards, 0);
        clickInDialog(R.id.recharger_rb_zfb);
        clickInDialog(R.id.recharge_btn);
        // The payment is never completed, so the dialog ends on the failure text.
        waitUntil("the payment answer", () -> dialogText().contains("支付失败"));
        // The server log proves a prepay was made for the 990 week card on channel 4 and left
        // unpaid.
        assertTrue(serverLog().contains("prepay PR") && serverLog().contains(": Week card 990 (channel 4, never paid)"));

        click(cards, R.id.title_right_tv);
        MyRidingCardActivity mine = (MyRidingCardActivity) next(cards);
        waitUntil("my cards", () -> serverLog().contains("GET /discovery/app/v1/ridingCard/my"));
        // The unpaid purchase must not appear among the rider's own cards.
        assertFalse(screenText(mine).contains("[Week card]"));
    }

    @Test
    public void walletBelowThePriceOffersARecharge() {
        MyWalletActivity wallet = openWallet("13913000052");
        RidingCardActivity cards = openRidingCards(wallet);
        buyFromRow(cards, 1);
        // For this row the wallet option is hidden, and its recharge link must open
        // WalletRechargeActivity.
        assertEquals(View.GONE, dialog().findViewById(R.id.recharger_rb_qianbao).getVisibility());
        clickInDialog(R.id.qb_recharge_tv);
        assertEquals(WalletRechargeActivity.class.getName(), shadowOf(cards).getNextStartedActivity().getComponent().getClassName());
    }
}
