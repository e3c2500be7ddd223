/*
 * Drives the home map screen against the test server. It covers the parking and vehicle overlays
 * and the toggle between them, panning and relocating, and the drawer rows. It also covers the
 * login, verification, coupon and top-up banners, resuming an unfinished ride or unlock, and the
 * service call. Most tests start through startOnMap with their own phone number. overlays from
 * MapJobTestCase filters the map's overlays by class so circles, polygons and markers can be
 * counted, and waitUntil covers the server's asynchronous answers.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.obralin.R;
import com.obralin.bean.RidingDetailBean;
import com.obralin.ui.activity.ktActivity.SettingsKtActivity;
import com.obralin.util.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** Job 9: the home map, its toggle, drawer, title banner, unfinished ride and service call. */
public class MainActivityTest extends MapJobTestCase {

    @Test
    public void homeMapShowsReturnParkingThenVehiclesWithCounts() {
        // a position from an earlier run: the screen's first region request then carries it too, and an
        // answer for no position can't land after the region's and clear it
        SpUtils.putString(app, "latitude", String.valueOf(LAT));
        SpUtils.putString(app, "longitude", String.valueOf(LNG));
        MainActivity main = startOnMap("13910000001");
        // the map SDK's key check is refused (no key server): the screen hears it and the map works on
        assertTrue(ShadowLog.getLogsForTag("tagBaiduMap").stream().anyMatch(l -> l.msg.startsWith("key 验证出错! 错误码 :-1")));
        // return parking first: P0001 polygon, P0002 circle (radius 60), P0003 polygon, each with a "P" marker
        waitUntil("return parking", () -> overlays(main, Circle.class).size() == 1);
        // The single circle is P0002's area, and its radius of 60 comes from the server data.
        assertEquals(60, overlays(main, Circle.class).get(0).getRadius());
        // There is one "P" marker per parking point whatever its shape, so three in all.
        assertEquals(3, overlays(main, Marker.class).size());
        assertEquals(R.drawable.icon_map_p, overlays(main, Marker.class).get(0).getIcon().getResourceId());
        // the service region has been answered: the screen keeps it and draws it first at its next redraw
        waitUntil("the service region", () -> ReflectionHelpers.getField(main, "regionBean") != null);
        // the toggle: vehicles at zoom 15, their markers carry the car counts
        tap(main.groupMain.getChildAt(1));
        assertEquals(15f, main.baiduMap.getMapStatus().zoom, 0);
        // The wait also needs extra info on the first marker, because return-parking markers carry
        // none and may still be on the map.
        waitUntil("vehicle markers", () -> !overlays(main, Marker.class).isEmpty()
                && overlays(main, Marker.class).get(0).getExtraInfo() != null);
        List<Marker> markers = overlays(main, Marker.class);
        assertEquals(3, markers.size());
        // Markers keep the server's order: P0001 with 2 cars comes first, and the third has 0.
        assertEquals("P0001", markers.get(0).getExtraInfo().getString("vehicle_parking_code"));
        assertEquals(2, markers.get(0).getExtraInfo().getInt("vehicle_parking_available_cars"));
        assertEquals(0, markers.get(2).getExtraInfo().getInt("vehicle_parking_available_cars"));
        // the service region lies under them ("lng,lat|..." -> LatLng(lat, lng))
        Polygon region = overlays(main, Polygon.class).get(0);
        assertEquals(4, region.getPoints().size());
        // The first corner shows the swap: the pair "113.9150,22.5150" becomes latitude 22.5150
        // and longitude 113.9150.
        assertEquals(22.5150, region.getPoints().get(0).latitude, 1e-9);
        assertEquals(113.9150, region.getPoints().get(0).longitude, 1e-9);
        // back to return parking at zoom 14
        tap(main.findViewById(R.id.rb_return));
        assertEquals(14f, main.baiduMap.getMapStatus().zoom, 0);
        // Return-parking markers carry no extra info, so a null on the first marker means the
        // redraw has happened.
        waitUntil("return parking again", () -> overlays(main, Marker.class).get(0).getExtraInfo() == null);
        // tapping a vehicle marker opens its parking point
        main.baiduMap.getOnMarkerClickListener().onMarkerClick(markers.get(0));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ParkingPointActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("vehicle_parking_id", 0));
    }

    @Test
    public void panRelocateAndRefresh() {
        MainActivity main = startOnMap("13910000002");
        waitUntil("return parking", () -> overlays(main, Marker.class).size() == 3);
        // a finger pans the map far away: the search there finds no parking
        main.baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(22.6300, 113.8200)));
        // Start with reason 1 and then finish, in the order a gesture delivers them; the finish
        // callback triggers the search at the new centre.
        main.onMapStatusChangeStart(main.baiduMap.getMapStatus(), 1); // reason 1: a gesture
        main.onMapStatusChangeFinish(main.baiduMap.getMapStatus());
        // Near the new point there is a single circular parking area, hence one circle and one
        // marker.
        waitUntil("parking near the airport", () -> overlays(main, Circle.class).size() == 1
                && overlays(main, Marker.class).size() == 1);
        // relocate centres on the rider again; refresh searches there
        click(main, R.id.map_location_iv);
        // Relocating sets the map target back to exactly LAT, LNG.
        assertEquals(LAT, main.baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(LNG, main.baiduMap.getMapStatus().target.longitude, 1e-9);
        click(main, R.id.map_refresh_cv);
        // Refresh searches at the current centre, so the three parking points near the rider come
        // back.
        waitUntil("parking near the rider", () -> overlays(main, Marker.class).size() == 3);
    }

    @Test
    public void drawerRowsOpenTheirScreens() {
        MainActivity main = startOnMap("13910000003");
        click(main, R.id.title_user_iv);
        // The drawer header shows the logged-in phone number as the user name.
        assertEquals("13910000003", text(main, R.id.nav_user_name_tv));
        RecyclerView rows = main.findViewById(R.id.nav_rv);
        // The order must match drawer rows 0 to 4, the same indices tapDrawerRow in
        // InviteFriendsTest documents.
        Class<?>[] screens = {MyWalletActivity.class, MyTripsActivity.class, InviteFriendsActivity.class,
                HelpActivity.class, SettingsKtActivity.class};
        for (int i = 0; i < screens.length; i++) {
            tap(rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_nav_ll));
            // next returns the screen the tap started, so each pass through the loop checks
            // exactly one row.
            Activity screen = next(main);
            assertEquals(screens[i], screen.getClass());
        }
    }

    @Test
    public void bannerAsksToLogInWithoutToken() {
        Activity login = startApp();
        // Leaving login by its back button opens the map with no token, which is what makes the
        // login banner appear.
        click(login, R.id.title_back_iv);
        MainActivity main = (MainActivity) next(login);
        assertEquals(main.getString(R.string.main_login_tips), text(main, R.id.main_title_tip_tv));
        click(main, R.id.main_title_tip_tv);
        // Tapping the banner shows a dialog tagged "login"; confirming it must open the login
        // screen.
        assertEquals(main.getString(R.string.main_login_guidance), dialogText(main, "login", R.id.ios_dialog_msg_tv));
        clickInDialog(main, "login", R.id.ios_dialog_confirm_tv);
        assertEquals(LoginActivity.class, next(main).getClass());
    }

    @Test
    public void bannerSendsUnverifiedRiderToVerification() {
        MainActivity main = startOnMap("13910000004");
        // A logged-in rider who has not been verified sees this hint.
        assertEquals(main.getString(R.string.hint_main_title_tip), text(main, R.id.main_title_tip_tv));
        click(main, R.id.main_title_tip_tv);
        // The verification screen starts asynchronously, so the test waits for its intent before
        // launching it.
        assertEquals(AuthNormalActivity.class, open(waitForScreen(main, AuthNormalActivity.class)).getClass());
    }

    @Test
    public void bannerClaimsTheCouponOnce() {
        Activity auth = startLoggedIn("13910000005");
        type(auth, R.id.et_auth_normal_name, "Li Lei");
        type(auth, R.id.et_auth_normal_card_id, "440305199001011234");
        // Submitting a name and ID number verifies the rider; the map opened afterwards shows the
        // coupon banner.
        click(auth, R.id.tv_auth_normal_submit);
        waitUntil("verification", auth::isFinishing);
        MainActivity main = (MainActivity) startApp();
        waitUntil("the coupon banner", () -> main.mainTitleTipTv.getVisibility() == android.view.View.VISIBLE);
        click(main, R.id.main_title_tip_tv);
        waitUntil("the coupon dialog", () -> main.getSupportFragmentManager().findFragmentByTag("SuccessfulDialog") != null);
        // The expected text is the get_coupon_dialog format filled with the coupon's amount and
        // type.
        assertEquals(main.getString(R.string.get_coupon_dialog, "5.0元", "现金"),
                dialogText(main, "SuccessfulDialog", R.id.success_dialog_tv2));
        // the server keeps the claim: a second tap is refused and its message shown
        click(main, R.id.main_title_tip_tv);
        waitUntil("the refusal", () -> dialogText(main, "SuccessfulDialog", R.id.success_dialog_tv2)
                .equals("The coupon has already been claimed"));
    }

    @Test
    public void bannerOpensTopUpDuringARechargeActivity() throws Exception {
        // The restarted server reports a TOPUP activity, so the banner must lead to top-up instead
        // of the coupon dialog.
        restartServer(data -> data.getAsJsonObject("activity").addProperty("activityType", "TOPUP"));
        Activity auth = startLoggedIn("13910000006");
        type(auth, R.id.et_auth_normal_name, "Han Meimei");
        type(auth, R.id.et_auth_normal_card_id, "440305199202021234");
        click(auth, R.id.tv_auth_normal_submit);
        waitUntil("verification", auth::isFinishing);
        MainActivity main = (MainActivity) startApp();
        waitUntil("the top-up banner", () -> text(main, R.id.main_title_tip_tv).equals("Welcome bonus: claim a coupon"));
        click(main, R.id.main_title_tip_tv);
        assertEquals(WalletRechargeActivity.class, next(main).getClass());
    }

    @Test
    public void unfinishedRideResumesOnTheRideScreen() throws Exception {
        Activity auth = startLoggedIn("13910000007");
        // The order is placed directly on the server with the rider's token, so a ride is already
        // unfinished when the map opens.
        String answer = post("discovery/app/v1/order/unlockAndPlaceOrder",
                "{\"vehicleIdentity\":\"SC8600001\",\"userLng\":\"113.9345\",\"userLat\":\"22.5310\"}");
        String orderNo = new Gson().fromJson(answer, com.google.gson.JsonObject.class)
                .getAsJsonObject("data").get("orderNo").getAsString();
        // Back from verification opens the map, which asks for the ride detail and moves on to
        // RidingActivity.
        click(auth, R.id.title_back_iv);
        MainActivity main = (MainActivity) next(auth);
        Intent intent = waitForScreen(main, RidingActivity.class);
        assertEquals("SC8600001", intent.getStringExtra("vehicle_identity"));
        // The ride screen must receive the scooter and the order number the server returned.
        assertEquals(orderNo, intent.getStringExtra("order_no"));
    }

    @Test
    public void unfinishedUnlockOffersToOrderTheScooterAgain() {
        MainActivity main = startOnMap("13910000008");
        waitUntil("the first fix", () -> overlays(main, Marker.class).size() == 3);
        // toPage 4 (an unlock that did not finish) is not something the stand-in server produces
        main.getRidingDetailSuccess(new Gson().fromJson("{\"toPage\":4,\"vehicleIdentity\":\"SC8600002\"}",
                RidingDetailBean.class));
        // The re-order prompt is a plain Dialog, not a tagged fragment, so it is found through
        // ShadowDialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.re_order_init),
                ((android.widget.TextView) dialog.findViewById(R.id.single_button_dialog_msg_tv)).getText().toString());
        tap(dialog.findViewById(R.id.single_button_dialog_confirm_tv));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VehicleInformationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("SC8600002", intent.getStringExtra("vehicle_identity"));
        // The new screen is centred on the rider's latitude, passed as camera_latitude.
        assertEquals(LAT, intent.getDoubleExtra("camera_latitude", 0), 1e-9);
    }

    @Test
    public void serviceButtonCallsTheServicePhone() {
        MainActivity main = startOnMap("13910000009");
        // The service button first opens a chooser dialog; its albumBtn option fetches the phone
        // number and shows it in the dialog tagged "main".
        click(main, R.id.map_server_cv);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.albumBtn));
        waitUntil("the service phone", () -> main.getSupportFragmentManager().findFragmentByTag("main") != null);
        assertEquals(main.getString(R.string.contact_service) + "400-800-1234",
                dialogText(main, "main", R.id.ios_dialog_msg_tv));
        clickInDialog(main, "main", R.id.ios_dialog_confirm_tv);
        // No permission is denied in this test, so confirming starts the call at once.
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
    }
}
