/*
 * Tests for the trip list and the trip detail. The first test pays ten finished trips through the
 * order endpoint and leaves an eleventh unpaid. It checks that the list pages at 10, that the
 * load-more row fetches the rest, and which label each row shows. It then opens the unpaid trip's
 * detail, counts the route overlays on its map and follows its pay button. The second test starts
 * with no trips, refreshes after one is made and rebinds a row with a bare order state.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.google.gson.Gson;
import com.obralin.R;
import com.obralin.bean.MyTripBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Job 18: my trips, paged and refreshed, -> trip detail -> pay; the list's rules. */
public class MyTripsActivityTest extends TripTestCase {

    /**
     * Pays the order straight through the server with couponType 0, so a trip becomes paid without
     * passing through any screen.
     */
    private void pay(String orderNo) {
        call("GET", "discovery/app/v1/order/pay?orderNo=" + orderNo + "&couponType=0", null);
    }

    private static String rowText(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pagedTripsToTripDetailWithRouteThenPay() {
        Activity main = startMain("13912000011");
        // Ten paid trips fill the first page exactly. The unpaid trip made after them is the
        // eleventh and newest, so it sits in row 0 and is the only one left for page 2 to bring.
        for (int i = 0; i < 10; i++) {
            pay(finishedTrip("SC8600001"));
        }
        String unpaid = finishedTrip("SC8600003");
        MyTripsActivity trips = openMyTrips(main);
        RecyclerView list = tripList(trips);
        List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        // The adapter's data list holds records only. Its size counts loaded trips, not the
        // load-more row.
        assertEquals(10, data.size());

        // Binding position 10, the load-more row after ten records, asks for the next page.
        tripRow(trips, 10); // the load-more row asks for page 2
        waitUntil("page 2", () -> data.size() == 11);

        // The newest row is the unpaid trip and carries the need-cost label. Row 10, the oldest
        // paid trip, carries the other question label.
        View newest = tripRow(trips, 0);
        assertEquals("1000103", rowText(newest, R.id.item_my_trips_end_address_tv));
        assertEquals(trips.getString(R.string.trip_need_cost), rowText(newest, R.id.my_trip_item_question_tv));
        assertEquals(trips.getString(R.string.trip_item_question_tv), rowText(tripRow(trips, 10), R.id.my_trip_item_question_tv));

        tripRow(trips, 0).performClick();
        TripDetailActivity detail = (TripDetailActivity) next(trips);
        waitUntil("the trip detail", () -> text(detail, R.id.trip_order_no).length() > 0);
        assertEquals(unpaid, text(detail, R.id.trip_order_no));
        assertEquals("1000103", text(detail, R.id.trip_vehicle_no));
        // A one-minute trip is priced at ¥0.5 here; the pay screen tests see the same trip as 0.50
        // due.
        assertEquals("¥0.5", text(detail, R.id.trip_detail_costs_tv));
        assertEquals(detail.getString(R.string.need_pay_title), text(detail, R.id.payTv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.needPayTv).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.refundTv).getVisibility());
        List<Polyline> lines = new ArrayList<>();
        int markers = 0;
        // Splits the detail map's overlays by type: the route should be a single polyline plus two
        // markers.
        for (Overlay o : detail.baiduMap.getOverlays()) {
            if (o instanceof Polyline) {
                lines.add((Polyline) o);
            } else if (o instanceof Marker) {
                markers++;
            }
        }
        assertEquals(1, lines.size());
        // The route starts at the rider's latitude, where the trip was unlocked, and ends at the
        // return longitude.
        assertEquals(LAT, lines.get(0).getPoints().get(0).latitude, 1e-9);
        assertEquals(Double.parseDouble(RETURN_LNG), lines.get(0).getPoints().get(1).longitude, 1e-9);
        assertEquals(2, markers);

        click(detail, R.id.needPayTv);
        // Reads the intent the detail started without launching that screen.
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReadyToPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(unpaid, pay.getStringExtra("order_no"));
        assertEquals("1000103", pay.getStringExtra("vehicle_no"));
        // The detail screen finishes itself once it sends the rider to pay.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void noTripsShowsTheEmptyViewAndRefreshShowsANewTrip() {
        Activity main = startMain("13912000012");
        // The user icon opens the navigation list, whose item at position 1 leads to My trips.
        click(main, R.id.title_user_iv);
        ((RecyclerView) main.findViewById(R.id.nav_rv)).getChildAt(1).findViewById(R.id.item_nav_ll).performClick();
        MyTripsActivity trips = (MyTripsActivity) next(main);
        waitUntil("the empty view", () -> trips.findViewById(R.id.emptyTv) != null
                && trips.findViewById(R.id.emptyTv).isShown());

        String orderNo = finishedTrip("SC8600002");
        trips.onRefresh(); // what the pull-down gesture calls
        // The date view exists only once a trip row has been bound, so its appearance means the
        // refreshed list has its row.
        waitUntil("the refreshed list", () -> trips.findViewById(R.id.item_my_trips_date_tv) != null);
        assertEquals(1, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) tripList(trips).getAdapter()).getData().size());
        // Tapping the unpaid label on the row itself goes straight to the pay screen, without the
        // detail screen.
        tripRow(trips, 0).findViewById(R.id.my_trip_item_question_tv).performClick();
        Intent pay = shadowOf(trips).getNextStartedActivity();
        assertEquals(ReadyToPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderNo, pay.getStringExtra("order_no"));

        // the row is bound again for a trip in a state the list names nothing for: no stale "to pay"
        View row = tripRow(trips, 0);
        ((com.chad.library.adapter.base.BaseQuickAdapter<MyTripBean.RecordsBean, ?>) tripList(trips).getAdapter())
                .setNewData(new ArrayList<>(List.of(new Gson().fromJson("{\"orderState\":1}", MyTripBean.RecordsBean.class))));
        // The same View object proves the adapter reused the existing row. A label left over from
        // the earlier binding would stay unless binding clears it.
        assertEquals(row, tripRow(trips, 0));
        // orderState 1 gets no label, so the text must be set to empty rather than kept.
        assertEquals("", rowText(row, R.id.my_trip_item_question_tv));
    }
}
