/*
 * Carries a count and a list of nested ListBean records. Each ListBean is a flat holder of string,
 * int and double properties, exposed through matching getter and setter pairs. No method computes,
 * validates or converts anything: every getter returns the last value its setter stored, or the
 * Java default when none was set. Both the outer class and ListBean implement Serializable, so an
 * instance whose list holds ListBean elements can go through Java object serialization as one
 * object graph.
 */
package com.welvevio.kqcj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape. Adding,
 * removing or retyping a field makes streams written before the change fail to deserialize with
 * InvalidClassException.
 */
public class OrderIntercityBean implements Serializable {

    /**
     * total is stored apart from list, and nothing here ties the two together. A total of 25 can
     * sit alongside a list of 10 entries, and total reads 0 when never set.
     */
    private int total;
    /**
     * Starts as null, so readers must handle null as well as an empty list.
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

    /**
     * Keeps the caller's list reference itself rather than a copy. Later changes made through that
     * list show up in getList, and changes made through getList show up for the caller.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so it can be created without an outer instance. It must stay Serializable:
     * serializing a standard list that holds it writes each element, and a non-serializable
     * element raises NotSerializableException.
     */
    public static class ListBean implements Serializable {

        private String f_order_number;
        private String f_passenger_id;
        private String f_passenger_mobile;
        /**
         * Status, count and type fields are primitives. An unset value reads as 0 and cannot be
         * told apart from an explicit 0.
         */
        private int f_pay_status;
        private int f_order_status;
        private int f_passenger_people;
        /**
         * Amounts are double, so sums and differences follow binary floating-point rounding. For
         * example, adding 0.1 and 0.2 yields 0.30000000000000004 rather than 0.3.
         */
        private double f_amount;
        private String f_payment_id;
        private double f_real_amount;
        private String f_coupon_id;
        private double f_coupon_amount;
        private String f_car_id;
        private String f_driver_id;
        /**
         * f_car_type is an int here but a String in OrderIntercityInfoBean. Copying between the
         * two classes needs an explicit conversion such as String.valueOf, or Integer.parseInt,
         * which throws NumberFormatException on non-numeric text.
         */
        private int f_car_type;
        private int f_ticket_type;
        private String f_line_id;
        private String f_line_plan_id;
        private String f_line_plan_shift_id;

        private String f_begin_name;
        private String f_end_name;
        /**
         * Coordinates are kept as strings and never parsed in this class. Any numeric use must
         * convert them and handle text that is not a number.
         */
        private String f_begin_lng;
        private String f_begin_lat;
        private String f_end_lng;
        private String f_end_lat;
        private String f_begin_location;
        private String f_end_location;

        /**
         * id is the one field in this group without the f_ prefix; its accessors are getId and
         * setId.
         */
        private String id;
        private String f_department_id;
        /**
         * Date and time values are plain strings with no parsing or formatting here. Their format
         * is whatever the code that sets them supplies.
         */
        private String f_create_time;
        private String f_data_status;
        private String f_update_id;
        private String f_update_time;
        private String f_go_date;
        private String f_go_time;
        private String f_create_id;
        private String f_real_datetime;

        /**
         * Each accessor pair keeps the field's exact spelling, f_ prefix included. Tools that find
         * properties by JavaBeans get/set naming see them under that spelling, so renaming a
         * method changes the property name they report.
         */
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

        public String getF_passenger_mobile() {
            return f_passenger_mobile;
        }

        public void setF_passenger_mobile(String f_passenger_mobile) {
            this.f_passenger_mobile = f_passenger_mobile;
        }

        public int getF_pay_status() {
            return f_pay_status;
        }

        public void setF_pay_status(int f_pay_status) {
            this.f_pay_status = f_pay_status;
        }

        public int getF_order_status() {
            return f_order_status;
        }

        public void setF_order_status(int f_order_status) {
            this.f_order_status = f_order_status;
        }

        public int getF_passenger_people() {
            return f_passenger_people;
        }

        public void setF_passenger_people(int f_passenger_people) {
            this.f_passenger_people = f_passenger_people;
        }

        public double getF_amount() {
            return f_amount;
        }

        public void setF_amount(double f_amount) {
            this.f_amount = f_amount;
        }

        public String getF_payment_id() {
            return f_payment_id;
        }

        public void setF_payment_id(String f_payment_id) {
            this.f_payment_id = f_payment_id;
        }

        public double getF_real_amount() {
            return f_real_amount;
        }

        public void setF_real_amount(double f_real_amount) {
            this.f_real_amount = f_real_amount;
        }

        public String getF_coupon_id() {
            return f_coupon_id;
        }

        public void setF_coupon_id(String f_coupon_id) {
            this.f_coupon_id = f_coupon_id;
        }

        public double getF_coupon_amount() {
            return f_coupon_amount;
        }

        public void setF_coupon_amount(double f_coupon_amount) {
            this.f_coupon_amount = f_coupon_amount;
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

        public int getF_car_type() {
            return f_car_type;
        }

        public void setF_car_type(int f_car_type) {
            this.f_car_type = f_car_type;
        }

        public int getF_ticket_type() {
            return f_ticket_type;
        }

        public void setF_ticket_type(int f_ticket_type) {
            this.f_ticket_type = f_ticket_type;
        }

        public String getF_line_id() {
            return f_line_id;
        }

        public void setF_line_id(String f_line_id) {
            this.f_line_id = f_line_id;
        }

        public String getF_line_plan_id() {
            return f_line_plan_id;
        }

        public void setF_line_plan_id(String f_line_plan_id) {
            this.f_line_plan_id = f_line_plan_id;
        }

        public String getF_line_plan_shift_id() {
            return f_line_plan_shift_id;
        }

        public void setF_line_plan_shift_id(String f_line_plan_shift_id) {
            this.f_line_plan_shift_id = f_line_plan_shift_id;
        }

        public String getF_begin_name() {
            return f_begin_name;
        }

        public void setF_begin_name(String f_begin_name) {
            this.f_begin_name = f_begin_name;
        }

        public String getF_end_name() {
            return f_end_name;
        }

        public void setF_end_name(String f_end_name) {
            this.f_end_name = f_end_name;
        }

        public String getF_begin_lng() {
            return f_begin_lng;
        }

        public void setF_begin_lng(String f_begin_lng) {
            this.f_begin_lng = f_begin_lng;
        }

        public String getF_begin_lat() {
            return f_begin_lat;
        }

        public void setF_begin_lat(String f_begin_lat) {
            this.f_begin_lat = f_begin_lat;
        }

        public String getF_end_lng() {
            return f_end_lng;
        }

        public void setF_end_lng(String f_end_lng) {
            this.f_end_lng = f_end_lng;
        }

        public String getF_end_lat() {
            return f_end_lat;
        }

        public void setF_end_lat(String f_end_lat) {
            this.f_end_lat = f_end_lat;
        }

        public String getF_begin_location() {
            return f_begin_location;
        }

        public void setF_begin_location(String f_begin_location) {
            this.f_begin_location = f_begin_location;
        }

        public String getF_end_location() {
            return f_end_location;
        }

        public void setF_end_location(String f_end_location) {
            this.f_end_location = f_end_location;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getF_department_id() {
            return f_department_id;
        }

        public void setF_department_id(String f_department_id) {
            this.f_department_id = f_department_id;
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

        public String getF_go_date() {
            return f_go_date;
        }

        public void setF_go_date(String f_go_date) {
            this.f_go_date = f_go_date;
        }

        public String getF_go_time() {
            return f_go_time;
        }

        public void setF_go_time(String f_go_time) {
            this.f_go_time = f_go_time;
        }

        public String getF_create_id() {
            return f_create_id;
        }

        public void setF_create_id(String f_create_id) {
            this.f_create_id = f_create_id;
        }

        public String getF_real_datetime() {
            return f_real_datetime;
        }

        /**
         * Like every setter in ListBean, it stores the argument as given, with no checks,
         * including null or an empty string.
         */
        public void setF_real_datetime(String f_real_datetime) {
            this.f_real_datetime = f_real_datetime;
        }
    }
}
