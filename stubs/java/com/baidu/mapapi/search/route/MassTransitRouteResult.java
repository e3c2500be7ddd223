/*
 * Stand-in for the Baidu map SDK's MassTransitRouteResult: the answer to a mass-transit route search. Only the walking
 * search is used, so no such answer is ever given; the type exists for the listener's signature.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class MassTransitRouteResult extends SearchResult {
}
