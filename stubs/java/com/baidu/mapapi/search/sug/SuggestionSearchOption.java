/*
 * Stand-in for the Baidu map SDK's SuggestionSearchOption: the typed keyword (the city to search
 * in is not kept).
 */
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String keyword;

    public SuggestionSearchOption city(String city) {
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }
}
