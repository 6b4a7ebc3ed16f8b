/*
 * Carries one picked place: its name, address, coordinates, area code, POI id and a type marker.
 */
package com.welvevio.kqcj.bean;

import java.io.Serializable;

/**
 * A picked place (search tip, nearby POI or history entry). It travels back to the caller as the
 * Serializable extra "boardPointBean". type 1 marks a history entry in the nearby list.
 */
public class BoardPointBean implements Serializable {

    private String name;
    private String address;
    /**
     * Unset coordinates stay at 0.0 rather than null, so a point without them sits at 0, 0.
     */
    private double latitude;
    private double longitude;
    private String areaCode;
    private String poiid;
    /**
     * Stays 0 unless set; only the value 1 marks a history entry.
     */
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPoiid() {
        return poiid;
    }

    public void setPoiid(String poiid) {
        this.poiid = poiid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
