package com.obralin.bean;

/**
 * Operating region at a position. graphType is "PNPOLY" (regionGps "lng,lat|lng,lat|...") or
 * "CIRCULAR" (regionGps "lng,lat|radius").
 */
public class RegionBean {

    private String graphType;
    private String regionGps;

    public String getGraphType() {
        return graphType;
    }

    public String getRegionGps() {
        return regionGps;
    }
}
