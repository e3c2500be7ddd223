/*
 * Tests for the notifications list and one notification's web page. Each check goes through
 * rows(), which lays the RecyclerView out so its holders are bound, and records(), which counts
 * loaded records. The first test checks the first row's text and picture, then opens its page. The
 * second adds ten copies to the server's notices so there are 13. It scrolls to the load-more row,
 * to pull page 2 and then an empty page 3, and checks that the list stops at 13.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obralin.R;
import com.obralin.adapter.NotificationsAdapter;
import com.obralin.bean.NotificationsBean;

import org.junit.Test;

/** Job 12: the notifications list, paged by 10, and one notification's page. */
public class NotificationsActivityTest extends MapJobTestCase {

    /**
     * Measures and lays the list out at 1080 x 1920 by hand. Without a draw pass, this is what
     * makes the RecyclerView create and bind holders for the visible positions. It is called again
     * before each read so that new data is bound.
     */
    private static RecyclerView rows(Activity screen) {
        RecyclerView rv = screen.findViewById(R.id.recyclerview);
        rv.setItemAnimator(null); // nothing draws frames here, so a change animation would never end
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    /**
     * Counts the adapter's data records, which leaves out the load-more row that getItemCount
     * includes.
     */
    private static int records(RecyclerView rv) {
        return ((NotificationsAdapter) rv.getAdapter()).getData().size();
    }

    /** Scrolls to the end of the list, where the load-more row asks for the next page. */
    private static RecyclerView.ViewHolder scrollToEnd(RecyclerView rv) {
        // The last adapter position is the load-more row. Scrolling to it and laying out again
        // binds it, and that binding sends the next page request.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        // The list's context is taken to be its Activity, so rows() can lay it out again.
        rows((Activity) rv.getContext());
        return rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1);
    }

    @Test
    public void notificationOpensItsPage() {
        MainActivity main = startOnMap("13910000301");
        click(main, R.id.title_message_rl);
        Activity list = next(main);
        // The default server data holds three notifications.
        waitUntil("the notifications", () -> records(rows(list)) == 3);
        View first = rows(list).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Welcome", ((TextView) first.findViewById(R.id.item_theme_tv)).getText().toString());
        assertEquals("How to rent a scooter", ((TextView) first.findViewById(R.id.item_description_tv)).getText().toString());
        // The server log shows the picture was fetched. The next wait covers decoding it into the
        // ImageView.
        waitUntil("the notice's picture", () -> serverLog().contains("GET /mars/static/notice/1.png -> "));
        waitUntil("the picture shown", () -> ((ImageView) rows(list).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_iv)).getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) ((ImageView) rows(list).findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.item_iv)).getDrawable()).getBitmap();
        // The server's picture is 96 x 64, a ratio of 1.5. The 0.01 tolerance allows the bitmap to
        // be scaled as long as its shape is kept.
        assertEquals("the server's 96 x 64 picture", 1.5, shown.getWidth() / (double) shown.getHeight(), 0.01);
        tap(first);
        Activity detail = next(list);
        // The page address is built from the test server's port, so the intent extra and the
        // WebView's load must both point at it.
        String url = "http://127.0.0.1:" + server.port() + "/mars/static/notice/1.html";
        assertEquals(url, detail.getIntent().getStringExtra("url"));
        assertEquals(url, shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(detail.getString(R.string.notifications), text(detail, R.id.title_tv));
    }

    @Test
    public void notificationsPageByTenAndStopAtTheLastPage() throws Exception {
        restartServer(data -> {
            JsonArray notices = data.getAsJsonArray("notifications");
            // Copies the first notice with ids 4 to 13, giving 13 in all: page 1 holds 10 and page
            // 2 holds the remaining 3.
            for (int id = 4; id <= 13; id++) {
                JsonObject n = notices.get(0).getAsJsonObject().deepCopy();
                n.addProperty("id", id);
                n.addProperty("title", "Notice " + id);
                notices.add(n);
            }
        });
        MainActivity main = startOnMap("13910000302");
        click(main, R.id.title_message_rl);
        Activity list = next(main);
        waitUntil("page 1", () -> records(rows(list)) == 10);
        scrollToEnd(rows(list));
        waitUntil("page 2", () -> records(rows(list)) == 13);
        assertEquals("Notice 13", ((NotificationsBean.RecordsBean) ((NotificationsAdapter) rows(list).getAdapter())
                .getData().get(12)).getTitle());
        // page 3 is empty: loading ends, the list keeps its 13 rows
        scrollToEnd(rows(list));
        // Keeps scrolling to the end until the load-more row's first child is hidden, the state
        // this test takes as the list reaching its end.
        waitUntil("the end of the list", () -> ((android.view.ViewGroup) scrollToEnd(rows(list)).itemView)
                .getChildAt(0).getVisibility() == View.GONE);
        // One more scroll at the end must not add rows, so the count stays 13.
        scrollToEnd(rows(list));
        assertEquals(13, records(rows(list)));
    }
}
