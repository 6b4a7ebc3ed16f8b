/*
 * Plain holder for a city's name, code, area code and optional coordinates. The three-argument
 * constructor fills the first three and leaves lat and lng null until their setters are called.
 */
package com.welvevio.kqcj.bean;

/**
 * The city the user is in or switched to, carried by TripEvent. lat and lng are text and are set
 * only for a picked city, not for the located one.
 */
public class CutCityBean {

    private String city;
    private String code;
    private String areaCode;
    private String lat;
    private String lng;

    public CutCityBean() {
    }

    /**
     * Builds the located-city form: lat and lng stay null here, so a reader must check them before
     * parsing them as numbers.
     */
    public CutCityBean(String city, String code, String areaCode) {
        this.city = city;
        this.code = code;
        this.areaCode = areaCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
