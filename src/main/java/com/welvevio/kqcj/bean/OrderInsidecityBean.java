/*
 * Carries one order as a flat, mutable object with no nested parts: ids, endpoint names, amounts,
 * status codes and time strings. Each getter returns its field as stored and each setter
 * overwrites it without checks, so nothing here links amount, couponAmount and realAmount or
 * validates a status.
 */
package com.welvevio.kqcj.bean;

/**
 * Does not implement Serializable, unlike OrderInsidecityInfoBean.OrderBean with its
 * near-identical field set, so an instance cannot be written with ObjectOutputStream.
 */
public class OrderInsidecityBean {

    private double amount;
    private String beginName;
    private String carId;
    /**
     * couponAmount is an int here, so it holds whole numbers only, while amount and realAmount
     * beside it are doubles. Passing 2.5 needs an explicit cast and keeps only 2.
     */
    private int couponAmount;
    private String couponId;
    private String createId;
    private String createTime;
    private String dataStatus;
    private String departmentId;
    private String driverId;
    private String endName;
    /**
     * startTime, endTime, createTime, updateTime and writeOffTime are strings that no code here
     * parses.
     */
    private String endTime;
    /**
     * id, orderNumber and paymentId are separate strings, and none is derived from another.
     */
    private String id;
    private String lineId;
    private String orderNumber;
    /**
     * orderStatus and payStatus default to 0 when unset, so an unset status cannot be told apart
     * from an explicit 0.
     */
    private int orderStatus;
    private String passengerId;
    private int payStatus;
    private String paymentId;
    /**
     * Independent of amount and couponAmount. For example, amount 20.0 with couponAmount 5 leaves
     * this at 0.0 until a caller sets it.
     */
    private double realAmount;
    private String startTime;
    private String updateId;
    private String updateTime;
    private String writeOffTime;

    public double getAmount() {
        return amount;
    }

    public String getBeginName() {
        return beginName;
    }

    public String getCarId() {
        return carId;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCreateId() {
        return createId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDataStatus() {
        return dataStatus;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDriverId() {
        return driverId;
    }

    public String getEndName() {
        return endName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getLineId() {
        return lineId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public double getRealAmount() {
        return realAmount;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUpdateId() {
        return updateId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getWriteOffTime() {
        return writeOffTime;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setBeginName(String beginName) {
        this.beginName = beginName;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    /**
     * Takes an int, so a caller holding a fractional coupon value must convert it before calling.
     */
    public void setCouponAmount(int couponAmount) {
        this.couponAmount = couponAmount;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCreateId(String createId) {
        this.createId = createId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDataStatus(String dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    /**
     * Stores any int, because no range is checked.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setUpdateId(String updateId) {
        this.updateId = updateId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setWriteOffTime(String writeOffTime) {
        // Final setter; a null argument clears the stored write-off time.
        this.writeOffTime = writeOffTime;
    }
}
