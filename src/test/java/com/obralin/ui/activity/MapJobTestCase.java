package com.obralin.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.Overlay;
import com.obralin.AppTestCase;
import com.obralin.util.SpUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Helpers shared by the tests of jobs 9-12 (map, place search, parking point, notifications). */
public abstract class MapJobTestCase extends AppTestCase {

    /** A call to the server as the logged-in rider (for state a test starts from). */
    protected String post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("obralin.server") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("Authorization", SpUtils.getString(app, "token", ""));
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    protected static <T extends Overlay> List<T> overlays(com.obralin.base.MapActivity screen, Class<T> type) {
        List<T> list = new ArrayList<>();
        for (Overlay o : screen.baiduMap.getOverlays()) {
            if (type.isInstance(o)) {
                list.add(type.cast(o));
            }
        }
        return list;
    }

    /** A text view of a dialog fragment the screen shows under tag. */
    protected static String dialogText(Activity screen, String tag, int id) {
        Fragment dialog = ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentByTag(tag);
        return ((TextView) dialog.getView().findViewById(id)).getText().toString();
    }

    protected static void clickInDialog(Activity screen, String tag, int id) {
        Fragment dialog = ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentByTag(tag);
        tap(dialog.getView().findViewById(id));
    }

    /**
     * A tap on a view, then the main looper runs: ButterKnife's click debouncing is static and only
     * lets the next click through once the looper has run, so no test may end right after a tap.
     */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
