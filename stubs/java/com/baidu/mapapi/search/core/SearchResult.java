/*
 * Stand-in for the Baidu map SDK's SearchResult: the base of every search answer, with its error
 * code (NO_ERROR when the search found something).
 */
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error = ERRORNO.NO_ERROR;

    public enum ERRORNO {
        NO_ERROR,
        RESULT_NOT_FOUND,
        NETWORK_ERROR
    }
}
