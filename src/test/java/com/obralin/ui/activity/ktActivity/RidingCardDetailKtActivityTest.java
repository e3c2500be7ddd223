/*
 * Tests of buying a week card from the riding-card detail screen. openWeekCard passes a phone
 * number to openWallet, opens the card list, taps its first row, checks what is handed to the
 * detail screen, then presses the detail screen's confirm button. It returns once the payment
 * dialog shows a 20.00 yuan balance. One test pays from the balance and follows the screen to my
 * riding cards; the other picks WeChat and checks that the server logs an order that is never
 * paid.
 */
package com.obralin.ui.activity.ktActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.obralin.R;
import com.obralin.bean.RidingCardListBean;
import com.obralin.ui.activity.MyRidingCardActivity;
import com.obralin.ui.activity.MyWalletActivity;
import com.obralin.ui.activity.RidingCardActivity;
import com.obralin.ui.activity.WalletTestCase;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

/** Job 26: a card's detail, bought from the wallet (shown in my riding cards) or by WeChat (not paid). */
public class RidingCardDetailKtActivityTest extends WalletTestCase {

    private RidingCardDetailKtActivity openWeekCard(String phone) {
        MyWalletActivity wallet = openWallet(phone);
        RidingCardActivity cards = openRidingCards(wallet);
        ((RecyclerView) cards.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        Intent intent = shadowOf(cards).peekNextStartedActivity();
        assertEquals("Nanshan Science Park", intent.getStringExtra("region_info"));
        // The whole record travels as a Parcelable extra, but only its id, 1, is checked.
        assertEquals(1, intent.<RidingCardListBean.ListBean.RecordsBean>getParcelableExtra("extra_info").getId());
        RidingCardDetailKtActivity detail = (RidingCardDetailKtActivity) next(cards);
        click(detail, R.id.riding_card_detail_sure_btn);
        // Waiting for the balance line ensures the channel buttons clicked by callers belong to
        // the payment dialog.
        waitUntil("the payment choice", () -> dialogText().contains("[Bal 20.00 yuan]"));
        return detail;
    }

    @Test
    public void buyingFromTheWalletShowsTheCardInMyRidingCards() {
        RidingCardDetailKtActivity detail = openWeekCard("13913000053");
        // The detail screen prints the price with ¥, while my-cards prints the full-width ￥
        // checked below.
        assertTrue(screenText(detail).contains("[Week card][Up to 30 min free per ride][Nanshan Science Park][¥9.90]"
                + "[Valid for 7 days after purchase. Each ride is free for up to 30 minutes.]"));
        clickInDialog(R.id.recharger_rb_qianbao);
        clickInDialog(R.id.recharge_btn);
        waitUntil("the purchase", () -> dialogText().contains("[Payment successful]"));
        clickInDialog(R.id.single_button_dialog_confirm_tv);

        MyRidingCardActivity mine = (MyRidingCardActivity) next(detail);
        // The detail screen finishes itself on confirming success, so back does not return to a
        // bought card.
        assertTrue(detail.isFinishing());
        // The match stops at "Valid until ", so the expiry date is not pinned by the test.
        waitUntil("my card", () -> screenText(mine).contains("[Week card][Up to 30 min free per ride][Nanshan Science Park][￥9.90][Valid until "));
    }

    @Test
    public void buyingByWeChatIsOrderedAndLeftUnpaid() {
        RidingCardDetailKtActivity detail = openWeekCard("13913000054");
        clickInDialog(R.id.recharger_rb_wx);
        clickInDialog(R.id.recharge_btn);
        // 990 is the ¥9.90 price in hundredths of a yuan (9.90 × 100).
        waitUntil("the prepay order", () -> serverLog().contains(": Week card 990 (channel 3, never paid)"));
        waitUntil("the answer handled", () -> !dialog().isShowing());
        // With no paid answer, the detail screen stays open after the dialog closes.
        assertFalse(detail.isFinishing());
    }
}
