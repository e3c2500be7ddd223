package com.obralin.ui.activity;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obralin.AppTestCase;
import com.obralin.R;

/** Helpers of the wallet job tests: the wallet from the drawer, its deposit and riding cards. */
public abstract class WalletTestCase extends AppTestCase {

    /** Logged in, from the map screen's drawer (its first row) to the wallet, once the deposit state is shown. */
    protected MyWalletActivity openWallet(String phone) {
        startLoggedIn(phone).finish();
        Activity main = startApp();
        RecyclerView nav = main.findViewById(R.id.nav_rv);
        nav.getChildAt(0).findViewById(R.id.item_nav_ll).performClick();
        MyWalletActivity wallet = (MyWalletActivity) next(main);
        TextView deposit = wallet.findViewById(R.id.my_wallet_deposit_tv);
        waitUntil("the deposit state", () -> deposit.length() > 0 || deposit.getVisibility() == View.GONE);
        return wallet;
    }

    /** Refunds the deposit from the wallet: the button, then the confirm dialog. */
    protected void refundDeposit(MyWalletActivity wallet) {
        click(wallet, R.id.to_pay_deposit_tv);
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) wallet).getSupportFragmentManager().getFragments().get(0);
        confirm.getDialog().findViewById(R.id.ios_dialog_confirm_tv).performClick();
        waitUntil("the refund", () -> text(wallet, R.id.my_wallet_deposit_tv).equals("Deposit not paid"));
    }

    /** From the wallet to the riding card list, once the cards are shown. */
    protected RidingCardActivity openRidingCards(MyWalletActivity wallet) {
        click(wallet, R.id.transaction_ridingcard_ll);
        RidingCardActivity cards = (RidingCardActivity) next(wallet);
        waitUntil("the cards", () -> screenText(cards).contains("[Month card]"));
        return cards;
    }
}
