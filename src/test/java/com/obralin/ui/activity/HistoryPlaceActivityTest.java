/*
 * Checks the place search screen opened from the map's search icon. FixedPlacesGeocoder supplies
 * two Shenzhen places for any "Window" keyword. The tests pick a suggestion, check that the map
 * centre moves to its coordinates, and read the saved history back both on the screen and through
 * SearchPlaceManager. Lists are measured and laid out by hand so their view holders exist before
 * rows are read or tapped.
 */
package com.obralin.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obralin.R;
import com.obralin.manager.SearchPlaceManager;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Job 10: place search with suggestions and a saved history; the map moves to the chosen place. */
@Config(shadows = FixedPlacesGeocoder.class)
public class HistoryPlaceActivityTest extends MapJobTestCase {

    private Activity openSearch(MainActivity main) {
        click(main, R.id.title_img_search);
        return next(main);
    }

    private static RecyclerView list(Activity search, int id) {
        RecyclerView rv = search.findViewById(id);
        // Under Robolectric a RecyclerView has no children until it is measured and laid out, and
        // findViewHolderForAdapterPosition would return null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static String row(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.item_history_place_tv)).getText().toString();
    }

    private void search(Activity search, String keyword) {
        type(search, R.id.search_tv, keyword);
        // Running the looper lets the lookup results for the typed keyword reach the adapter
        // before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenSuggestionMovesTheMapAndIsKeptInHistory() {
        MainActivity main = startOnMap("13910000101");
        Activity search = openSearch(main);
        // "Shenzhen" matches the locality FixedPlacesGeocoder puts on every address it returns.
        assertEquals("Shenzhen", search.getIntent().getStringExtra("locate_city"));
        search(search, "Window");
        RecyclerView places = list(search, R.id.search_place_rv);
        assertEquals(2, places.getAdapter().getItemCount());
        assertEquals("Window of the World", row(places, 0));
        tap(places.findViewHolderForAdapterPosition(0).itemView);
        assertTrue(search.isFinishing());
        // These are POINTS[0] of the geocoder, the position of the first suggestion.
        assertEquals(22.5367, main.baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(113.9730, main.baiduMap.getMapStatus().target.longitude, 1e-9);
        // next time the place is in the history, and choosing it there moves the map again
        main.baiduMap.setMapStatus(com.baidu.mapapi.map.MapStatusUpdateFactory.newLatLng(
                new com.baidu.mapapi.model.LatLng(LAT, LNG)));
        // The map was moved back to the rider's point just before, so this check proves that
        // choosing from history moves it again.
        Activity again = openSearch(main);
        RecyclerView history = list(again, R.id.search_history_rv);
        assertEquals("Window of the World", row(history, 0));
        tap(history.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(22.5367, main.baiduMap.getMapStatus().target.latitude, 1e-9);
    }

    @Test
    public void placeIsStoredOnceAndClearingEmptiesTheHistory() {
        MainActivity main = startOnMap("13910000102");
        // Chooses the same place twice, at row 1 (the metro station); the store must still end up
        // with a single entry.
        for (int i = 0; i < 2; i++) {
            Activity search = openSearch(main);
            search(search, "Window");
            tap(list(search, R.id.search_place_rv).findViewHolderForAdapterPosition(1).itemView);
        }
        assertEquals(1, SearchPlaceManager.getInstance(app).querySearchPlaceList().size());
        Activity search = openSearch(main);
        RecyclerView history = list(search, R.id.search_history_rv);
        assertEquals("Window of the World Metro Station", row(history, 0));
        // the footer under the history clears it
        tap(history.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(0, list(search, R.id.search_history_rv).getAdapter().getItemCount());
        assertEquals(0, SearchPlaceManager.getInstance(app).querySearchPlaceList().size());
    }
}
