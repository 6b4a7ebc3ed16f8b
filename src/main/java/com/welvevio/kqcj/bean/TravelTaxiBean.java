/*
 * Holds one page of taxi order records: a list of ListBean orders plus an int total, each order
 * being a flat set of route, timing, pricing, status and identifier fields. No member computes
 * anything: every getter returns its stored field and every setter overwrites it, so any pricing
 * or status logic lives in callers. Money fields mix types, some double and some String, so a
 * caller summing amounts must convert the String ones first.
 */
package com.welvevio.kqcj.bean;

import java.util.List;

public class TravelTaxiBean {
    /**
     * The list is not initialised, so getList() returns null until setList is called; iterating it
     * without a check throws a NullPointerException.
     */
    private List<ListBean> list;
    /**
     * The total is set independently of list, so it can differ from list.size(). With a null list
     * the total still reads whatever was last set, which is 0 by default.
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    /**
     * One order. f_destination_name is declared after its own accessors; Java allows this, and it
     * changes nothing at run time.
     */
    public static class ListBean {

        /**
         * id and f_order_number are separate strings, and nothing here ties one to the other or
         * enforces uniqueness.
         */
        private String id;
        private String f_order_number;
        /**
         * Passenger, car, driver, coupon and payment references are held as plain id strings
         * rather than nested objects, so resolving any of them takes a separate lookup.
         */
        private String f_passenger_id;
        private String f_car_id;
        private String f_driver_id;
        private String f_coupon_id;
        private String f_payment_id;
        /**
         * f_order_status, f_order_category and f_pay_status are int codes that can be compared
         * with ==. f_data_status below is a String and needs equals, because == on a String
         * compares references.
         */
        private int f_order_status;
        /**
         * Three destination strings exist (f_destination, f_destination_real, f_destination_name),
         * and likewise three for the origin. Each is an independent string, and nothing keeps them
         * consistent.
         */
        private String f_destination;
        private String f_destination_real;
        private String f_origin;
        private String f_origin_real;
        /**
         * This timestamp, like f_create_time, f_update_time and f_cancel_time, is kept as a
         * String, so any ordering or arithmetic needs the caller to parse it first. Lexical order
         * matches time order only if every value uses the same fixed-width format.
         */
        private String f_order_time;
        /**
         * Distances are double while durations are int, so a duration can hold only whole units.
         * f_starting_distance, f_exceed_distance, f_far_distance and f_total_distance all use
         * double.
         */
        private double f_starting_distance;
        private int f_starting_duration;
        /**
         * The starting amount is a String, unlike f_exceed_distance_amount and f_total_amount,
         * which are double, so parse it before adding. For example, new
         * BigDecimal("8.5").add(BigDecimal.valueOf(3.2)) gives 11.7.
         */
        private String f_starting_amount;
        private double f_exceed_distance;
        /**
         * double money amounts carry binary rounding error: 0.1 + 0.2 gives 0.30000000000000004.
         * Round or format totals before showing or comparing them.
         */
        private double f_exceed_distance_amount;
        private int f_exceed_duration;
        private double f_exceed_duration_amount;
        private double f_total_amount;
        /**
         * f_coupon_amount, f_real_amount and f_cancel_amount are Strings. A null value makes
         * Double.parseDouble or new BigDecimal throw NullPointerException, and an empty one makes
         * them throw NumberFormatException, so guard before converting.
         */
        private String f_coupon_amount;
        private String f_real_amount;
        private String f_create_id;
        private String f_create_time;
        private String f_update_id;
        private String f_update_time;
        private int f_order_category;
        /**
         * The three f_amap_ strings are held as opaque values, and nothing here reads or checks
         * them.
         */
        private String f_amap_sid;
        private String f_amap_tid;
        private String f_amap_trid;
        private String f_cancel_time;
        private String f_driver_point;
        private String f_data_status;
        private double f_far_distance;
        private double f_far_amount;
        /**
         * f_total_duration is an int like the other durations, so sub-unit values cannot be
         * stored; it reads 0 when never set.
         */
        private int f_total_duration;
        private int f_pay_status;
        private String f_cancel_amount;
        private String f_origin_name;
        private double f_total_distance;

        /**
         * Like the other primitives, f_total_distance reads 0.0 when never set, which cannot be
         * told apart from a real zero-length trip.
         */
        public double getF_total_distance() {
            return f_total_distance;
        }

        public void setF_total_distance(double f_total_distance) {
            this.f_total_distance = f_total_distance;
        }

        public String getF_destination_name() {
            return f_destination_name;
        }

        public void setF_destination_name(String f_destination_name) {
            this.f_destination_name = f_destination_name;
        }

        private String f_destination_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getF_order_number() {
            return f_order_number;
        }

        public void setF_order_number(String f_order_number) {
            this.f_order_number = f_order_number;
        }

        public String getF_passenger_id() {
            return f_passenger_id;
        }

        public void setF_passenger_id(String f_passenger_id) {
            this.f_passenger_id = f_passenger_id;
        }

        public String getF_car_id() {
            return f_car_id;
        }

        public void setF_car_id(String f_car_id) {
            this.f_car_id = f_car_id;
        }

        public String getF_driver_id() {
            return f_driver_id;
        }

        public void setF_driver_id(String f_driver_id) {
            this.f_driver_id = f_driver_id;
        }

        public String getF_coupon_id() {
            return f_coupon_id;
        }

        public void setF_coupon_id(String f_coupon_id) {
            this.f_coupon_id = f_coupon_id;
        }

        public String getF_payment_id() {
            return f_payment_id;
        }

        public void setF_payment_id(String f_payment_id) {
            this.f_payment_id = f_payment_id;
        }

        public int getF_order_status() {
            return f_order_status;
        }

        public void setF_order_status(int f_order_status) {
            this.f_order_status = f_order_status;
        }

        public String getF_destination() {
            return f_destination;
        }

        public void setF_destination(String f_destination) {
            this.f_destination = f_destination;
        }

        public String getF_destination_real() {
            return f_destination_real;
        }

        public void setF_destination_real(String f_destination_real) {
            this.f_destination_real = f_destination_real;
        }

        public String getF_origin() {
            return f_origin;
        }

        public void setF_origin(String f_origin) {
            this.f_origin = f_origin;
        }

        public String getF_origin_real() {
            return f_origin_real;
        }

        public void setF_origin_real(String f_origin_real) {
            this.f_origin_real = f_origin_real;
        }

        public String getF_order_time() {
            return f_order_time;
        }

        public void setF_order_time(String f_order_time) {
            this.f_order_time = f_order_time;
        }

        public double getF_starting_distance() {
            return f_starting_distance;
        }

        public void setF_starting_distance(double f_starting_distance) {
            this.f_starting_distance = f_starting_distance;
        }

        public int getF_starting_duration() {
            return f_starting_duration;
        }

        public void setF_starting_duration(int f_starting_duration) {
            this.f_starting_duration = f_starting_duration;
        }

        public String getF_starting_amount() {
            return f_starting_amount;
        }

        public void setF_starting_amount(String f_starting_amount) {
            this.f_starting_amount = f_starting_amount;
        }

        public double getF_exceed_distance() {
            return f_exceed_distance;
        }

        public void setF_exceed_distance(double f_exceed_distance) {
            this.f_exceed_distance = f_exceed_distance;
        }

        public double getF_exceed_distance_amount() {
            return f_exceed_distance_amount;
        }

        public void setF_exceed_distance_amount(double f_exceed_distance_amount) {
            this.f_exceed_distance_amount = f_exceed_distance_amount;
        }

        public int getF_exceed_duration() {
            return f_exceed_duration;
        }

        public void setF_exceed_duration(int f_exceed_duration) {
            this.f_exceed_duration = f_exceed_duration;
        }

        public double getF_exceed_duration_amount() {
            return f_exceed_duration_amount;
        }

        public void setF_exceed_duration_amount(double f_exceed_duration_amount) {
            this.f_exceed_duration_amount = f_exceed_duration_amount;
        }

        public double getF_total_amount() {
            return f_total_amount;
        }

        public void setF_total_amount(double f_total_amount) {
            this.f_total_amount = f_total_amount;
        }

        public String getF_coupon_amount() {
            return f_coupon_amount;
        }

        public void setF_coupon_amount(String f_coupon_amount) {
            this.f_coupon_amount = f_coupon_amount;
        }

        public String getF_real_amount() {
            return f_real_amount;
        }

        public void setF_real_amount(String f_real_amount) {
            this.f_real_amount = f_real_amount;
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

        public int getF_order_category() {
            return f_order_category;
        }

        public void setF_order_category(int f_order_category) {
            this.f_order_category = f_order_category;
        }

        public String getF_amap_sid() {
            return f_amap_sid;
        }

        public void setF_amap_sid(String f_amap_sid) {
            this.f_amap_sid = f_amap_sid;
        }

        public String getF_amap_tid() {
            return f_amap_tid;
        }

        public void setF_amap_tid(String f_amap_tid) {
            this.f_amap_tid = f_amap_tid;
        }

        public String getF_amap_trid() {
            return f_amap_trid;
        }

        public void setF_amap_trid(String f_amap_trid) {
            this.f_amap_trid = f_amap_trid;
        }

        public String getF_cancel_time() {
            return f_cancel_time;
        }

        public void setF_cancel_time(String f_cancel_time) {
            this.f_cancel_time = f_cancel_time;
        }

        public String getF_driver_point() {
            return f_driver_point;
        }

        public void setF_driver_point(String f_driver_point) {
            this.f_driver_point = f_driver_point;
        }

        public String getF_data_status() {
            return f_data_status;
        }

        public void setF_data_status(String f_data_status) {
            this.f_data_status = f_data_status;
        }

        public double getF_far_distance() {
            return f_far_distance;
        }

        public void setF_far_distance(double f_far_distance) {
            this.f_far_distance = f_far_distance;
        }

        public double getF_far_amount() {
            return f_far_amount;
        }

        public void setF_far_amount(double f_far_amount) {
            this.f_far_amount = f_far_amount;
        }

        public int getF_total_duration() {
            return f_total_duration;
        }

        public void setF_total_duration(int f_total_duration) {
            this.f_total_duration = f_total_duration;
        }

        public int getF_pay_status() {
            return f_pay_status;
        }

        public void setF_pay_status(int f_pay_status) {
            this.f_pay_status = f_pay_status;
        }

        public String getF_cancel_amount() {
            return f_cancel_amount;
        }

        public void setF_cancel_amount(String f_cancel_amount) {
            this.f_cancel_amount = f_cancel_amount;
        }

        public String getF_origin_name() {
            return f_origin_name;
        }

        public void setF_origin_name(String f_origin_name) {
            this.f_origin_name = f_origin_name;
        }
    }
}
