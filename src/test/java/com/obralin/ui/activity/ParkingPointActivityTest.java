/*
 * Tests for the parking point screen opened from a map marker in vehicle mode. vehicleMap waits
 * for the parking markers, switches mode and waits for the vehicle-mode markers. openParkingPoint
 * fires the map's marker listener and waits for the point's code. scooters() lays out the point's
 * scooter list. The tests check the point's name, code, distance and walking time, its polygon or
 * circle outline, the route, and the rent button. They also check that an unavailable scooter
 * opens no screen.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mapapi.map.Circle;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Polygon;
import com.baidu.mapapi.map.Polyline;
import com.obralin.R;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

/** Job 11: a parking point from the map: name, code, distance, walk, route and its scooters. */
public class ParkingPointActivityTest extends MapJobTestCase {

    /** The map in vehicle mode. */
    private MainActivity vehicleMap(String phone) {
        MainActivity main = startOnMap(phone);
        // Return-parking mode shows three markers first.
        waitUntil("return parking", () -> overlays(main, Marker.class).size() == 3);
        // The second child of the mode group switches the map to vehicle mode.
        tap(main.groupMain.getChildAt(1));
        // Vehicle mode also has three markers, so a non-null extra info on the first marker is
        // what shows the new markers have replaced the old ones.
        waitUntil("vehicle markers", () -> overlays(main, Marker.class).size() == 3
                && overlays(main, Marker.class).get(0).getExtraInfo() != null);
        return main;
    }

    /** Taps the marker of the parking point at index. */
    private ParkingPointActivity openParkingPoint(MainActivity main, int index) {
        // Calls the map's marker listener directly with the marker at index, in place of a tap on
        // the map.
        main.baiduMap.getOnMarkerClickListener().onMarkerClick(overlays(main, Marker.class).get(index));
        ParkingPointActivity parking = (ParkingPointActivity) next(main);
        // The code text is filled in once the point's details have loaded, so it marks the screen
        // as ready.
        waitUntil("the parking point", () -> text(parking, R.id.parking_point_code_number_tv).length() > 0);
        return parking;
    }

    private static RecyclerView scooters(Activity parking) {
        RecyclerView rv = parking.findViewById(R.id.parking_point_rv);
        // Measures with unspecified sizes, then lays out full screen so every row of the short
        // list gets a holder.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void parkingPointShowsDistanceRouteAndOpensAScooter() {
        ParkingPointActivity parking = openParkingPoint(vehicleMap("13910000201"), 0);
        // The marker's two available scooters travel to the screen as the available_cars extra.
        assertEquals(2, parking.getIntent().getIntExtra("available_cars", 0));
        assertEquals("Science Park North Gate", text(parking, R.id.parking_point_number_tv));
        assertEquals("P0001", text(parking, R.id.parking_point_code_number_tv));
        // rider at (22.5310, 113.9345), point at (22.5320, 113.9350): about 122 m
        assertEquals("0.12", text(parking, R.id.distance_away_tv));
        // The walking time text pairs with the distance: "1" for 0.12 here and "6" for 0.61 in the
        // next test.
        assertEquals("1", text(parking, R.id.walking_time_tv));
        // A polygon outline with four corners, plus two markers on the point's own map.
        assertEquals(4, overlays(parking, Polygon.class).get(0).getPoints().size());
        assertEquals(2, overlays(parking, Marker.class).size());
        List<Polyline> route = overlays(parking, Polyline.class);
        assertEquals(1, route.size());
        // The route runs from the rider's latitude to the point's latitude, 22.5320.
        assertEquals(LAT, route.get(0).getPoints().get(0).latitude, 1e-9);
        assertEquals(22.5320, route.get(0).getPoints().get(1).latitude, 1e-9);
        // its two scooters; the rent button opens the second one
        RecyclerView list = scooters(parking);
        assertEquals(2, list.getAdapter().getItemCount());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("1000102", ((android.widget.TextView) second.findViewById(R.id.parking_tv_v_number)).getText().toString());
        // The rent button of the second row starts the scooter screen for SC8600002, with the
        // rider's own coordinates as the camera position.
        tap(second.findViewById(R.id.parking_btn_rent));
        Intent intent = shadowOf(parking).getNextStartedActivity();
        assertEquals(VehicleInformationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("SC8600002", intent.getStringExtra("vehicle_identity"));
        assertEquals(LAT, intent.getDoubleExtra("camera_latitude", 0), 1e-9);
        assertEquals(LNG, intent.getDoubleExtra("camera_longitude", 0), 1e-9);
        // The scooter screen binds the MQTT service, so a binding is made ready before the intent
        // is opened.
        bindMqttService();
        assertEquals(VehicleInformationActivity.class, open(intent).getClass());
    }

    @Test
    public void circularPointAndUnrentableScooter() {
        // P0002 is a circle of 60 m
        MainActivity main = vehicleMap("13910000202");
        ParkingPointActivity metro = openParkingPoint(main, 1);
        // P0002's outline is drawn as a circle overlay of radius 60.
        assertEquals(60, overlays(metro, Circle.class).get(0).getRadius());
        assertEquals("0.61", text(metro, R.id.distance_away_tv));
        assertEquals("6", text(metro, R.id.walking_time_tv));
        // The back arrow finishes the screen; the same map is then used to open the next point.
        click(metro, R.id.title_back_iv);
        assertTrue(metro.isFinishing());
        // P0003's only scooter is not available: tapping its row opens nothing
        ParkingPointActivity harbour = openParkingPoint(main, 2);
        View row = scooters(harbour).findViewHolderForAdapterPosition(0).itemView;
        // Runs the clock one second before reading the row's button label.
        idleFor(Duration.ofSeconds(1));
        assertEquals(harbour.getString(R.string.parking_unrentable_tv),
                ((android.widget.TextView) row.findViewById(R.id.parking_btn_rent)).getText().toString());
        tap(row);
        // Drains every intent the screen started. Each one must have no component, so no screen
        // class was launched by the tap.
        for (Intent started; (started = shadowOf(harbour).getNextStartedActivity()) != null; ) {
            assertEquals(null, started.getComponent());
        }
    }
}
