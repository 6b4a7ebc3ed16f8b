/*
 * Holds one coupon record as flat mutable fields, each reached through a plain getter and setter
 * that does no checking or conversion. Plain-text names for places, city and county sit beside the
 * f_-prefixed fields. Their snake_case names carry into the accessor names, so anything that binds
 * by name must match them exactly. Numbers start at 0 or 0.0 and objects at null until set, so a
 * reader cannot tell an unset number from a real zero.
 */
package com.welvevio.kqcj.bean;

//首页优惠券
public class HomeCouponBean {

    /**
     * Plain-text names, kept apart from the id-valued f_use_* fields further down.
     */
    private String beginName;
    private String cityName;
    private String countyName;
    private String couponDesc;
    /**
     * Despite its name this is a double, not text, so any formatting into a label falls to the
     * caller.
     */
    private double discountStr;
    private String endName;
    /**
     * Kept as a double like f_discount and f_use_limit, so sums and exact comparisons carry binary
     * rounding: 0.1 + 0.2 yields 0.30000000000000004 rather than 0.3.
     */
    private double f_coupon_amount;
    private String f_coupon_code;
    private String f_coupon_name;
    private String f_coupon_package_id;
    private String f_coupon_template_id;
    /**
     * An int code with no mapping defined in this class, and an unset record also reads 0.
     */
    private int f_coupon_type;
    private String f_create_id;
    /**
     * Every date and time field here is an unparsed String, so ordering or range checks need the
     * caller to parse first.
     */
    private String f_create_time;
    private String f_data_status;
    private String f_describe;
    /**
     * This is a double but its cap, f_discount_max, is a String, so combining the two needs a
     * parse of the cap, and that parse can fail on non-numeric text.
     */
    private double f_discount;
    private String f_discount_max;
    /**
     * Two ints with no meaning defined in this class; both read 0 until set.
     */
    private int f_end_day;
    private int f_end_type;
    private String f_get_time;
    /**
     * Flags are held as ints rather than booleans, so any value, not only 0 or 1, is stored
     * unchanged.
     */
    private int f_is_new;
    private int f_is_use;
    private String f_update_id;
    private String f_update_time;
    /**
     * The usable window is split into separate begin and end date and time Strings, each stored
     * independently, and nothing keeps begin before end.
     */
    private String f_use_begin_date;
    private String f_use_begin_time;
    private int f_use_car;
    /**
     * Scope ids are Strings and, like the other object fields, stay null until set, so code that
     * picks among city, county and line scope must null-check each.
     */
    private String f_use_city_id;
    private String f_use_county_id;
    private String f_use_end_date;
    private String f_use_end_time;
    /**
     * A double threshold kept independently of the amount; this class does not check one against
     * the other.
     */
    private double f_use_limit;
    private String f_use_line_id;
    private String f_use_scope;
    private String f_use_time;
    private String f_user_id;
    private String id;
    private String useBuilder;

    public String getBeginName() {
        return beginName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getCouponDesc() {
        return couponDesc;
    }

    /**
     * Returns the raw double; no string form is built here despite the accessor name.
     */
    public double getDiscountStr() {
        return discountStr;
    }

    public String getEndName() {
        return endName;
    }

    public double getF_coupon_amount() {
        return f_coupon_amount;
    }

    public String getF_coupon_code() {
        return f_coupon_code;
    }

    public String getF_coupon_name() {
        return f_coupon_name;
    }

    public String getF_coupon_package_id() {
        return f_coupon_package_id;
    }

    public String getF_coupon_template_id() {
        return f_coupon_template_id;
    }

    public int getF_coupon_type() {
        return f_coupon_type;
    }

    public String getF_create_id() {
        return f_create_id;
    }

    public String getF_create_time() {
        return f_create_time;
    }

    public String getF_data_status() {
        return f_data_status;
    }

    public String getF_describe() {
        return f_describe;
    }

    public double getF_discount() {
        return f_discount;
    }

    public String getF_discount_max() {
        return f_discount_max;
    }

    public int getF_end_day() {
        return f_end_day;
    }

    public int getF_end_type() {
        return f_end_type;
    }

    public String getF_get_time() {
        return f_get_time;
    }

    public int getF_is_new() {
        return f_is_new;
    }

    public int getF_is_use() {
        return f_is_use;
    }

    public String getF_update_id() {
        return f_update_id;
    }

    public String getF_update_time() {
        return f_update_time;
    }

    public String getF_use_begin_date() {
        return f_use_begin_date;
    }

    public String getF_use_begin_time() {
        return f_use_begin_time;
    }

    public int getF_use_car() {
        return f_use_car;
    }

    public String getF_use_city_id() {
        return f_use_city_id;
    }

    public String getF_use_county_id() {
        return f_use_county_id;
    }

    public String getF_use_end_date() {
        return f_use_end_date;
    }

    public String getF_use_end_time() {
        return f_use_end_time;
    }

    public double getF_use_limit() {
        return f_use_limit;
    }

    public String getF_use_line_id() {
        return f_use_line_id;
    }

    public String getF_use_scope() {
        return f_use_scope;
    }

    public String getF_use_time() {
        return f_use_time;
    }

    public String getF_user_id() {
        return f_user_id;
    }

    public String getId() {
        return id;
    }

    public String getUseBuilder() {
        return useBuilder;
    }

    /**
     * Setters assign directly with no validation, trimming or null checks, so whatever a caller or
     * a name-based binder supplies is stored as is.
     */
    public void setBeginName(String beginName) {
        this.beginName = beginName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setCouponDesc(String couponDesc) {
        this.couponDesc = couponDesc;
    }

    public void setDiscountStr(double discountStr) {
        this.discountStr = discountStr;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setF_coupon_amount(double f_coupon_amount) {
        this.f_coupon_amount = f_coupon_amount;
    }

    public void setF_coupon_code(String f_coupon_code) {
        this.f_coupon_code = f_coupon_code;
    }

    public void setF_coupon_name(String f_coupon_name) {
        this.f_coupon_name = f_coupon_name;
    }

    public void setF_coupon_package_id(String f_coupon_package_id) {
        this.f_coupon_package_id = f_coupon_package_id;
    }

    public void setF_coupon_template_id(String f_coupon_template_id) {
        this.f_coupon_template_id = f_coupon_template_id;
    }

    public void setF_coupon_type(int f_coupon_type) {
        this.f_coupon_type = f_coupon_type;
    }

    public void setF_create_id(String f_create_id) {
        this.f_create_id = f_create_id;
    }

    public void setF_create_time(String f_create_time) {
        this.f_create_time = f_create_time;
    }

    public void setF_data_status(String f_data_status) {
        this.f_data_status = f_data_status;
    }

    public void setF_describe(String f_describe) {
        this.f_describe = f_describe;
    }

    public void setF_discount(double f_discount) {
        this.f_discount = f_discount;
    }

    public void setF_discount_max(String f_discount_max) {
        this.f_discount_max = f_discount_max;
    }

    public void setF_end_day(int f_end_day) {
        this.f_end_day = f_end_day;
    }

    public void setF_end_type(int f_end_type) {
        this.f_end_type = f_end_type;
    }

    public void setF_get_time(String f_get_time) {
        this.f_get_time = f_get_time;
    }

    public void setF_is_new(int f_is_new) {
        this.f_is_new = f_is_new;
    }

    public void setF_is_use(int f_is_use) {
        this.f_is_use = f_is_use;
    }

    public void setF_update_id(String f_update_id) {
        this.f_update_id = f_update_id;
    }

    public void setF_update_time(String f_update_time) {
        this.f_update_time = f_update_time;
    }

    public void setF_use_begin_date(String f_use_begin_date) {
        this.f_use_begin_date = f_use_begin_date;
    }

    public void setF_use_begin_time(String f_use_begin_time) {
        this.f_use_begin_time = f_use_begin_time;
    }

    public void setF_use_car(int f_use_car) {
        this.f_use_car = f_use_car;
    }

    public void setF_use_city_id(String f_use_city_id) {
        this.f_use_city_id = f_use_city_id;
    }

    public void setF_use_county_id(String f_use_county_id) {
        this.f_use_county_id = f_use_county_id;
    }

    public void setF_use_end_date(String f_use_end_date) {
        this.f_use_end_date = f_use_end_date;
    }

    public void setF_use_end_time(String f_use_end_time) {
        this.f_use_end_time = f_use_end_time;
    }

    public void setF_use_limit(double f_use_limit) {
        this.f_use_limit = f_use_limit;
    }

    public void setF_use_line_id(String f_use_line_id) {
        this.f_use_line_id = f_use_line_id;
    }

    public void setF_use_scope(String f_use_scope) {
        this.f_use_scope = f_use_scope;
    }

    public void setF_use_time(String f_use_time) {
        this.f_use_time = f_use_time;
    }

    public void setF_user_id(String f_user_id) {
        this.f_user_id = f_user_id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUseBuilder(String useBuilder) {
        this.useBuilder = useBuilder;
    }
}
