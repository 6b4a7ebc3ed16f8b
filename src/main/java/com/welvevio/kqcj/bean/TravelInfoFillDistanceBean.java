/*
 * Holds one geofence record with its name, a distance and a latitude/longitude pair, read and
 * written only through accessors.
 */
package com.welvevio.kqcj.bean;

import java.math.BigDecimal;

public class TravelInfoFillDistanceBean {

    private String f_geofence_id;
    private String f_rec_name;
    /**
     * The distance is a BigDecimal rather than a double, so it keeps its exact decimal digits.
     * Compare values with compareTo, because equals also checks scale: 1.0 and 1.00 are not equal
     * under equals.
     */
    private BigDecimal distance;
    private double lat;
    private double lng;

    public String getF_geofence_id() {
        return f_geofence_id;
    }

    public void setF_geofence_id(String f_geofence_id) {
        this.f_geofence_id = f_geofence_id;
    }

    public String getF_rec_name() {
        return f_rec_name;
    }

    public void setF_rec_name(String f_rec_name) {
        this.f_rec_name = f_rec_name;
    }

    public BigDecimal getDistance() {
        return distance;
    }

    public void setDistance(BigDecimal distance) {
        this.distance = distance;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
