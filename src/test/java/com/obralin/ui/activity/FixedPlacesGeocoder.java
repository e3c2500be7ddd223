/*
 * Replaces the platform Geocoder, in tests that install it as a shadow, with fixed answers instead
 * of a real lookup. A reverse lookup always returns one "Nanshan" address at the given point. A
 * name lookup returns both entries of the parallel NAMES/POINTS arrays when the name contains
 * "Window", and an empty list otherwise. Both lookups build their addresses through one helper
 * that sets the Shenzhen locality.
 */
package com.obralin.ui.activity;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Geocoder for the place-search tests (Robolectric's own keeps its results per instance): the
 * rider's city is Shenzhen, and a name containing "Window" finds two places; any other finds none.
 */
@Implements(Geocoder.class)
public class FixedPlacesGeocoder {

    static final String[] NAMES = {"Window of the World", "Window of the World Metro Station"};
    /**
     * Each row is {latitude, longitude} for the name at the same index in NAMES, so the two arrays
     * must keep the same length and order.
     */
    static final double[][] POINTS = {{22.5367, 113.9730}, {22.5381, 113.9716}};

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        List<Address> list = new ArrayList<>();
        list.add(address("Nanshan", latitude, longitude));
        return list;
    }

    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> list = new ArrayList<>();
        // A case-sensitive substring test: "window" finds nothing, and the results follow NAMES
        // order, so index 0 is "Window of the World".
        if (locationName.contains("Window")) {
            for (int i = 0; i < NAMES.length; i++) {
                list.add(address(NAMES[i], POINTS[i][0], POINTS[i][1]));
            }
        }
        return list;
    }

    private static Address address(String feature, double latitude, double longitude) {
        Address a = new Address(Locale.US);
        a.setFeatureName(feature);
        a.setLocality("Shenzhen");
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        return a;
    }
}
