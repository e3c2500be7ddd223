/*
 * Opens the detail of the first trip in My trips and checks what it shows for a paid trip and for
 * a reported one. Each test first creates a finished trip over HTTP with finishedTrip, changes it
 * through another API call (paying with a coupon, or applying as abnormal), and only then opens
 * the detail screen, waiting for its order number as the sign that the data loaded.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonElement;
import com.obralin.R;

import org.junit.Test;

/** Trip detail of a paid trip (paid sum and discount) and of a reported one (handling state, refund tag). */
public class TripDetailActivityTest extends TripTestCase {

    private TripDetailActivity openDetail(Activity main) {
        MyTripsActivity trips = openMyTrips(main);
        tripRow(trips, 0).performClick();
        TripDetailActivity detail = (TripDetailActivity) next(trips);
        // An empty order number means the detail has not loaded yet.
        waitUntil("the trip detail", () -> text(detail, R.id.trip_order_no).length() > 0);
        return detail;
    }

    @Test
    public void paidTripShowsWhatWasPaidAndTheDiscount() {
        Activity main = startMain("13912000031");
        String orderNo = finishedTrip("SC8600001");
        String amountCoupon = null;
        // Keeps the last coupon of type 1; if none exists, null is sent as the coupon number.
        for (JsonElement c : call("GET", "discovery/app/v1/coupons/myCoupons", null).getAsJsonArray("data")) {
            if (c.getAsJsonObject().get("type").getAsInt() == 1) {
                amountCoupon = c.getAsJsonObject().get("couponNo").getAsString();
            }
        }
        // Paying with that coupon should leave a discount of 0.5 and a cost of 0.0.
        call("GET", "discovery/app/v1/order/pay?orderNo=" + orderNo + "&couponNo=" + amountCoupon + "&couponType=1", null);
        TripDetailActivity detail = openDetail(main);
        assertEquals(detail.getString(R.string.actually_pay), text(detail, R.id.payTv));
        assertEquals(detail.getString(R.string.youhui_title) + "¥0.5", text(detail, R.id.trap_cost));
        assertEquals("¥0.0", text(detail, R.id.trip_detail_costs_tv));
        // A paid trip hides the still-to-pay label.
        assertEquals(View.GONE, detail.findViewById(R.id.needPayTv).getVisibility());

        click(detail, R.id.abnormal_order_rl);
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(orderNo, report.getStringExtra("order_no"));
        // The report intent carries the order number but no order_paid extra.
        assertFalse(report.hasExtra("order_paid"));
    }

    @Test
    public void reportedTripShowsItIsBeingHandledWithARefundAsked() {
        Activity main = startMain("13912000032");
        String orderNo = finishedTrip("SC8600001");
        // refund 1 asks for a refund, which the detail marks with the visible refundTv.
        call("POST", "discovery/app/v1/order/abnormal/apply", "{\"orderNo\":\"" + orderNo
                + "\",\"refund\":1,\"applyReason\":\"Charged for a ride I did not take\",\"problemType\":0}");
        TripDetailActivity detail = openDetail(main);
        assertEquals(detail.getString(R.string.trip_abnormal_order_handling), text(detail, R.id.abnormal_order_statue));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.refundTv).getVisibility());
    }
}
