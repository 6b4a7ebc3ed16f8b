/*
 * Holds one order record with identifiers, place names and coordinates, dates, money amounts and
 * int status codes, and can be Java-serialized as a whole. Every getter and setter stores or
 * returns its field without checks or derived values. Money is kept as double, coordinates as
 * Strings and codes such as payStatus and orderStatus as ints, so unset values read as null, 0 or
 * 0.0. passengerMobile is declared last, after the methods that use it, which Java allows for
 * instance fields.
 */
package com.welvevio.kqcj.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime derives one from the class's
 * shape. Adding, removing or retyping a field changes it, and bytes written before the change will
 * not read back. No field is transient, so all of them, including passengerMobile, are written.
 */
public class OrderBean implements Serializable {
    private String id;
    private String passengerId;
    private String orderNumber;
    /**
     * An int that reads 0 when unset; the setter does not reject zero or negative counts.
     */
    private int passengerPeople;
    /**
     * payStatus, carType, ticketType and orderStatus are int codes whose meanings are not defined
     * in this class; an unset code reads as 0.
     */
    private int payStatus;
    private String carId;
    private String driverId;
    private String lineId;
    private String linePlanId;
    private String linePlanShiftId;
    private String createId;
    private String createTime;
    private String updateId;
    private String updateTime;
    private String dataStatus;
    /**
     * Each endpoint is held as a name, a location String and separate lat and lng Strings. Nothing
     * keeps these in agreement, so updating one leaves the others as they were.
     */
    private String beginName;
    private String beginLocation;
    private String endName;
    private String endLocation;
    /**
     * Coordinates are Strings, so any distance or map arithmetic requires the caller to parse
     * them. A null or non-numeric value will fail at that parse step, not here.
     */
    private String beginLat;
    private String beginLng;
    private String endLat;
    private String endLng;
    /**
     * amount, realAmount and couponAmount are independent doubles. realAmount is not computed from
     * amount minus couponAmount: after setting amount 20.0 and couponAmount 3.0, realAmount still
     * reads 0.0 until it is set.
     */
    private double amount;
    private String paymentId;
    private double realAmount;
    /**
     * goDate and goTime are separate unparsed Strings beside realDatetime; no method combines or
     * compares them.
     */
    private String goDate;
    private String goTime;
    private String realDatetime;
    private String boardingTime;
    private String departmentId;
    private int carType;
    private int ticketType;
    private int orderStatus;
    private String couponId;
    private double couponAmount;

    public String getId() {
        return id;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getPassengerPeople() {
        return passengerPeople;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getCarId() {
        return carId;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getLineId() {
        return lineId;
    }

    public String getLinePlanId() {
        return linePlanId;
    }

    public String getLinePlanShiftId() {
        return linePlanShiftId;
    }

    public String getCreateId() {
        return createId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateId() {
        return updateId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getBeginName() {
        return beginName;
    }

    public String getBeginLocation() {
        return beginLocation;
    }

    public String getEndName() {
        return endName;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public String getBeginLat() {
        return beginLat;
    }

    public String getBeginLng() {
        return beginLng;
    }

    public String getEndLat() {
        return endLat;
    }

    public String getEndLng() {
        return endLng;
    }

    public double getAmount() {
        return amount;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public String getGoDate() {
        return goDate;
    }

    public String getGoTime() {
        return goTime;
    }

    public String getRealDatetime() {
        return realDatetime;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public int getCarType() {
        return carType;
    }

    public int getTicketType() {
        return ticketType;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getCouponId() {
        return couponId;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    /**
     * Reads the field declared at the bottom of the class; the declaration's position has no
     * effect on access or serialization.
     */
    public String getPassengerMobile() {
        return passengerMobile;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPassengerPeople(int passengerPeople) {
        this.passengerPeople = passengerPeople;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setLinePlanId(String linePlanId) {
        this.linePlanId = linePlanId;
    }

    public void setLinePlanShiftId(String linePlanShiftId) {
        this.linePlanShiftId = linePlanShiftId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setBeginName(String beginName) {
        this.beginName = beginName;
    }

    public void setBeginLocation(String beginLocation) {
        this.beginLocation = beginLocation;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public void setBeginLat(String beginLat) {
        this.beginLat = beginLat;
    }

    public void setBeginLng(String beginLng) {
        this.beginLng = beginLng;
    }

    public void setEndLat(String endLat) {
        this.endLat = endLat;
    }

    public void setEndLng(String endLng) {
        this.endLng = endLng;
    }

    /**
     * Stores any double, including negatives; binary rounding applies, so 0.1 + 0.2 gives
     * 0.30000000000000004 if the caller adds amounts.
     */
    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    public void setGoDate(String goDate) {
        this.goDate = goDate;
    }

    public void setGoTime(String goTime) {
        this.goTime = goTime;
    }

    public void setRealDatetime(String realDatetime) {
        this.realDatetime = realDatetime;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setCarType(int carType) {
        this.carType = carType;
    }

    public void setTicketType(int ticketType) {
        this.ticketType = ticketType;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    /**
     * Like the other setters, this stores the argument as given, including null.
     */
    public void setPassengerMobile(String passengerMobile) {
        this.passengerMobile = passengerMobile;
    }

    /**
     * Declared after the methods that read it, which is legal for instance fields. It is
     * serialized like the fields declared at the top of the class.
     */
    private String passengerMobile;
}
