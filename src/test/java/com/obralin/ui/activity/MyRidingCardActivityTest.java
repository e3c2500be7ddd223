/*
 * Buys a riding card whose validity the server data has set to 0, paying from the wallet balance.
 * It then checks that the bought card's row on the user's card list has a light grey background.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;

import com.obralin.R;

import org.junit.Test;

/** Job 26, my riding cards: a card past its expiry is shown grey. */
public class MyRidingCardActivityTest extends WalletTestCase {

    @Test
    public void expiredCardIsShownGrey() throws Exception {
        // Only the first riding card's validDate is changed, and the test buys the card in row 0,
        // so the card bought is the one with the changed date.
        restartServer(d -> d.getAsJsonArray("ridingCards").get(0).getAsJsonObject().addProperty("validDate", 0));
        MyWalletActivity wallet = openWallet("13913000055");
        RidingCardActivity cards = openRidingCards(wallet);
        ((RecyclerView) cards.findViewById(R.id.recyclerview)).getChildAt(0).findViewById(R.id.riding_card_buy).performClick();
        waitUntil("the payment choice", () -> dialogText().contains("[Bal 20.00 yuan]"));
        // Chooses the wallet balance as the payment method and then submits; the balance text
        // awaited above shows the choice dialog is up.
        clickInDialog(R.id.recharger_rb_qianbao);
        clickInDialog(R.id.recharge_btn);
        waitUntil("the purchase", () -> dialogText().contains("[Payment successful]"));
        clickInDialog(R.id.single_button_dialog_confirm_tv);

        // Confirming the success dialog leads from the card shop to the user's own card list.
        MyRidingCardActivity mine = (MyRidingCardActivity) next(cards);
        waitUntil("my card", () -> screenText(mine).contains("[Week card]"));
        RecyclerView rv = mine.findViewById(R.id.recyclerview);
        // The card's colour is read from the row's GradientDrawable background, whose getColor
        // returns a ColorStateList.
        GradientDrawable card = (GradientDrawable) rv.getChildAt(0).findViewById(R.id.item_rl).getBackground();
        // 0xFFE0E0E0 is opaque light grey, the colour this test requires for a card past its
        // validity.
        assertEquals(0xFFE0E0E0, card.getColor().getDefaultColor());
    }
}
