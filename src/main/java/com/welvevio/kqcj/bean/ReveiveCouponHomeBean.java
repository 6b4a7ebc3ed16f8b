/*
 * Holds one promotional image entry as plain fields: image paths, a link URL, a date range, flags
 * and a weight. Each getter returns the field as stored and each setter assigns it with no checks,
 * so String fields stay null and int fields stay 0 until set.
 */
package com.welvevio.kqcj.bean;

public class ReveiveCouponHomeBean {



    private String f_ad_name;
    /**
     * f_begin_date and f_end_date are raw Strings; nothing here parses them or checks that the
     * begin date comes before the end date.
     */
    private String f_begin_date;
    private String f_create_id;
    private String f_create_time;
    private String f_data_status;
    private String f_end_date;
    /**
     * f_img_path and showImgPath are two separate Strings; setting one leaves the other unchanged.
     */
    private String f_img_path;
    /**
     * f_is_action is a String while f_is_stop is an int, so the two flags are read differently: an
     * unset f_is_action is null, an unset f_is_stop is 0.
     */
    private String f_is_action;
    private int f_is_stop;
    /**
     * Stored and returned without any format check.
     */
    private String f_link_url;
    private String f_position;
    /**
     * Raw int with no set of values defined here; it reads 0 when never set.
     */
    private int f_type;
    private String f_update_id;
    private String f_update_time;
    /**
     * An int that defaults to 0; this class does no ordering by it.
     */
    private int f_weight;
    private String id;
    private String showImgPath;

    public String getF_ad_name() {
        return f_ad_name;
    }

    public void setF_ad_name(String f_ad_name) {
        this.f_ad_name = f_ad_name;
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

    public String getF_end_date() {
        return f_end_date;
    }

    public void setF_end_date(String f_end_date) {
        this.f_end_date = f_end_date;
    }

    public String getF_img_path() {
        return f_img_path;
    }

    public void setF_img_path(String f_img_path) {
        this.f_img_path = f_img_path;
    }

    public String getF_is_action() {
        return f_is_action;
    }

    public void setF_is_action(String f_is_action) {
        this.f_is_action = f_is_action;
    }

    public int getF_is_stop() {
        return f_is_stop;
    }

    public void setF_is_stop(int f_is_stop) {
        this.f_is_stop = f_is_stop;
    }

    public String getF_link_url() {
        return f_link_url;
    }

    public void setF_link_url(String f_link_url) {
        this.f_link_url = f_link_url;
    }

    public String getF_position() {
        return f_position;
    }

    public void setF_position(String f_position) {
        this.f_position = f_position;
    }

    public int getF_type() {
        return f_type;
    }

    public void setF_type(int f_type) {
        this.f_type = f_type;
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

    public int getF_weight() {
        return f_weight;
    }

    public void setF_weight(int f_weight) {
        this.f_weight = f_weight;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShowImgPath() {
        return showImgPath;
    }

    public void setShowImgPath(String showImgPath) {
        this.showImgPath = showImgPath;
    }
}
