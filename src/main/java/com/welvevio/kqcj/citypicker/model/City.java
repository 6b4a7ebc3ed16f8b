/*
 * Holds the picker's city list. Each OtherCityListBean keeps its id, shortname and coordinates as
 * strings, so turning lat or lng into numbers, for example with Double.parseDouble, can throw on
 * empty or malformed text.
 */
package com.welvevio.kqcj.citypicker.model;

import java.util.List;

/**
 * The cities offered by the city picker. lat and lng are text, as the server sends them.
 */
public class City {

    /**
     * Null until set, so callers check it before iterating.
     */
    private List<OtherCityListBean> otherCityList;

    public List<OtherCityListBean> getOtherCityList() {
        return otherCityList;
    }

    public void setOtherCityList(List<OtherCityListBean> otherCityList) {
        this.otherCityList = otherCityList;
    }

    /**
     * One city: id is its area code, shortname the name shown.
     */
    public static class OtherCityListBean {

        /**
         * id is text, not a number, so area codes are compared with equals.
         */
        private String id;
        private String shortname;
        private String lat;
        private String lng;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShortname() {
            return shortname;
        }

        public void setShortname(String shortname) {
            this.shortname = shortname;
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
}
