/*
 * Describes one start city of the intercity lines by name and id, with the boarding areas under
 * it, each given as an id and a name. SelectPonitActivity reads beginNames and turns each area
 * into a cell the user can pick.
 */
package com.welvevio.kqcj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A start city of the intercity lines with its boarding areas; the twin of EndLineBean. It is
 * passed to the point picker as a Serializable extra, so the nested class is Serializable too.
 */
public class BeginLineBean implements Serializable {

    private String cityName;
    private String cityId;

    /**
     * The constructor doesn't set this, so it stays null until setBeginNames; the picker skips a
     * null list.
     */
    private List<BeginNamesBean> beginNames;

    /**
     * Sets only the city; the boarding areas have to be added through setBeginNames.
     */
    public BeginLineBean(String cityName, String cityId) {
        this.cityName = cityName;
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public List<BeginNamesBean> getBeginNames() {
        return beginNames;
    }

    public void setBeginNames(List<BeginNamesBean> beginNames) {
        this.beginNames = beginNames;
    }

    /**
     * One boarding area; its beginCityId and beginName are what the picker returns as the chosen
     * begin point.
     */
    public static class BeginNamesBean implements Serializable {

        private String beginCityId;
        private String beginName;

        public String getBeginCityId() {
            return beginCityId;
        }

        public void setBeginCityId(String beginCityId) {
            this.beginCityId = beginCityId;
        }

        public String getBeginName() {
            return beginName;
        }

        public void setBeginName(String beginName) {
            this.beginName = beginName;
        }
    }
}
