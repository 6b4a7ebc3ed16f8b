/*
 * Holds one order as a flat record of 55 fields: identifiers, place names, times, status codes,
 * distances, durations and money amounts. Every accessor reads or writes its field directly, with
 * no derived values, validation or cross-field checks. Amounts are split between double and String
 * fields, durations are int, and times are Strings, so any arithmetic or comparison across fields
 * is left to the caller, which must convert types first. Unset Strings read as null, and unset
 * numbers read as 0 or 0.0.
 */
package com.welvevio.kqcj.bean;

public class NowOrderBean {
    /**
     * Times such as f_alighting_time, f_arrive_time and f_boarding_time are kept as unparsed
     * Strings; nothing here checks their format or their order relative to one another.
     */
    private String f_alighting_time;
    private String f_amap_sid;
    private String f_amap_tid;
    private String f_amap_trid;
    private String f_area_id;
    private String f_area_name;
    private String f_arrive_time;
    private String f_boarding_time;
    /**
     * f_cancel_amount is a String while f_coupon_amount is a double, so adding the two needs an
     * explicit parse first. The same split applies to f_department_amount, f_driver_amount and
     * f_platform_amount against the double amounts.
     */
    private String f_cancel_amount;
    private String f_cancel_time;
    private String f_city_id;
    private String f_city_name;
    /**
     * Double amounts follow binary floating point, so 0.1 + 0.2 evaluates to 0.30000000000000004;
     * exact equality checks on sums of these fields can fail.
     */
    private double f_coupon_amount;
    private String f_coupon_id;
    private String f_create_id;
    private String f_create_time;
    private String f_data_status;
    private String f_department_amount;
    private String f_department_id;
    private String f_destination;
    private String f_destination_name;
    private String f_destination_real;
    private String f_driver_amount;
    private String f_driver_id;
    /**
     * Each excess is stored as a quantity and a matching charge: distance as double, duration as
     * int, and both amounts as double. Nothing links a quantity to its charge, so setting one
     * leaves the other unchanged.
     */
    private double f_exceed_distance;
    private double f_exceed_distance_amount;
    /**
     * The int durations (f_exceed_duration, f_starting_duration, f_total_duration) default to 0
     * when absent, which is indistinguishable from a real zero.
     */
    private int f_exceed_duration;
    private double f_exceed_duration_amount;
    private double f_far_amount;
    private double f_far_distance;
    /**
     * Category, status and pay status are Strings here, while OrderBean stores orderStatus and
     * payStatus as int, so moving a value between the two beans needs a conversion.
     */
    private String f_order_category;
    private String f_order_number;
    private String f_order_status;
    private String f_order_time;
    /**
     * Origin and destination each come in three String forms (plain, _name and _real). This class
     * keeps them independent and never reconciles them.
     */
    private String f_origin;
    private String f_origin_name;
    private String f_origin_real;
    private String f_passenger_id;
    private String f_pay_status;
    private String f_pay_time;
    private String f_payment_id;
    private String f_platform_amount;
    private String f_province_id;
    private String f_province_name;
    /**
     * f_real_amount is stored as given and is not derived from f_total_amount and f_coupon_amount.
     * With total 30.0 and coupon 5.0, it still reads 0.0 until setF_real_amount is called.
     */
    private double f_real_amount;
    private String f_receiving_point;
    private String f_receiving_time;
    /**
     * Starting amount, distance and duration form a base tier beside the total fields. No relation
     * between them is enforced; a total below the starting value is stored as is.
     */
    private double f_starting_amount;
    private double f_starting_distance;
    private int f_starting_duration;
    /**
     * f_total_amount, f_total_distance and f_total_duration are plain stored values, not sums of
     * the starting, exceed and far fields.
     */
    private double f_total_amount;
    private double f_total_distance;
    private int f_total_duration;
    private String f_update_id;
    private String f_update_time;
    private String id;

    /**
     * Getters return the field exactly as stored: null for unset Strings, and 0 or 0.0 for unset
     * numbers.
     */
    public String getF_alighting_time() {
        return f_alighting_time;
    }

    public String getF_amap_sid() {
        return f_amap_sid;
    }

    public String getF_amap_tid() {
        return f_amap_tid;
    }

    public String getF_amap_trid() {
        return f_amap_trid;
    }

    public String getF_area_id() {
        return f_area_id;
    }

    public String getF_area_name() {
        return f_area_name;
    }

    public String getF_arrive_time() {
        return f_arrive_time;
    }

    public String getF_boarding_time() {
        return f_boarding_time;
    }

    public String getF_cancel_amount() {
        return f_cancel_amount;
    }

    public String getF_cancel_time() {
        return f_cancel_time;
    }

    public String getF_city_id() {
        return f_city_id;
    }

    public String getF_city_name() {
        return f_city_name;
    }

    /**
     * Returns a primitive double, so a missing coupon reads as 0.0 rather than null.
     */
    public double getF_coupon_amount() {
        return f_coupon_amount;
    }

    public String getF_coupon_id() {
        return f_coupon_id;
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

    public String getF_department_amount() {
        return f_department_amount;
    }

    public String getF_department_id() {
        return f_department_id;
    }

    public String getF_destination() {
        return f_destination;
    }

    public String getF_destination_name() {
        return f_destination_name;
    }

    public String getF_destination_real() {
        return f_destination_real;
    }

    public String getF_driver_amount() {
        return f_driver_amount;
    }

    public String getF_driver_id() {
        return f_driver_id;
    }

    public double getF_exceed_distance() {
        return f_exceed_distance;
    }

    public double getF_exceed_distance_amount() {
        return f_exceed_distance_amount;
    }

    public int getF_exceed_duration() {
        return f_exceed_duration;
    }

    public double getF_exceed_duration_amount() {
        return f_exceed_duration_amount;
    }

    public double getF_far_amount() {
        return f_far_amount;
    }

    public double getF_far_distance() {
        return f_far_distance;
    }

    public String getF_order_category() {
        return f_order_category;
    }

    public String getF_order_number() {
        return f_order_number;
    }

    public String getF_order_status() {
        return f_order_status;
    }

    public String getF_order_time() {
        return f_order_time;
    }

    public String getF_origin() {
        return f_origin;
    }

    public String getF_origin_name() {
        return f_origin_name;
    }

    public String getF_origin_real() {
        return f_origin_real;
    }

    public String getF_passenger_id() {
        return f_passenger_id;
    }

    public String getF_pay_status() {
        return f_pay_status;
    }

    public String getF_pay_time() {
        return f_pay_time;
    }

    public String getF_payment_id() {
        return f_payment_id;
    }

    public String getF_platform_amount() {
        return f_platform_amount;
    }

    public String getF_province_id() {
        return f_province_id;
    }

    public String getF_province_name() {
        return f_province_name;
    }

    /**
     * Reads the stored value only; no discount or total is computed here.
     */
    public double getF_real_amount() {
        return f_real_amount;
    }

    public String getF_receiving_point() {
        return f_receiving_point;
    }

    public String getF_receiving_time() {
        return f_receiving_time;
    }

    public double getF_starting_amount() {
        return f_starting_amount;
    }

    public double getF_starting_distance() {
        return f_starting_distance;
    }

    public int getF_starting_duration() {
        return f_starting_duration;
    }

    public double getF_total_amount() {
        return f_total_amount;
    }

    public double getF_total_distance() {
        return f_total_distance;
    }

    public int getF_total_duration() {
        return f_total_duration;
    }

    public String getF_update_id() {
        return f_update_id;
    }

    public String getF_update_time() {
        return f_update_time;
    }

    public String getId() {
        return id;
    }

    /**
     * Setters store their argument unchanged. Null, empty or negative inputs are accepted, and
     * later setters overwrite earlier values without any check.
     */
    public void setF_alighting_time(String f_alighting_time) {
        this.f_alighting_time = f_alighting_time;
    }

    public void setF_amap_sid(String f_amap_sid) {
        this.f_amap_sid = f_amap_sid;
    }

    public void setF_amap_tid(String f_amap_tid) {
        this.f_amap_tid = f_amap_tid;
    }

    public void setF_amap_trid(String f_amap_trid) {
        this.f_amap_trid = f_amap_trid;
    }

    public void setF_area_id(String f_area_id) {
        this.f_area_id = f_area_id;
    }

    public void setF_area_name(String f_area_name) {
        this.f_area_name = f_area_name;
    }

    public void setF_arrive_time(String f_arrive_time) {
        this.f_arrive_time = f_arrive_time;
    }

    public void setF_boarding_time(String f_boarding_time) {
        this.f_boarding_time = f_boarding_time;
    }

    public void setF_cancel_amount(String f_cancel_amount) {
        this.f_cancel_amount = f_cancel_amount;
    }

    public void setF_cancel_time(String f_cancel_time) {
        this.f_cancel_time = f_cancel_time;
    }

    public void setF_city_id(String f_city_id) {
        this.f_city_id = f_city_id;
    }

    public void setF_city_name(String f_city_name) {
        this.f_city_name = f_city_name;
    }

    /**
     * Accepts any double, including negative values and NaN; nothing here clamps the value.
     */
    public void setF_coupon_amount(double f_coupon_amount) {
        this.f_coupon_amount = f_coupon_amount;
    }

    public void setF_coupon_id(String f_coupon_id) {
        this.f_coupon_id = f_coupon_id;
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

    public void setF_department_amount(String f_department_amount) {
        this.f_department_amount = f_department_amount;
    }

    public void setF_department_id(String f_department_id) {
        this.f_department_id = f_department_id;
    }

    public void setF_destination(String f_destination) {
        this.f_destination = f_destination;
    }

    public void setF_destination_name(String f_destination_name) {
        this.f_destination_name = f_destination_name;
    }

    public void setF_destination_real(String f_destination_real) {
        this.f_destination_real = f_destination_real;
    }

    public void setF_driver_amount(String f_driver_amount) {
        this.f_driver_amount = f_driver_amount;
    }

    public void setF_driver_id(String f_driver_id) {
        this.f_driver_id = f_driver_id;
    }

    public void setF_exceed_distance(double f_exceed_distance) {
        this.f_exceed_distance = f_exceed_distance;
    }

    public void setF_exceed_distance_amount(double f_exceed_distance_amount) {
        this.f_exceed_distance_amount = f_exceed_distance_amount;
    }

    public void setF_exceed_duration(int f_exceed_duration) {
        this.f_exceed_duration = f_exceed_duration;
    }

    public void setF_exceed_duration_amount(double f_exceed_duration_amount) {
        this.f_exceed_duration_amount = f_exceed_duration_amount;
    }

    public void setF_far_amount(double f_far_amount) {
        this.f_far_amount = f_far_amount;
    }

    public void setF_far_distance(double f_far_distance) {
        this.f_far_distance = f_far_distance;
    }

    public void setF_order_category(String f_order_category) {
        this.f_order_category = f_order_category;
    }

    public void setF_order_number(String f_order_number) {
        this.f_order_number = f_order_number;
    }

    public void setF_order_status(String f_order_status) {
        this.f_order_status = f_order_status;
    }

    public void setF_order_time(String f_order_time) {
        this.f_order_time = f_order_time;
    }

    public void setF_origin(String f_origin) {
        this.f_origin = f_origin;
    }

    public void setF_origin_name(String f_origin_name) {
        this.f_origin_name = f_origin_name;
    }

    public void setF_origin_real(String f_origin_real) {
        this.f_origin_real = f_origin_real;
    }

    public void setF_passenger_id(String f_passenger_id) {
        this.f_passenger_id = f_passenger_id;
    }

    public void setF_pay_status(String f_pay_status) {
        this.f_pay_status = f_pay_status;
    }

    public void setF_pay_time(String f_pay_time) {
        this.f_pay_time = f_pay_time;
    }

    public void setF_payment_id(String f_payment_id) {
        this.f_payment_id = f_payment_id;
    }

    public void setF_platform_amount(String f_platform_amount) {
        this.f_platform_amount = f_platform_amount;
    }

    public void setF_province_id(String f_province_id) {
        this.f_province_id = f_province_id;
    }

    public void setF_province_name(String f_province_name) {
        this.f_province_name = f_province_name;
    }

    /**
     * Setting this does not update f_total_amount or f_coupon_amount, or the reverse; callers keep
     * the fields consistent.
     */
    public void setF_real_amount(double f_real_amount) {
        this.f_real_amount = f_real_amount;
    }

    public void setF_receiving_point(String f_receiving_point) {
        this.f_receiving_point = f_receiving_point;
    }

    public void setF_receiving_time(String f_receiving_time) {
        this.f_receiving_time = f_receiving_time;
    }

    public void setF_starting_amount(double f_starting_amount) {
        this.f_starting_amount = f_starting_amount;
    }

    public void setF_starting_distance(double f_starting_distance) {
        this.f_starting_distance = f_starting_distance;
    }

    public void setF_starting_duration(int f_starting_duration) {
        this.f_starting_duration = f_starting_duration;
    }

    public void setF_total_amount(double f_total_amount) {
        this.f_total_amount = f_total_amount;
    }

    public void setF_total_distance(double f_total_distance) {
        this.f_total_distance = f_total_distance;
    }

    /**
     * Takes an int, so fractional durations must be truncated or rounded by the caller before they
     * are stored.
     */
    public void setF_total_duration(int f_total_duration) {
        this.f_total_duration = f_total_duration;
    }

    public void setF_update_id(String f_update_id) {
        this.f_update_id = f_update_id;
    }

    public void setF_update_time(String f_update_time) {
        this.f_update_time = f_update_time;
    }

    /**
     * id is a String like the other identifiers, so no numeric ordering or range applies to it
     * here.
     */
    public void setId(String id) {
        this.id = id;
    }
}
