/*
 * Holds an int total and a list of ListBean rows, each row a flat set of amounts, ids, times and
 * two int statuses. Every accessor reads or writes its field directly, with no validation, copying
 * or derived values, so total and the list are whatever the setters were given. Unlike the beans
 * in TravelByLineBean, neither class here implements Serializable.
 */
package com.welvevio.kqcj.bean;

import java.util.List;

/**
 * Neither this class nor ListBean implements Serializable, so writing an instance with an
 * ObjectOutputStream throws NotSerializableException.
 */
public class TravelCityBusBean {

    /**
     * total is not derived from list. A bean may report total 25 while list holds 10 rows or is
     * null, because setList never touches total.
     */
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself, which is null until setList runs, and changes made through
     * the returned list alter this bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested row type that can be built without an outer instance. All 25 of its fields
     * default to null or 0 until set.
     */
    public static class ListBean {

        /**
         * f_amount, f_coupon_amount and f_real_amount are three separate doubles, and no method
         * here computes one from the others. Setting f_amount to 30.0 and f_coupon_amount to 5.0
         * leaves f_real_amount at 0.0 unless it is set itself.
         */
        private double f_amount;
        private String f_begin_name;
        private String f_car_id;
        private double f_coupon_amount;
        private String f_coupon_id;
        private String f_create_id;
        private String f_create_time;
        private String f_data_status;
        private String f_department_id;
        private String f_driver_id;
        private String f_end_name;
        private String f_end_time;
        private String f_line_id;
        private String f_order_number;
        /**
         * Both status fields are ints with no range check that read 0 when unset, and this class
         * defines no meaning for their values.
         */
        private int f_order_status;
        private String f_passenger_id;
        private int f_pay_status;
        private String f_payment_id;
        private double f_real_amount;
        /**
         * Start, end and write-off times are plain Strings that nothing here parses. String
         * comparison orders them by character, which matches time order only if every value uses
         * the same fixed-width format.
         */
        private String f_start_time;
        /**
         * A String rather than a number, so reading it as a count needs Integer.parseInt or
         * similar. That call throws NumberFormatException for null or for non-numeric text such as
         * "2 tickets".
         */
        private String f_ticket_count;
        private String f_update_id;
        private String f_update_time;
        private String f_write_off_time;
        private String id;

        public double getF_amount() {
            return f_amount;
        }

        public void setF_amount(double f_amount) {
            this.f_amount = f_amount;
        }

        public String getF_begin_name() {
            return f_begin_name;
        }

        public void setF_begin_name(String f_begin_name) {
            this.f_begin_name = f_begin_name;
        }

        public String getF_car_id() {
            return f_car_id;
        }

        public void setF_car_id(String f_car_id) {
            this.f_car_id = f_car_id;
        }

        public double getF_coupon_amount() {
            return f_coupon_amount;
        }

        public void setF_coupon_amount(double f_coupon_amount) {
            this.f_coupon_amount = f_coupon_amount;
        }

        public String getF_coupon_id() {
            return f_coupon_id;
        }

        public void setF_coupon_id(String f_coupon_id) {
            this.f_coupon_id = f_coupon_id;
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

        public String getF_department_id() {
            return f_department_id;
        }

        public void setF_department_id(String f_department_id) {
            this.f_department_id = f_department_id;
        }

        public String getF_driver_id() {
            return f_driver_id;
        }

        public void setF_driver_id(String f_driver_id) {
            this.f_driver_id = f_driver_id;
        }

        public String getF_end_name() {
            return f_end_name;
        }

        public void setF_end_name(String f_end_name) {
            this.f_end_name = f_end_name;
        }

        public String getF_end_time() {
            return f_end_time;
        }

        public void setF_end_time(String f_end_time) {
            this.f_end_time = f_end_time;
        }

        public String getF_line_id() {
            return f_line_id;
        }

        public void setF_line_id(String f_line_id) {
            this.f_line_id = f_line_id;
        }

        public String getF_order_number() {
            return f_order_number;
        }

        public void setF_order_number(String f_order_number) {
            this.f_order_number = f_order_number;
        }

        public int getF_order_status() {
            return f_order_status;
        }

        public void setF_order_status(int f_order_status) {
            this.f_order_status = f_order_status;
        }

        public String getF_passenger_id() {
            return f_passenger_id;
        }

        public void setF_passenger_id(String f_passenger_id) {
            this.f_passenger_id = f_passenger_id;
        }

        public int getF_pay_status() {
            return f_pay_status;
        }

        public void setF_pay_status(int f_pay_status) {
            this.f_pay_status = f_pay_status;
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

        public String getF_start_time() {
            return f_start_time;
        }

        public void setF_start_time(String f_start_time) {
            this.f_start_time = f_start_time;
        }

        public String getF_ticket_count() {
            return f_ticket_count;
        }

        public void setF_ticket_count(String f_ticket_count) {
            this.f_ticket_count = f_ticket_count;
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

        public String getF_write_off_time() {
            return f_write_off_time;
        }

        public void setF_write_off_time(String f_write_off_time) {
            this.f_write_off_time = f_write_off_time;
        }

        public String getId() {
            return id;
        }

        /**
         * id is set without checks, and null is stored as given.
         */
        public void setId(String id) {
            this.id = id;
        }
    }
}
