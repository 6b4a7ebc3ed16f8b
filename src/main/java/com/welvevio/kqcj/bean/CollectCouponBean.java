/*
 * Carries one coupon record as a mutable data object: begin and end place names, amount, discount
 * and use limit, two date ranges, the package and line it refers to, a stop flag, audit fields and
 * an id. Fields are only stored and returned by plain accessors, with no validation or
 * computation. Unlike CityInsideLineBean, it does not implement Serializable.
 */
package com.welvevio.kqcj.bean;

/**
 * Numeric fields default to 0 or 0.0 and Strings to null until a setter is called.
 */
public class CollectCouponBean {

    /**
     * beginName and endName use a different naming style from the f_ fields; each accessor keeps
     * its field's exact spelling, so renaming a field also renames its accessors.
     */
    private String beginName;
    private String endName;
    /**
     * Two date ranges are kept, f_begin_date to f_end_date and f_use_begin_date to f_use_end_date,
     * all as unformatted Strings with no check that a begin precedes its end.
     */
    private String f_begin_date;
    /**
     * f_coupon_amount, f_discount and f_use_limit are independent doubles; nothing here ties
     * f_coupon_type to which of them applies, so callers choose.
     */
    private double f_coupon_amount;
    private String f_coupon_name;
    private int f_coupon_type;
    private String f_create_id;
    private String f_create_time;
    private String f_data_status;
    private String f_describe;
    private double f_discount;
    private String f_end_date;
    private int f_is_stop;
    /**
     * Only a String is held, not a CouponPackageBean, so matching a coupon to its package means
     * comparing this value by hand.
     */
    private String f_package_id;
    private String f_update_id;
    private String f_update_time;
    private String f_use_begin_date;
    private String f_use_end_date;
    private double f_use_limit;
    /**
     * f_use_line_id and f_use_scope are stored as given and are not parsed into a list or other
     * structure here.
     */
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

    public double getF_coupon_amount() {
        return f_coupon_amount;
    }

    public void setF_coupon_amount(double f_coupon_amount) {
        this.f_coupon_amount = f_coupon_amount;
    }

    public String getF_coupon_name() {
        return f_coupon_name;
    }

    public void setF_coupon_name(String f_coupon_name) {
        this.f_coupon_name = f_coupon_name;
    }

    public int getF_coupon_type() {
        return f_coupon_type;
    }

    public void setF_coupon_type(int f_coupon_type) {
        this.f_coupon_type = f_coupon_type;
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

    public double getF_discount() {
        return f_discount;
    }

    public void setF_discount(double f_discount) {
        this.f_discount = f_discount;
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

    public String getF_package_id() {
        return f_package_id;
    }

    public void setF_package_id(String f_package_id) {
        this.f_package_id = f_package_id;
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

    public String getF_use_begin_date() {
        return f_use_begin_date;
    }

    public void setF_use_begin_date(String f_use_begin_date) {
        this.f_use_begin_date = f_use_begin_date;
    }

    public String getF_use_end_date() {
        return f_use_end_date;
    }

    public void setF_use_end_date(String f_use_end_date) {
        this.f_use_end_date = f_use_end_date;
    }

    public double getF_use_limit() {
        return f_use_limit;
    }

    public void setF_use_limit(double f_use_limit) {
        this.f_use_limit = f_use_limit;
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
