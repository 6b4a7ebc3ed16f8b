/*
 * Holds the state of one intercity order as a flat set of properties. It repeats the order, route
 * and audit fields of the list rows and adds further amounts, vehicle and driver details, times,
 * ratings and feedback values. Every member is a private field with a getter that returns the last
 * stored value and a setter that stores its argument unchanged, so the class has no logic, checks
 * or conversions of its own. Several values exist twice, once as a number and once as a string,
 * and the two copies are set independently. It implements Serializable for Java object
 * serialization.
 */
package com.welvevio.kqcj.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the field layout. Any change
 * to the fields makes previously serialized instances unreadable, with InvalidClassException.
 */
public class OrderIntercityInfoBean implements Serializable {

    /**
     * id comes first here, while OrderIntercityBean.ListBean lists it after the route fields.
     * Field order does not affect the accessors, so code copying between the two classes must
     * match properties by name.
     */
    private String id;
    private String f_order_number;
    private String f_passenger_id;
    private String f_passenger_mobile;
    /**
     * Primitive int, long, float and double fields read as 0 until set, so a missing value looks
     * the same as an explicit zero.
     */
    private int f_pay_status;
    private int f_order_status;
    private int f_passenger_people;
    /**
     * Amounts are doubles and follow binary floating-point rounding in any arithmetic callers
     * perform. For example, 10.1 minus 0.1 gives 9.999999999999998 rather than 10.0.
     */
    private double f_amount;
    private String f_payment_id;
    private double f_real_amount;
    private String f_coupon_id;
    private double f_coupon_amount;
    private String f_car_id;
    private String f_driver_id;
    /**
     * f_car_type is a String here but an int in OrderIntercityBean.ListBean. Copying a list row
     * into this bean needs String.valueOf, and the reverse needs Integer.parseInt, which throws
     * NumberFormatException on non-numeric text.
     */
    private String f_car_type;
    private int f_ticket_type;
    private String f_line_id;
    private String f_line_plan_id;
    private String f_line_plan_shift_id;
    /**
     * Date and time fields are strings, never parsed or formatted in this class. Their format is
     * whatever the setter received.
     */
    private String f_real_datetime;
    private String f_begin_name;
    private String f_end_name;
    /**
     * Latitude and longitude are strings, so numeric use requires parsing and handling text that
     * is not a number.
     */
    private String f_begin_lng;
    private String f_begin_lat;
    private String f_end_lng;
    private String f_end_lat;
    private String f_begin_location;
    private String f_end_location;
    private String f_department_id;
    private String f_create_time;
    private String f_data_status;
    private String f_update_id;
    private String f_update_time;
    private String f_go_date;
    private String f_go_time;
    private String f_create_id;
    /**
     * Each amount is stored independently and none is derived from another. Setting the begin
     * amount to 5.0 and the end amount to 3.0 leaves f_amount, f_real_amount and the ticket
     * amounts exactly as they were.
     */
    private double f_begin_geofence_amount;
    private double f_end_geofence_amount;
    private double f_base_ticket_amount;
    private double f_real_ticket_amount;
    /**
     * f_boarding_time and boardingTimeStr are separate fields. Setting one leaves the other
     * unchanged, so code that updates a boarding time must set both if both are read.
     */
    private String f_boarding_time;
    /**
     * geofenceAmount is a String, while the begin and end geofence amounts above are doubles. No
     * accessor derives one from the others.
     */
    private String geofenceAmount;
    private String carColor;
    private String carNo;
    private String carBrand;
    private String driverName;
    private String driverMobile;
    private String shareLineUrl;
    private String driverHeadImg;
    private String couponName;
    private String orderIntercityRefundRule;
    /**
     * nowTime and payEndTime are longs that this class never compares. Any remaining-time
     * calculation happens in callers and uses whatever unit the setter supplied.
     */
    private long nowTime;
    private long payEndTime;
    private String driverLng;
    private String driverLat;
    /**
     * driverOrderTotal is text, not a number, so counting or arithmetic on it needs parsing first.
     */
    private String driverOrderTotal;
    /**
     * starLevelAvg is a double while starLevel is a float. Assigning the average into starLevel
     * needs a narrowing cast, which can lose precision.
     */
    private double starLevelAvg;
    private String evaluationContent;
    private float starLevel;
    /**
     * isAllowFeedback and isAllowFeedbackStr are independent copies. Setting the int does not
     * update the string, and an unset int reads as 0.
     */
    private int isAllowFeedback;
    private String feedbackUrl;
    private String takeOverTime;
    private String boardingTimeStr;
    private String downTimeStr;
    /**
     * The Str amount fields are separate from the numeric geofence amounts. For example,
     * setF_begin_geofence_amount(5.0) leaves beginGeofenceAmountStr null until its own setter
     * runs.
     */
    private String beginGeofenceAmountStr;
    private String endGeofenceAmountStr;
    private String geofenceAmountStr;
    private String isAllowFeedbackStr;

    /**
     * Accessors keep each field's exact spelling, f_ prefix included. Renaming one changes the
     * property name that JavaBeans-style tools see.
     */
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

    /**
     * Returns a String, unlike the int getter of the same name in OrderIntercityBean.ListBean. The
     * two cannot be swapped without conversion.
     */
    public String getF_car_type() {
        return f_car_type;
    }

    public void setF_car_type(String f_car_type) {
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

    public String getF_real_datetime() {
        return f_real_datetime;
    }

    public void setF_real_datetime(String f_real_datetime) {
        this.f_real_datetime = f_real_datetime;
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

    public double getF_begin_geofence_amount() {
        return f_begin_geofence_amount;
    }

    public void setF_begin_geofence_amount(double f_begin_geofence_amount) {
        this.f_begin_geofence_amount = f_begin_geofence_amount;
    }

    public double getF_end_geofence_amount() {
        return f_end_geofence_amount;
    }

    public void setF_end_geofence_amount(double f_end_geofence_amount) {
        this.f_end_geofence_amount = f_end_geofence_amount;
    }

    public double getF_base_ticket_amount() {
        return f_base_ticket_amount;
    }

    public void setF_base_ticket_amount(double f_base_ticket_amount) {
        this.f_base_ticket_amount = f_base_ticket_amount;
    }

    public double getF_real_ticket_amount() {
        return f_real_ticket_amount;
    }

    public void setF_real_ticket_amount(double f_real_ticket_amount) {
        this.f_real_ticket_amount = f_real_ticket_amount;
    }

    public String getF_boarding_time() {
        return f_boarding_time;
    }

    public void setF_boarding_time(String f_boarding_time) {
        this.f_boarding_time = f_boarding_time;
    }

    public String getGeofenceAmount() {
        return geofenceAmount;
    }

    public void setGeofenceAmount(String geofenceAmount) {
        this.geofenceAmount = geofenceAmount;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getCarBrand() {
        return carBrand;
    }

    public void setCarBrand(String carBrand) {
        this.carBrand = carBrand;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverMobile() {
        return driverMobile;
    }

    public void setDriverMobile(String driverMobile) {
        this.driverMobile = driverMobile;
    }

    public String getShareLineUrl() {
        return shareLineUrl;
    }

    public void setShareLineUrl(String shareLineUrl) {
        this.shareLineUrl = shareLineUrl;
    }

    public String getDriverHeadImg() {
        return driverHeadImg;
    }

    public void setDriverHeadImg(String driverHeadImg) {
        this.driverHeadImg = driverHeadImg;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getOrderIntercityRefundRule() {
        return orderIntercityRefundRule;
    }

    public void setOrderIntercityRefundRule(String orderIntercityRefundRule) {
        this.orderIntercityRefundRule = orderIntercityRefundRule;
    }

    /**
     * Returns the raw long. A result of 0 means either an explicit 0 or that the setter never ran.
     */
    public long getNowTime() {
        return nowTime;
    }

    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    public long getPayEndTime() {
        return payEndTime;
    }

    public void setPayEndTime(long payEndTime) {
        this.payEndTime = payEndTime;
    }

    public String getDriverLng() {
        return driverLng;
    }

    public void setDriverLng(String driverLng) {
        this.driverLng = driverLng;
    }

    public String getDriverLat() {
        return driverLat;
    }

    public void setDriverLat(String driverLat) {
        this.driverLat = driverLat;
    }

    public String getDriverOrderTotal() {
        return driverOrderTotal;
    }

    public void setDriverOrderTotal(String driverOrderTotal) {
        this.driverOrderTotal = driverOrderTotal;
    }

    public double getStarLevelAvg() {
        return starLevelAvg;
    }

    public void setStarLevelAvg(double starLevelAvg) {
        this.starLevelAvg = starLevelAvg;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public float getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(float starLevel) {
        this.starLevel = starLevel;
    }

    /**
     * Returns the int copy only; isAllowFeedbackStr may hold a different value because the two are
     * never synchronized.
     */
    public int getIsAllowFeedback() {
        return isAllowFeedback;
    }

    public void setIsAllowFeedback(int isAllowFeedback) {
        this.isAllowFeedback = isAllowFeedback;
    }

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }

    public String getTakeOverTime() {
        return takeOverTime;
    }

    public void setTakeOverTime(String takeOverTime) {
        this.takeOverTime = takeOverTime;
    }

    public String getBoardingTimeStr() {
        return boardingTimeStr;
    }

    public void setBoardingTimeStr(String boardingTimeStr) {
        this.boardingTimeStr = boardingTimeStr;
    }

    public String getDownTimeStr() {
        return downTimeStr;
    }

    public void setDownTimeStr(String downTimeStr) {
        this.downTimeStr = downTimeStr;
    }

    public String getBeginGeofenceAmountStr() {
        return beginGeofenceAmountStr;
    }

    public void setBeginGeofenceAmountStr(String beginGeofenceAmountStr) {
        this.beginGeofenceAmountStr = beginGeofenceAmountStr;
    }

    public String getEndGeofenceAmountStr() {
        return endGeofenceAmountStr;
    }

    public void setEndGeofenceAmountStr(String endGeofenceAmountStr) {
        this.endGeofenceAmountStr = endGeofenceAmountStr;
    }

    /**
     * Returns geofenceAmountStr, which is distinct from the geofenceAmount field returned by
     * getGeofenceAmount.
     */
    public String getGeofenceAmountStr() {
        return geofenceAmountStr;
    }

    public void setGeofenceAmountStr(String geofenceAmountStr) {
        this.geofenceAmountStr = geofenceAmountStr;
    }

    public String getIsAllowFeedbackStr() {
        return isAllowFeedbackStr;
    }

    /**
     * Stores the argument as is, null included. Nothing refreshes it when isAllowFeedback changes.
     */
    public void setIsAllowFeedbackStr(String isAllowFeedbackStr) {
        this.isAllowFeedbackStr = isAllowFeedbackStr;
    }
}
