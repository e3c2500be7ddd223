/*
 * Stand-in for the Baidu map SDK's SuggestionSearch (a place-suggestion server). requestSuggestion
 * hands the keyword on to Android's Geocoder (getFromLocationName, up to 10 places) on the main
 * looper and answers the listener with one suggestion per address found: key = the place's feature
 * name (else its first address line), city = locality, district = sub-locality, pt = its position
 * when known. No places, or a Geocoder failure, give a null list. destroy() drops the listener.
 */
package com.baidu.mapapi.search.sug;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {
    private static final int MAX_RESULTS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(final SuggestionSearchOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                SuggestionResult result;
                try {
                    List<Address> addresses = new Geocoder(SDKInitializer.getContext())
                            .getFromLocationName(option.keyword, MAX_RESULTS);
                    if (addresses == null || addresses.isEmpty()) {
                        result = new SuggestionResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
                    } else {
                        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
                        for (Address address : addresses) {
                            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                            info.key = address.getFeatureName() != null ? address.getFeatureName()
                                    : address.getAddressLine(0);
                            info.city = address.getLocality();
                            info.district = address.getSubLocality();
                            if (address.hasLatitude() && address.hasLongitude()) {
                                info.pt = new LatLng(address.getLatitude(), address.getLongitude());
                            }
                            infos.add(info);
                        }
                        result = new SuggestionResult(SearchResult.ERRORNO.NO_ERROR, infos);
                    }
                } catch (IOException e) {
                    result = new SuggestionResult(SearchResult.ERRORNO.NETWORK_ERROR, null);
                }
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
