/*
 * Wraps a list of saved begin and end address pairs together with an id and a total count. The
 * outer bean only holds the list and the count. Each ListBean entry keeps one pair's cities,
 * names, location texts, geofence ids, latitudes, longitudes, its own id and a line id, all as
 * Strings.
 */
package com.welvevio.kqcj.bean;

import java.util.List;

public class CommonAddressSelectBean {

    private String id;
    /**
     * total is set on its own and is never derived from list.size(), so the two can differ; code
     * that loops should go by the list itself.
     */
    private int total;
    /**
     * list stays null until setList is called, so callers must check for null, not just for an
     * empty list, before iterating.
     */
    private List<ListBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        // Returns the stored reference itself, so changes made through the returned list show up
        // in this bean.
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an entry holds no link to the enclosing bean and can be built on its own.
     */
    public static class ListBean {

        private String beginCity;
        private String beginGeofenceId;
        /**
         * Latitude and longitude are Strings; callers must parse them, for example with
         * Double.parseDouble(beginLat), and handle null or malformed text themselves.
         */
        private String beginLat;
        private String beginLng;
        private String beginLocation;
        private String beginName;
        private String endCity;
        private String endGeofenceId;
        private String endLat;
        private String endLng;
        private String endLocation;
        private String endName;
        private String id;
        /**
         * lineId and the two geofence ids are stored as given, with no check that they agree with
         * each other.
         */
        private String lineId;

        public String getBeginCity() {
            return beginCity;
        }

        public void setBeginCity(String beginCity) {
            this.beginCity = beginCity;
        }

        public String getBeginGeofenceId() {
            return beginGeofenceId;
        }

        public void setBeginGeofenceId(String beginGeofenceId) {
            this.beginGeofenceId = beginGeofenceId;
        }

        public String getBeginLat() {
            return beginLat;
        }

        public void setBeginLat(String beginLat) {
            this.beginLat = beginLat;
        }

        public String getBeginLng() {
            return beginLng;
        }

        public void setBeginLng(String beginLng) {
            this.beginLng = beginLng;
        }

        public String getBeginLocation() {
            return beginLocation;
        }

        public void setBeginLocation(String beginLocation) {
            this.beginLocation = beginLocation;
        }

        public String getBeginName() {
            return beginName;
        }

        public void setBeginName(String beginName) {
            this.beginName = beginName;
        }

        public String getEndCity() {
            return endCity;
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        public String getEndGeofenceId() {
            return endGeofenceId;
        }

        public void setEndGeofenceId(String endGeofenceId) {
            this.endGeofenceId = endGeofenceId;
        }

        public String getEndLat() {
            return endLat;
        }

        public void setEndLat(String endLat) {
            this.endLat = endLat;
        }

        public String getEndLng() {
            return endLng;
        }

        public void setEndLng(String endLng) {
            this.endLng = endLng;
        }

        public String getEndLocation() {
            return endLocation;
        }

        public void setEndLocation(String endLocation) {
            this.endLocation = endLocation;
        }

        public String getEndName() {
            return endName;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLineId() {
            return lineId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }
    }
}
