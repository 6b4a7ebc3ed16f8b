/*
 * Mutable one-field wrapper around an AMapLocation. The constructor takes the fix and
 * setaMapLocation can replace it, so readers get whatever was set last.
 */
package com.welvevio.kqcj.bean;

import com.amap.api.location.AMapLocation;

/**
 * Wraps a location fix so it can ride on a TripEvent.
 */
public class LocationBean {

    private AMapLocation aMapLocation;

    public LocationBean(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

    public AMapLocation getaMapLocation() {
        return aMapLocation;
    }

    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }
}
