/*
 * Reports problems with finished trips through the report screen, reached from a trip's label in
 * My trips, or from the pay screen when the trip is unpaid. The tests check the body the server
 * receives and the toasts that stop an incomplete report. They also cover the read-only view of an
 * earlier report and the three-picture limit of the photo strip.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obralin.R;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** Job 19: report a problem with a trip; an earlier report is shown read-only. */
public class FeedbackActivityTest extends TripTestCase {

    private static final byte[] PICTURE = "\u00ff\u00d8 a picture of the scooter".getBytes(StandardCharsets.ISO_8859_1);

    /** The report screen of a paid trip, opened from its "Report a problem" label in My trips. */
    private FeedbackActivity openReport(Activity main) {
        MyTripsActivity trips = openMyTrips(main);
        tripRow(trips, 0).findViewById(R.id.my_trip_item_question_tv).performClick();
        // For a paid trip the label opens the report screen directly; an unpaid trip goes through
        // the pay screen first, as the second test shows.
        return (FeedbackActivity) next(trips);
    }

    private static List<?> pictures(Activity report) {
        // The adapter's data holds one entry per uploaded picture, which the tests read as server
        // paths.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) report.findViewById(R.id.feedback_rv)).getAdapter()).getData();
    }

    @Test
    public void reportATripWithPhotoAndRefundThenSeeItReadOnly() throws Exception {
        Activity main = startMain("13912000021");
        String orderNo = finishedTrip("SC8600001");
        // Pays the trip straight through the server, so the trip's label leads to the report
        // screen rather than to payment.
        call("GET", "discovery/app/v1/order/pay?orderNo=" + orderNo + "&couponType=0", null);
        FeedbackActivity report = openReport(main);
        assertEquals("1000101", text(report, R.id.vehicle_no_tv));

        addPicture(report, R.id.feedback_rv, PICTURE);
        waitUntil("the uploaded picture", () -> pictures(report).size() == 1);
        String path = (String) pictures(report).get(0);
        // Reading the stored file back by that path shows that the upload kept every byte of the
        // picture.
        assertArrayEquals(PICTURE, uploaded(path));

        click(report, R.id.unable_return_car);
        type(report, R.id.feedback_et, "The lock would not close at the gate");
        // The refund box appears only for a paid trip; ticking it sends refund as 1.
        click(report, R.id.refound_cb);
        click(report, R.id.feedback_submit_tv);
        waitUntil("the report sent", report::isFinishing);
        assertEquals(report.getString(R.string.feedbackSuccess), lastToast());
        String sent = received("discovery/app/v1/order/abnormal/apply");
        // The unable-to-return choice goes out as problemType 1, and the picture's path goes out
        // as applyImages.
        assertTrue(sent, sent.contains("\"orderNo\":\"" + orderNo + "\",\"refund\":1,"
                + "\"applyReason\":\"The lock would not close at the gate\",\"problemType\":1,\"applyImages\":\"" + path + "\""));

        FeedbackActivity again = openReport(main);
        // Reopening the same trip's report loads the sent one, with its text, type and picture
        // locked and no refund box.
        waitUntil("the earlier report", () -> pictures(again).size() == 1);
        assertEquals("The lock would not close at the gate", text(again, R.id.feedback_et));
        assertFalse(again.findViewById(R.id.feedback_et).isEnabled());
        assertTrue(((RadioButton) again.findViewById(R.id.unable_return_car)).isChecked());
        assertFalse(again.findViewById(R.id.unable_return_car).isEnabled());
        assertEquals(View.GONE, again.findViewById(R.id.refound_cb).getVisibility());
        assertEquals(again.getString(R.string.exception_order_handling), text(again, R.id.feedback_submit_tv));
        assertEquals(path, pictures(again).get(0));
    }

    @Test
    public void noTextOrNoTypeShowsItsToastAndSendsNothingThenTheReportFromThePayScreenReturnsToTheMap() {
        Activity main = startMain("13912000022");
        finishedTrip("SC8600001");
        MyTripsActivity trips = openMyTrips(main);
        tripRow(trips, 0).findViewById(R.id.my_trip_item_question_tv).performClick();
        // Without the pay call the trip stays unpaid, so its label opens the pay screen, whose
        // bottom hint leads on to the report.
        ReadyToPayActivity pay = (ReadyToPayActivity) next(trips);
        click(pay, R.id.pay_bottom_hint);
        FeedbackActivity report = (FeedbackActivity) next(pay);
        // An unpaid trip offers no refund.
        assertEquals(View.GONE, report.findViewById(R.id.refound_cb).getVisibility());

        type(report, R.id.feedback_et, "Charged twice");
        click(report, R.id.feedback_submit_tv);
        // With no problem type chosen, submitting only shows this toast.
        assertEquals("请选择问题类型", lastToast());
        click(report, R.id.other);
        // A text of a single space counts as empty and gets the other toast.
        type(report, R.id.feedback_et, " ");
        click(report, R.id.feedback_submit_tv);
        assertEquals("请填写补充问题", lastToast());
        assertEquals("", received("discovery/app/v1/order/abnormal/apply"));

        type(report, R.id.feedback_et, "Charged twice");
        click(report, R.id.feedback_submit_tv);
        waitUntil("the report sent", report::isFinishing);
        // The other choice goes out as problemType 0, with refund 0 and an empty image list.
        assertTrue(received("discovery/app/v1/order/abnormal/apply").contains("\"refund\":0,\"applyReason\":\"Charged twice\",\"problemType\":0,\"applyImages\":\"\""));
        // A report sent by this route returns the app to the map.
        assertEquals(MainActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void photoListStopsAtThreeAndAPhotoCanBeRemoved() throws Exception {
        Activity main = startMain("13912000023");
        String orderNo = finishedTrip("SC8600001");
        call("GET", "discovery/app/v1/order/pay?orderNo=" + orderNo + "&couponType=0", null);
        FeedbackActivity report = openReport(main);
        RecyclerView list = report.findViewById(R.id.feedback_rv);
        for (int i = 1; i <= 3; i++) {
            addPicture(report, R.id.feedback_rv, PICTURE);
            int count = i;
            waitUntil("picture " + i, () -> pictures(report).size() == count);
        }
        waitUntil("the full strip", () -> list.getChildCount() == 3);
        // With three pictures in the strip, the add footer is gone.
        assertEquals(null, list.findViewById(R.id.item_add));
        String kept = (String) pictures(report).get(1);

        // Removing the first picture brings the add footer back and moves the former second
        // picture to the front.
        list.getChildAt(0).findViewById(R.id.item_suggest_delete).performClick();
        waitUntil("the add footer back", () -> list.findViewById(R.id.item_add) != null);
        assertEquals(2, pictures(report).size());
        assertEquals(kept, pictures(report).get(0));
    }
}
