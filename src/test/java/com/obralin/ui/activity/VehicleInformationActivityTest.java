package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.obralin.R;
import com.obralin.ui.dialog.GuideDialog;

import org.junit.Test;

/** Job 14: a scooter's details, its fee rules and bell, then renting it and the first-ride guide. */
public class VehicleInformationActivityTest extends RideTestCase {

    @Test
    public void rentUnlocksOverMqttAndShowsTheGuideOnAFirstRide() throws Exception {
        VehicleInformationActivity vehicle = scooterScreen("13911000011", "SC8600001");
        connectMqtt();
        waitUntil("the scooter's details", () -> text(vehicle, R.id.tv_vehicle_number).equals("1000101"));
        System.out.println(screenText(vehicle));
        click(vehicle, R.id.map_code_scan_tv);
        System.out.println(dialogText());
        clickInDialog(R.id.ios_dialog_confirm_tv);
        waitUntil("the guide", () -> vehicle.getSupportFragmentManager().findFragmentByTag("vehicleInfo") != null);
        GuideDialog guide = (GuideDialog) vehicle.getSupportFragmentManager().findFragmentByTag("vehicleInfo");
        ((ViewPager) guide.getView().findViewById(R.id.guide_viewpager)).setCurrentItem(3);
        guide.getView().findViewById(R.id.guide_close_img).performClick();
        Intent riding = shadowOf(vehicle).getNextStartedActivity();
        assertEquals(RidingActivity.class.getName(), riding.getComponent().getClassName());
        assertEquals("SC8600001", riding.getStringExtra("vehicle_identity"));
        assertTrue(riding.getStringExtra("order_no").startsWith("OD"));
    }
}
