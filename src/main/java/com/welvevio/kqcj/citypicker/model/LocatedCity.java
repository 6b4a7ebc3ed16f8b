/*
 * Subclass with only a constructor that fills the inherited fields, so a located city can go
 * anywhere an OtherCityListBean is accepted.
 */
package com.welvevio.kqcj.citypicker.model;

/**
 * The city of the last location fix, shown at the top of the city picker. It is a city like the
 * others, so picking it hands the same OtherCityListBean fields to the listener (code and name are
 * not kept: the picker shows and hands on shortname).
 */
public class LocatedCity extends City.OtherCityListBean {

    /**
     * Arguments come as lng then lat, the reverse of the field order, so callers must pass them in
     * this order.
     */
    public LocatedCity(String id, String code, String name, String shortname, String lng, String lat) {
        setId(id);
        setShortname(shortname);
        setLng(lng);
        setLat(lat);
    }
}
