/*
 * Stand-in for the Baidu map SDK's GeoCoder (a geocoding server). reverseGeoCode hands the point
 * on to Android's Geocoder (getFromLocation) on the main looper and answers the listener with the
 * first address line found: NO_ERROR with the address, RESULT_NOT_FOUND when there is none, or
 * NETWORK_ERROR when the Geocoder fails. Nothing is answered after destroy().
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(final ReverseGeoCodeOption option) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || listener == null) {
                    return;
                }
                ReverseGeoCodeResult result;
                try {
                    List<Address> addresses = new Geocoder(SDKInitializer.getContext())
                            .getFromLocation(option.location.latitude, option.location.longitude, 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR,
                                addresses.get(0).getAddressLine(0));
                    } else {
                        result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, null);
                    }
                } catch (IOException e) {
                    result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NETWORK_ERROR, null);
                }
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
