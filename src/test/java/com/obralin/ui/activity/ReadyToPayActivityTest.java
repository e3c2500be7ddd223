/*
 * Tests for paying a finished trip on the pay screen. openPay reaches the screen from the trip's
 * label in My trips and waits for both the order and the wallet. pickCoupon drives the coupon
 * picker the pay screen starts for a result and hands its answer back. due builds the expected
 * amount text. The tests cover a percentage coupon, an amount coupon that is picked and then
 * cleared, and a wallet too small for the due amount, where nothing reaches the pay endpoint.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.obralin.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Job 17: pay a finished trip from the wallet, with a coupon picked in MyPromoActivity. */
public class ReadyToPayActivityTest extends TripTestCase {

    /** From My trips' "Unpaid" label to the pay screen of the only trip. */
    private ReadyToPayActivity openPay(Activity main) {
        MyTripsActivity trips = openMyTrips(main);
        tripRow(trips, 0).findViewById(R.id.my_trip_item_question_tv).performClick();
        ReadyToPayActivity pay = (ReadyToPayActivity) next(trips);
        // The order and the wallet fill separate views, so both are waited for before the amounts
        // are read.
        waitUntil("the order and the wallet", () -> text(pay, R.id.order_minute).length() > 0
                && text(pay, R.id.wallet_amount).length() > 0);
        return pay;
    }

    /** Opens the coupon picker the pay screen starts for its result, taps the coupon's box, hands the answer back. */
    private void pickCoupon(ReadyToPayActivity pay, String denomination) {
        click(pay, R.id.coupons_go_choose);
        // Takes the picker's start from the for-result list so its result can be handed back
        // later.
        ShadowActivity.IntentForResult picker = shadowOf(pay).getNextStartedActivityForResult();
        // Removes the same start from the plain started list, so later checks of
        // getNextStartedActivity see the screen started after it.
        shadowOf(pay).getNextStartedActivity(); // the same start, as listed among all started screens
        // The picker is opened with type 1.
        assertEquals(1, picker.intent.getIntExtra("type", 0));
        Activity promo = open(picker.intent);
        RecyclerView list = promo.findViewById(R.id.my_promo_recycler_view);
        // Waits until more than one row is bound and the first row has its checkbox, so the
        // denomination loop below finds its boxes.
        waitUntil("the coupons", () -> list.getChildCount() > 1 && list.getChildAt(0).findViewById(R.id.promo_cb) != null);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Matches on the start of the money text, so every row whose amount begins with the
            // denomination gets its box tapped.
            if (((android.widget.TextView) row.findViewById(R.id.item_promo_money_tv)).getText().toString()
                    .startsWith(denomination)) {
                row.findViewById(R.id.promo_cb).performClick();
            }
        }
        // Tapping a box finishes the picker with its result.
        assertTrue(promo.isFinishing());
        // Hands the picker's result code and intent to the pay screen, as the system would on
        // return.
        shadowOf(pay).receiveResult(picker.intent, shadowOf(promo).getResultCode(), shadowOf(promo).getResultIntent());
    }

    private String due(Activity pay, String amount) {
        // Expected due text: the string resource filled with the amount, e.g. "0.40".
        return pay.getString(R.string.amount_needed_pay, amount);
    }

    @Test
    public void payTripWithDiscountCouponFromWallet() {
        Activity main = startMain("13912000001");
        String orderNo = finishedTrip("SC8600001");
        // The order detail from the server supplies the mileage the screen must show.
        JsonObject order = call("GET", "discovery/app/v1/order/orderDetails?orderNo=" + orderNo, null)
                .getAsJsonObject("data").getAsJsonObject("order");
        ReadyToPayActivity pay = openPay(main);
        assertEquals(orderNo, pay.getIntent().getStringExtra("order_no"));
        assertEquals(due(pay, "0.50"), text(pay, R.id.order_pay_amount));
        // Mileage is in metres, shown in kilometres to two places: for example 1234 becomes
        // "1.23".
        assertEquals(String.format("%.2f", order.get("mileage").getAsLong() / 1000.0), text(pay, R.id.order_mileage));
        assertEquals("1", text(pay, R.id.order_minute));
        assertEquals("20.00", text(pay, R.id.wallet_amount));

        pickCoupon(pay, "8");
        assertEquals("8" + pay.getString(R.string.coupon_unit), text(pay, R.id.coupons_amount));
        // The 8 coupon takes 0.50 to 0.40, 80 percent of the trip price.
        assertEquals(due(pay, "0.40"), text(pay, R.id.order_pay_amount));

        click(pay, R.id.pay_submit);
        waitUntil("the paid order", () -> "支付成功！".equals(lastToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // The server wallet is in hundredths: 20.00 is 2000, less the 0.40 paid, leaves 1960.
        assertEquals(2000 - 40, serverWallet());
    }

    @Test
    public void amountCouponLowersTheDueAndClearingItRestoresIt() {
        Activity main = startMain("13912000002");
        finishedTrip("SC8600001");
        ReadyToPayActivity pay = openPay(main);
        // A 3.00 coupon against 0.50 due leaves 0.00 rather than a negative amount.
        pickCoupon(pay, "3.00");
        assertEquals("-3.00" + pay.getString(R.string.money_unit), text(pay, R.id.coupons_amount));
        assertEquals(due(pay, "0.00"), text(pay, R.id.order_pay_amount));

        // Picking the same coupon again clears it: the coupon amount is hidden and the full 0.50
        // is due again.
        pickCoupon(pay, "3.00");
        assertEquals(View.GONE, pay.findViewById(R.id.coupons_amount).getVisibility());
        assertEquals(due(pay, "0.50"), text(pay, R.id.order_pay_amount));
    }

    @Test
    public void tooLittleInTheWalletShowsTheRefusalAndOffersRecharge() {
        Activity main = startMain("13912000003");
        // Unlocks the scooter through the server, which places the order the week cards are then
        // bought during.
        call("POST", "discovery/app/v1/order/unlockAndPlaceOrder", "{\"vehicleIdentity\":\"SC8600002\",\"userLng\":\""
                + LNG + "\",\"userLat\":\"" + LAT + "\"}");
        // The wallet goes from 20.00 to 0.20 on two week cards while riding.
        call("GET", "discovery/app/v1/ridingCard/buy?ridingCardId=1&payType=0", null);
        call("GET", "discovery/app/v1/ridingCard/buy?ridingCardId=1&payType=0", null);
        call("POST", "discovery/app/v1/order/returnVehicle", "{\"vehicleIdentity\":\"SC8600002\",\"userLng\":\""
                + RETURN_LNG + "\",\"userLat\":\"" + RETURN_LAT + "\"}");
        ReadyToPayActivity pay = openPay(main);
        assertEquals("0.20", text(pay, R.id.wallet_amount));

        click(pay, R.id.pay_submit);
        // Pressing pay with 0.20 in the wallet against 0.50 due only shows the refusal toast.
        assertEquals("余额不足，请充值！", lastToast());

        // The 8/10 coupon leaves 0.40 due, still more than 0.20: the screen refuses it too, nothing is paid.
        pickCoupon(pay, "8");
        // Clears the first toast, so the next assertion can only match a toast raised by the
        // second press.
        ShadowToast.reset();
        click(pay, R.id.pay_submit);
        assertEquals("余额不足，请充值！", lastToast());
        // No pay request reached the server, and the wallet is still 20 in hundredths, 0.20.
        assertFalse(serverLog().contains("/order/pay?"));
        assertEquals(20, serverWallet());

        click(pay, R.id.wallet_go_charge);
        // The recharge button starts the wallet recharge screen; its intent is only inspected.
        Intent recharge = shadowOf(pay).getNextStartedActivity();
        assertEquals(WalletRechargeActivity.class.getName(), recharge.getComponent().getClassName());
    }
}
