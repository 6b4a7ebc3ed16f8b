/*
 * Groups one current order with a list of recent trips, each as a static nested bean of Strings
 * plus one int status. Both top-level fields start null: nowOrder stays null and recentTripList
 * stays null, not empty, until set, so callers must check before reading or iterating. The list is
 * stored and returned by reference, so adding to or removing from the returned list changes this
 * bean's contents.
 */
package com.welvevio.kqcj.bean;

import java.util.List;

public class RecentTripBean {


    /**
     * Null until setNowOrder is called; the f_order_status inside it is an int that reads 0 if
     * never set.
     */
    private NowOrderBean nowOrder;
    /**
     * Held as given; if the list passed in cannot be modified, later edits made through
     * getRecentTripList follow that list's own rules and may throw UnsupportedOperationException.
     */
    private List<RecentTripListBean> recentTripList;

    public NowOrderBean getNowOrder() {
        return nowOrder;
    }

    public void setNowOrder(NowOrderBean nowOrder) {
        this.nowOrder = nowOrder;
    }

    public List<RecentTripListBean> getRecentTripList() {
        return recentTripList;
    }

    /**
     * Replaces the reference without copying; the caller's list and this bean then share the same
     * elements.
     */
    public void setRecentTripList(List<RecentTripListBean> recentTripList) {
        this.recentTripList = recentTripList;
    }

    /**
     * Its begin, end and line fields are plain Strings, and the go date and go time are kept apart
     * as two Strings with no parsing or joining.
     */
    public static class NowOrderBean {

        private String f_begin_city;
        private String f_begin_name;
        private String f_end_city;
        private String f_end_name;
        private String f_go_date;
        private String f_go_time;
        private String f_line_id;
        private int f_order_status;
        private String id;

        public String getF_begin_city() {
            return f_begin_city;
        }

        public void setF_begin_city(String f_begin_city) {
            this.f_begin_city = f_begin_city;
        }

        public String getF_begin_name() {
            return f_begin_name;
        }

        public void setF_begin_name(String f_begin_name) {
            this.f_begin_name = f_begin_name;
        }

        public String getF_end_city() {
            return f_end_city;
        }

        public void setF_end_city(String f_end_city) {
            this.f_end_city = f_end_city;
        }

        public String getF_end_name() {
            return f_end_name;
        }

        public void setF_end_name(String f_end_name) {
            this.f_end_name = f_end_name;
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

        public String getF_line_id() {
            return f_line_id;
        }

        public void setF_line_id(String f_line_id) {
            this.f_line_id = f_line_id;
        }

        public int getF_order_status() {
            return f_order_status;
        }

        public void setF_order_status(int f_order_status) {
            this.f_order_status = f_order_status;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Holds each trip's endpoints twice: f_begin_city, f_begin_name, f_end_city, f_end_name and
     * f_line_id sit beside beginCityName, endCityName, lineBeginName and lineEndName, and no code
     * here keeps the pairs in step.
     */
    public static class RecentTripListBean {

        private String beginCityName;
        private String endCityName;
        private String f_begin_city;
        private String f_begin_name;
        private String f_end_city;
        private String f_end_name;
        private String f_line_id;
        private String lineBeginName;
        private String lineEndName;

        public String getBeginCityName() {
            return beginCityName;
        }

        public void setBeginCityName(String beginCityName) {
            this.beginCityName = beginCityName;
        }

        public String getEndCityName() {
            return endCityName;
        }

        public void setEndCityName(String endCityName) {
            this.endCityName = endCityName;
        }

        public String getF_begin_city() {
            return f_begin_city;
        }

        public void setF_begin_city(String f_begin_city) {
            this.f_begin_city = f_begin_city;
        }

        public String getF_begin_name() {
            return f_begin_name;
        }

        public void setF_begin_name(String f_begin_name) {
            this.f_begin_name = f_begin_name;
        }

        public String getF_end_city() {
            return f_end_city;
        }

        public void setF_end_city(String f_end_city) {
            this.f_end_city = f_end_city;
        }

        public String getF_end_name() {
            return f_end_name;
        }

        public void setF_end_name(String f_end_name) {
            this.f_end_name = f_end_name;
        }

        public String getF_line_id() {
            return f_line_id;
        }

        public void setF_line_id(String f_line_id) {
            this.f_line_id = f_line_id;
        }

        public String getLineBeginName() {
            return lineBeginName;
        }

        public void setLineBeginName(String lineBeginName) {
            this.lineBeginName = lineBeginName;
        }

        public String getLineEndName() {
            return lineEndName;
        }

        public void setLineEndName(String lineEndName) {
            this.lineEndName = lineEndName;
        }
    }
}
