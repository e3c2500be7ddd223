/*
 * Stand-in for the Baidu map SDK's SuggestionResult: the places suggested for a typed keyword.
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private final List<SuggestionInfo> suggestions;

    SuggestionResult(ERRORNO error, List<SuggestionInfo> suggestions) {
        this.error = error;
        this.suggestions = suggestions;
    }

    /** The suggestions, or null when the search found nothing or failed. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public LatLng pt;
        public String tag;

        public String getKey() {
            return key;
        }

        public LatLng getPt() {
            return pt;
        }

        public String getTag() {
            return tag;
        }
    }
}
