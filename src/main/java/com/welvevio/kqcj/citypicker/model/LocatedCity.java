package com.welvevio.kqcj.citypicker.model;

/**
 * The city of the last location fix, shown at the top of the city picker. It is a city like the
 * others, so picking it hands the same OtherCityListBean fields to the listener.
 */
public class LocatedCity extends City.OtherCityListBean {

    private String code;
    private String name;

    public LocatedCity(String id, String code, String name, String shortname, String lng, String lat) {
        setId(id);
        this.code = code;
        this.name = name;
        setShortname(shortname);
        setLng(lng);
        setLat(lat);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
