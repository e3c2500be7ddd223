package com.obralin.ui.activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.obralin.AppTestCase;
import com.obralin.R;
import com.obralin.ui.activity.ktActivity.SettingsKtActivity;


import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

/** Steps the account tests share: the drawer's settings, dialogs, the server's view of a token. */
public abstract class AccountTestCase extends AppTestCase {

    /** The drawer's settings item (position 4). */
    protected SettingsKtActivity openSettings(MainActivity main) {
        RecyclerView nav = main.findViewById(R.id.nav_rv);
        nav.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        nav.layout(0, 0, 1080, 1920);
        nav.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.item_nav_ll).performClick();
        return (SettingsKtActivity) open(waitForScreen(main, SettingsKtActivity.class));
    }

    /** Taps a view of the dialog fragment the screen shows. */
    protected void clickInDialog(Activity activity, int id) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null) {
                View view = ((DialogFragment) f).getDialog().findViewById(id);
                if (view != null) {
                    view.performClick();
                    idleFor(Duration.ZERO);
                    return;
                }
            }
        }
        throw new AssertionError("no dialog with " + activity.getResources().getResourceEntryName(id));
    }

    /** The rider comes back to the map: it is paused, stopped and resumed as the system would. */
    protected void returnTo(Activity activity) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnStop(activity);
        instrumentation.callActivityOnRestart(activity);
        instrumentation.callActivityOnStart(activity);
        instrumentation.callActivityOnResume(activity);
    }

    /** Whether the server still takes the token (a call that needs a user does not answer 4000). */
    protected boolean serverAccepts(String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port()
                    + "/challenger/lease/app/v1/getUserAuthDetail").openConnection();
            c.setRequestProperty("Authorization", token);
            try (Scanner s = new Scanner(c.getInputStream(), "UTF-8")) {
                return !s.useDelimiter("\\A").next().contains("\"4000\"");
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
