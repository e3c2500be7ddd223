package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obralin.AppTestCase;
import com.obralin.R;
import com.obralin.util.SpUtils;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Base of the pay / trips / report tests: finished trips are set up over HTTP with the logged-in
 * token the way the ride screens ask for them (rent, then return inside parking point P0001).
 */
public abstract class TripTestCase extends AppTestCase {

    /** Inside parking point P0001 (Science Park North Gate). */
    static final String RETURN_LNG = "113.9350", RETURN_LAT = "22.5320";

    /** Sends one request with the logged-in token and returns the answer's data (code "200" asserted). */
    JsonObject call(String method, String path, String jsonBody) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Authorization", SpUtils.getString(app, "token", ""));
            if (jsonBody != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                c.getOutputStream().write(jsonBody.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JsonObject answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                assertEquals(path + " " + answer, "200", answer.get("code").getAsString());
                return answer;
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Rents the scooter where the rider stands and returns it at P0001; answers the order number. */
    String finishedTrip(String vehicleIdentity) {
        String orderNo = call("POST", "discovery/app/v1/order/unlockAndPlaceOrder", "{\"vehicleIdentity\":\"" + vehicleIdentity
                + "\",\"userLng\":\"" + LNG + "\",\"userLat\":\"" + LAT + "\"}").getAsJsonObject("data").get("orderNo").getAsString();
        call("POST", "discovery/app/v1/order/returnVehicle", "{\"vehicleIdentity\":\"" + vehicleIdentity
                + "\",\"userLng\":\"" + RETURN_LNG + "\",\"userLat\":\"" + RETURN_LAT + "\"}");
        return orderNo;
    }

    /** The wallet balance the server keeps, in cents. */
    long serverWallet() {
        return call("GET", "challenger/fund/app/v1/wallet", null).getAsJsonObject("data").get("wallet").getAsLong();
    }

    /** Logged in through the login screen (a new rider lands on verification), then the app started again: the map. */
    Activity startMain(String phone) {
        startLoggedIn(phone).finish();
        return startApp();
    }

    /** From the map screen, through the drawer's "My trips" row. */
    MyTripsActivity openMyTrips(Activity main) {
        click(main, R.id.title_user_iv);
        RecyclerView nav = main.findViewById(R.id.nav_rv);
        nav.getChildAt(1).findViewById(R.id.item_nav_ll).performClick();
        MyTripsActivity trips = (MyTripsActivity) next(main);
        waitUntil("the trips", () -> tripList(trips).getAdapter().getItemCount() > 0
                && tripList(trips).findViewById(R.id.item_my_trips_date_tv) != null);
        return trips;
    }

    static RecyclerView tripList(Activity trips) {
        return trips.findViewById(R.id.my_trips_rv);
    }

    /** The row view of the trip at the position (laid out on screen). */
    View tripRow(Activity trips, int position) {
        RecyclerView list = tripList(trips);
        list.scrollToPosition(position);
        waitUntil("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the list's "+" footer, "take a photo" in the dialog, and the camera answers with the picture. */
    void addPicture(Activity screen, int listId, byte[] picture) throws Exception {
        installCamera();
        RecyclerView list = screen.findViewById(listId);
        waitUntil("the add footer", () -> list.findViewById(R.id.item_add) != null);
        list.findViewById(R.id.item_add).performClick();
        // Drawn before it is tapped (a tap on a dialog not yet on screen would leave ButterKnife's
        // shared click debounce off).
        shadowOf(Looper.getMainLooper()).idle();
        Dialog choice = ShadowDialog.getLatestDialog();
        choice.findViewById(R.id.takePhotoBtn).performClick();
        takePicture(screen, picture);
    }

    /** The stored upload the server serves at the path. */
    byte[] uploaded(String path) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + server.port() + "/mars/static" + path).openStream()) {
            return in.readAllBytes();
        }
    }

    /** A mounted storage card, and ACTION_IMAGE_CAPTURE resolves, as on a phone with a camera app. */
    void installCamera() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /**
     * The camera app the screen started writes a picture into the file the screen made (its content
     * URI in EXTRA_OUTPUT) and answers RESULT_OK.
     */
    void takePicture(Activity screen, byte[] picture) throws Exception {
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The FileProvider path "external_files/..." (res/xml/file_paths) is the app's external files folder.
        assertEquals("external_files", output.getPathSegments().get(0));
        java.nio.file.Files.write(new java.io.File(app.getExternalFilesDir(null),
                output.getPath().substring("/external_files/".length())).toPath(), picture);
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
    }
}
