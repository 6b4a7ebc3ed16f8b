/*
 * Holds one coupon package record: name, description, a date range, begin and end place names, the
 * line and scope it applies to, a stop flag, audit fields and an id. It is a plain mutable holder
 * with one getter and one setter for each field and no logic.
 */
package com.welvevio.kqcj.bean;

/**
 * Not Serializable, unlike CityInsideLineBean and EndLineBean, so Java object serialization cannot
 * write it unless the declaration changes.
 */
public class CouponPackageBean {

    private String beginName;
    private String endName;
    /**
     * The dates are raw Strings; no parsing or begin-before-end check happens here.
     */
    private String f_begin_date;
    private String f_create_id;
    private String f_create_time;
    private String f_data_status;
    private String f_describe;
    private String f_end_date;
    /**
     * An unset f_is_stop reads as 0, the same as an explicit 0.
     */
    private int f_is_stop;
    /**
     * The field set matches CollectCouponBean without the amount, type, discount, limit and use
     * dates, and adds f_package_name.
     */
    private String f_package_name;
    private String f_update_id;
    private String f_update_time;
    private String f_use_line_id;
    private String f_use_scope;
    private String id;

    public String getBeginName() {
        return beginName;
    }

    public void setBeginName(String beginName) {
        this.beginName = beginName;
    }

    public String getEndName() {
        return endName;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public String getF_begin_date() {
        return f_begin_date;
    }

    public void setF_begin_date(String f_begin_date) {
        this.f_begin_date = f_begin_date;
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

    public String getF_describe() {
        return f_describe;
    }

    public void setF_describe(String f_describe) {
        this.f_describe = f_describe;
    }

    public String getF_end_date() {
        return f_end_date;
    }

    public void setF_end_date(String f_end_date) {
        this.f_end_date = f_end_date;
    }

    public int getF_is_stop() {
        return f_is_stop;
    }

    public void setF_is_stop(int f_is_stop) {
        this.f_is_stop = f_is_stop;
    }

    public String getF_package_name() {
        return f_package_name;
    }

    public void setF_package_name(String f_package_name) {
        this.f_package_name = f_package_name;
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

    public String getF_use_line_id() {
        return f_use_line_id;
    }

    public void setF_use_line_id(String f_use_line_id) {
        this.f_use_line_id = f_use_line_id;
    }

    public String getF_use_scope() {
        return f_use_scope;
    }

    public void setF_use_scope(String f_use_scope) {
        this.f_use_scope = f_use_scope;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
