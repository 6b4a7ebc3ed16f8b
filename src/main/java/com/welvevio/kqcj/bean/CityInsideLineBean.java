/*
 * Holds one line's record as a mutable data object: begin and end places, first and last times,
 * several price fields, contact numbers, int flags, audit fields and an id. Each field is only
 * stored and returned by its own getter and setter, with no checks, conversion or derived values.
 * It implements Serializable, so a whole record can go through Java object serialization.
 */
package com.welvevio.kqcj.bean;

import java.io.Serializable;

/**
 * Every String field starts as null and every int or double as zero until a setter runs, so
 * readers cannot tell an unset number from a real zero. No serialVersionUID is declared, so the
 * JVM derives one from the class shape, and adding or removing a field changes it.
 */
public class CityInsideLineBean implements Serializable {

    /**
     * Unlike the other fields this one has no f_ prefix, and nothing in the class links it to
     * f_is_stop or f_data_status, so any relation between them is kept by callers.
     */
    private int operateStatus;

    /**
     * The two ticket prices are doubles, while the seven, five and f_thing prices below are
     * Strings; code that compares or adds them must parse the String ones first.
     */
    private double f_base_ticket_price;
    private String f_begin_city;
    private String f_begin_county;
    private String f_begin_name;
    private String f_begin_province;
    private String f_create_id;
    /**
     * Times and dates are raw Strings with no format enforced here, so ordering or comparing them
     * depends on whatever format the writer used.
     */
    private String f_create_time;
    private String f_data_status;
    private String f_end_city;
    private String f_end_county;
    private String f_end_name;
    private String f_end_province;
    /**
     * Nothing checks that f_first_time comes before f_last_time; both are stored exactly as set.
     */
    private String f_first_time;
    private String f_last_time;
    private double f_real_ticket_price;
    private String f_thing_large_price;
    private String f_thing_small_price;
    private String f_update_id;
    private String f_update_time;
    private String f_complaint_tel;
    /**
     * f_is_show, f_is_stop and f_is_city are int flags rather than booleans, so any int value can
     * be stored, not just 0 or 1, and callers decide how to read it.
     */
    private int f_is_show;
    private int f_is_stop;
    private String f_seven_ticket_price;
    private String f_five_ticket_price;
    private String f_real_seven_price;
    private String f_real_five_price;
    /**
     * Each coordinate is a single String; splitting it into latitude and longitude is left to
     * callers, unlike CommonAddressSelectBean.ListBean, which keeps lat and lng apart.
     */
    private String f_end_coordinate;
    private String f_begin_coordinate;
    private String f_hotline_tel;
    private int f_is_city;
    /**
     * id is a String here, while DriverAnnouncementBean uses an int id.
     */
    private String id;

    public int getOperateStatus() {
        return operateStatus;
    }

    public void setOperateStatus(int operateStatus) {
        this.operateStatus = operateStatus;
    }

    public double getF_base_ticket_price() {
        return f_base_ticket_price;
    }

    public void setF_base_ticket_price(double f_base_ticket_price) {
        this.f_base_ticket_price = f_base_ticket_price;
    }

    public String getF_begin_city() {
        return f_begin_city;
    }

    public void setF_begin_city(String f_begin_city) {
        this.f_begin_city = f_begin_city;
    }

    public String getF_begin_county() {
        return f_begin_county;
    }

    public void setF_begin_county(String f_begin_county) {
        this.f_begin_county = f_begin_county;
    }

    public String getF_begin_name() {
        return f_begin_name;
    }

    public void setF_begin_name(String f_begin_name) {
        this.f_begin_name = f_begin_name;
    }

    public String getF_begin_province() {
        return f_begin_province;
    }

    public void setF_begin_province(String f_begin_province) {
        this.f_begin_province = f_begin_province;
    }

    public String getF_create_id() {
        return f_create_id;
    }

    public void setF_create_id(String f_create_id) {
        this.f_create_id = f_create_id;
    }

    public String getF_create_time() {
        return f_create_time;
    }

    public void setF_create_time(String f_create_time) {
        this.f_create_time = f_create_time;
    }

    public String getF_data_status() {
        return f_data_status;
    }

    public void setF_data_status(String f_data_status) {
        this.f_data_status = f_data_status;
    }

    public String getF_end_city() {
        return f_end_city;
    }

    public void setF_end_city(String f_end_city) {
        this.f_end_city = f_end_city;
    }

    public String getF_end_county() {
        return f_end_county;
    }

    public void setF_end_county(String f_end_county) {
        this.f_end_county = f_end_county;
    }

    public String getF_end_name() {
        return f_end_name;
    }

    public void setF_end_name(String f_end_name) {
        this.f_end_name = f_end_name;
    }

    public String getF_end_province() {
        return f_end_province;
    }

    public void setF_end_province(String f_end_province) {
        this.f_end_province = f_end_province;
    }

    public String getF_first_time() {
        return f_first_time;
    }

    public void setF_first_time(String f_first_time) {
        this.f_first_time = f_first_time;
    }

    public String getF_last_time() {
        return f_last_time;
    }

    public void setF_last_time(String f_last_time) {
        this.f_last_time = f_last_time;
    }

    public double getF_real_ticket_price() {
        return f_real_ticket_price;
    }

    /**
     * Setting the real price does not touch f_base_ticket_price; the two are independent and
     * nothing keeps one at or below the other.
     */
    public void setF_real_ticket_price(double f_real_ticket_price) {
        this.f_real_ticket_price = f_real_ticket_price;
    }

    public String getF_thing_large_price() {
        return f_thing_large_price;
    }

    public void setF_thing_large_price(String f_thing_large_price) {
        this.f_thing_large_price = f_thing_large_price;
    }

    public String getF_thing_small_price() {
        return f_thing_small_price;
    }

    public void setF_thing_small_price(String f_thing_small_price) {
        this.f_thing_small_price = f_thing_small_price;
    }

    public String getF_update_id() {
        return f_update_id;
    }

    public void setF_update_id(String f_update_id) {
        this.f_update_id = f_update_id;
    }

    public String getF_update_time() {
        return f_update_time;
    }

    public void setF_update_time(String f_update_time) {
        this.f_update_time = f_update_time;
    }

    public String getF_complaint_tel() {
        return f_complaint_tel;
    }

    public void setF_complaint_tel(String f_complaint_tel) {
        this.f_complaint_tel = f_complaint_tel;
    }

    public int getF_is_show() {
        return f_is_show;
    }

    public void setF_is_show(int f_is_show) {
        this.f_is_show = f_is_show;
    }

    public int getF_is_stop() {
        return f_is_stop;
    }

    public void setF_is_stop(int f_is_stop) {
        this.f_is_stop = f_is_stop;
    }

    public String getF_seven_ticket_price() {
        return f_seven_ticket_price;
    }

    public void setF_seven_ticket_price(String f_seven_ticket_price) {
        this.f_seven_ticket_price = f_seven_ticket_price;
    }

    public String getF_five_ticket_price() {
        return f_five_ticket_price;
    }

    public void setF_five_ticket_price(String f_five_ticket_price) {
        this.f_five_ticket_price = f_five_ticket_price;
    }

    public String getF_real_seven_price() {
        return f_real_seven_price;
    }

    public void setF_real_seven_price(String f_real_seven_price) {
        this.f_real_seven_price = f_real_seven_price;
    }

    public String getF_real_five_price() {
        return f_real_five_price;
    }

    public void setF_real_five_price(String f_real_five_price) {
        this.f_real_five_price = f_real_five_price;
    }

    public String getF_end_coordinate() {
        return f_end_coordinate;
    }

    public void setF_end_coordinate(String f_end_coordinate) {
        this.f_end_coordinate = f_end_coordinate;
    }

    public String getF_begin_coordinate() {
        return f_begin_coordinate;
    }

    public void setF_begin_coordinate(String f_begin_coordinate) {
        this.f_begin_coordinate = f_begin_coordinate;
    }

    public String getF_hotline_tel() {
        return f_hotline_tel;
    }

    public void setF_hotline_tel(String f_hotline_tel) {
        this.f_hotline_tel = f_hotline_tel;
    }

    public int getF_is_city() {
        return f_is_city;
    }

    public void setF_is_city(int f_is_city) {
        this.f_is_city = f_is_city;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
