package com.welvevio.kqcj.bean;

import java.io.Serializable;

/**
 * The company address picked as a start or end point, returned as the Serializable extra
 * "boardPointBean" with result code 409.
 */
public class CompanyBoardPointBean implements Serializable {

    private String name;
    private double latitude;
    private double longitude;
    private String areaCode;
    private String poiid;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
}
