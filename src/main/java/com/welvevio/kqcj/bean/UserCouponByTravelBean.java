/*
 * Carries a page of coupons for a trip: an int total and a list of ListBean coupons, each a flat
 * record of scope, amount or discount, validity window and display fields. Both the page and each
 * coupon implement Serializable, so the whole object graph can be written with Java serialization.
 * The list elements must be serializable too, which is why ListBean repeats the interface. All
 * members are plain accessors with no validation, so checks such as whether a coupon is still
 * usable belong to callers.
 */
package com.welvevio.kqcj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes that value, and reading bytes written before the change then fails with
 * InvalidClassException.
 */
public class UserCouponByTravelBean implements Serializable {

    /**
     * The total is independent of the list size because it is set separately; it reads 0 when
     * never set.
     */
    private int total;
    /**
     * The field is declared as List, which is not itself Serializable. Serialization succeeds only
     * if the assigned list object is serializable, as ArrayList is; otherwise it throws
     * NotSerializableException.
     */
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * This class must stay Serializable: without it, writing a UserCouponByTravelBean whose list
     * holds coupons throws NotSerializableException.
     */
    public static class ListBean implements Serializable {

        private String id;
        private String f_describe;
        private String f_use_scope;
        private String f_use_city_id;
        private String f_use_county_id;
        private String f_use_line_id;
        /**
         * f_coupon_type is an int code, and nothing here ties it to whether f_coupon_amount or
         * f_discount applies. Both primitives always hold a value, 0.0 when unset.
         */
        private int f_coupon_type;
        /**
         * f_coupon_amount is a double here, whereas the taxi order bean keeps its coupon amount as
         * a String, so moving a value between the two needs an explicit parse or String.valueOf.
         */
        private double f_coupon_amount;
        /**
         * f_discount and f_use_limit are double, but f_discount_max is a String, so a
         * capped-discount check must parse the cap before comparing. A null or empty cap makes
         * that parse throw.
         */
        private double f_discount;
        private String f_discount_max;
        private double f_use_limit;
        /**
         * Validity is split across f_use_time, the begin and end times, and the begin and end
         * dates, all Strings. None is parsed or cross-checked here, so an end earlier than its
         * begin is stored as given.
         */
        private String f_use_time;
        private String f_use_begin_time;
        private String f_use_end_time;
        private String f_use_begin_date;
        private String f_use_end_date;
        /**
         * f_end_day and f_end_type are ints that read 0 when unset, so a caller cannot tell a
         * zero-day limit from a missing one.
         */
        private int f_end_day;
        /**
         * f_user_id and f_get_time are Strings stored as given, and nothing here checks f_user_id
         * against anything.
         */
        private String f_user_id;
        private String f_get_time;
        private String f_create_id;
        /**
         * The audit fields f_create_id, f_create_time, f_update_id and f_update_time, and the
         * String f_data_status, are stored as given with no parsing.
         */
        private String f_create_time;
        private String f_update_id;
        private String f_update_time;
        private String f_data_status;
        private int f_end_type;
        /**
         * f_use_car and f_is_use are int flags. Compare them against explicit values, since 0 is
         * also their default.
         */
        private int f_use_car;
        private int f_is_use;
        /**
         * showExpire and couponStatus (below) are ints declared apart from the f_ fields. Where a
         * field sits between accessors has no run-time effect.
         */
        private int showExpire;

        public int getShowExpire() {
            return showExpire;
        }

        public void setShowExpire(int showExpire) {
            this.showExpire = showExpire;
        }

        private int couponStatus;
        private String f_coupon_package_id;
        /**
         * The package, template and code identifiers (f_coupon_code is further down) are separate
         * strings, and no link between them is enforced.
         */
        private String f_coupon_template_id;
        private String f_coupon_name;
        /**
         * useDateStr and useBuilder are Strings held alongside the raw date fields, and nothing
         * keeps them in step with f_use_begin_date or f_use_end_date.
         */
        private String useDateStr;
        private String useBuilder;
        /**
         * discountStr holds a double, not a String, so a caller wanting text must format it:
         * String.valueOf(8.5) gives "8.5" and String.valueOf(8.0) gives "8.0".
         */
        private double discountStr;

        public int getCouponStatus() {
            return couponStatus;
        }

        public void setCouponStatus(int couponStatus) {
            this.couponStatus = couponStatus;
        }

        public String getF_coupon_package_id() {
            return f_coupon_package_id;
        }

        public void setF_coupon_package_id(String f_coupon_package_id) {
            this.f_coupon_package_id = f_coupon_package_id;
        }

        public String getF_coupon_template_id() {
            return f_coupon_template_id;
        }

        public void setF_coupon_template_id(String f_coupon_template_id) {
            this.f_coupon_template_id = f_coupon_template_id;
        }

        public String getF_coupon_name() {
            return f_coupon_name;
        }

        public void setF_coupon_name(String f_coupon_name) {
            this.f_coupon_name = f_coupon_name;
        }

        public String getUseDateStr() {
            return useDateStr;
        }

        public void setUseDateStr(String useDateStr) {
            this.useDateStr = useDateStr;
        }

        public String getUseBuilder() {
            return useBuilder;
        }

        public void setUseBuilder(String useBuilder) {
            this.useBuilder = useBuilder;
        }

        public double getDiscountStr() {
            return discountStr;
        }

        public void setDiscountStr(double discountStr) {
            this.discountStr = discountStr;
        }

        /**
         * couponUrl, the place names and couponDesc are display strings held as set; none is
         * derived from id fields such as f_use_city_id.
         */
        private String couponUrl;
        private String cityName;
        private String countyName;
        private String beginName;
        private String endName;
        private String couponDesc;
        private String f_coupon_code;

        public String getCouponUrl() {
            return couponUrl;
        }

        public void setCouponUrl(String couponUrl) {
            this.couponUrl = couponUrl;
        }

        public String getF_coupon_code() {
            return f_coupon_code;
        }

        public void setF_coupon_code(String f_coupon_code) {
            this.f_coupon_code = f_coupon_code;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getCountyName() {
            return countyName;
        }

        public void setCountyName(String countyName) {
            this.countyName = countyName;
        }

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

        public String getCouponDesc() {
            return couponDesc;
        }

        public void setCouponDesc(String couponDesc) {
            this.couponDesc = couponDesc;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getF_describe() {
            return f_describe;
        }

        public void setF_describe(String f_describe) {
            this.f_describe = f_describe;
        }

        public String getF_use_scope() {
            return f_use_scope;
        }

        public void setF_use_scope(String f_use_scope) {
            this.f_use_scope = f_use_scope;
        }

        public String getF_use_city_id() {
            return f_use_city_id;
        }

        public void setF_use_city_id(String f_use_city_id) {
            this.f_use_city_id = f_use_city_id;
        }

        public String getF_use_county_id() {
            return f_use_county_id;
        }

        public void setF_use_county_id(String f_use_county_id) {
            this.f_use_county_id = f_use_county_id;
        }

        public String getF_use_line_id() {
            return f_use_line_id;
        }

        public void setF_use_line_id(String f_use_line_id) {
            this.f_use_line_id = f_use_line_id;
        }

        public int getF_coupon_type() {
            return f_coupon_type;
        }

        public void setF_coupon_type(int f_coupon_type) {
            this.f_coupon_type = f_coupon_type;
        }

        public double getF_coupon_amount() {
            return f_coupon_amount;
        }

        public void setF_coupon_amount(double f_coupon_amount) {
            this.f_coupon_amount = f_coupon_amount;
        }

        public double getF_discount() {
            return f_discount;
        }

        public void setF_discount(double f_discount) {
            this.f_discount = f_discount;
        }

        public String getF_discount_max() {
            return f_discount_max;
        }

        public void setF_discount_max(String f_discount_max) {
            this.f_discount_max = f_discount_max;
        }

        public double getF_use_limit() {
            return f_use_limit;
        }

        public void setF_use_limit(double f_use_limit) {
            this.f_use_limit = f_use_limit;
        }

        public String getF_use_time() {
            return f_use_time;
        }

        public void setF_use_time(String f_use_time) {
            this.f_use_time = f_use_time;
        }

        public String getF_use_begin_time() {
            return f_use_begin_time;
        }

        public void setF_use_begin_time(String f_use_begin_time) {
            this.f_use_begin_time = f_use_begin_time;
        }

        public String getF_use_end_time() {
            return f_use_end_time;
        }

        public void setF_use_end_time(String f_use_end_time) {
            this.f_use_end_time = f_use_end_time;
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

        public int getF_end_day() {
            return f_end_day;
        }

        public void setF_end_day(int f_end_day) {
            this.f_end_day = f_end_day;
        }

        public String getF_user_id() {
            return f_user_id;
        }

        public void setF_user_id(String f_user_id) {
            this.f_user_id = f_user_id;
        }

        public String getF_get_time() {
            return f_get_time;
        }

        public void setF_get_time(String f_get_time) {
            this.f_get_time = f_get_time;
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

        public String getF_data_status() {
            return f_data_status;
        }

        public void setF_data_status(String f_data_status) {
            this.f_data_status = f_data_status;
        }

        public int getF_end_type() {
            return f_end_type;
        }

        public void setF_end_type(int f_end_type) {
            this.f_end_type = f_end_type;
        }

        public int getF_use_car() {
            return f_use_car;
        }

        public void setF_use_car(int f_use_car) {
            this.f_use_car = f_use_car;
        }

        public int getF_is_use() {
            return f_is_use;
        }

        public void setF_is_use(int f_is_use) {
            this.f_is_use = f_is_use;
        }
    }
}
