/*
 * Wraps one order (the nested OrderBean) with three extra strings, firstTime, lastTime and qrCode,
 * in a Serializable holder. OrderBean has OrderInsidecityBean's fields plus ticketCount, keeps
 * couponAmount as a double and is itself Serializable, so the whole wrapper can go through Java
 * serialization. No code here copies values between the two order classes or computes any field;
 * getters return what the setters stored.
 */
package com.welvevio.kqcj.bean;

import java.io.Serializable;

/**
 * Holds four fields only. order may be null, in which case only the three strings carry data.
 */
public class OrderInsidecityInfoBean implements Serializable{

    private String lastTime;
    /**
     * Serialized together with the wrapper because OrderBean implements Serializable; a field type
     * that was not serializable would make writing the wrapper fail.
     */
    private OrderBean order;
    /**
     * QR code text is held as given, with no format check.
     */
    private String qrCode;
    private String firstTime;

    public String getLastTime() {
        return lastTime;
    }

    /**
     * Returns the held OrderBean itself, not a copy, so edits made through it change this
     * wrapper's order.
     */
    public OrderBean getOrder() {
        return order;
    }

    public String getQrCode() {
        return qrCode;
    }

    public String getFirstTime() {
        return firstTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    /**
     * Replaces the order reference and accepts null.
     */
    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setFirstTime(String firstTime) {
        this.firstTime = firstTime;
    }

    /**
     * Static nested, so it carries no reference to an enclosing wrapper and can be created on its
     * own.
     */
    public static class OrderBean implements Serializable {

        private double amount;
        private String beginName;
        private String carId;
        /**
         * A double here, while OrderInsidecityBean stores couponAmount as an int, so moving a
         * value such as 2.5 into that class needs a cast and keeps only 2.
         */
        private double couponAmount;
        private String couponId;
        private String createId;
        private String createTime;
        private String dataStatus;
        private String departmentId;
        private String driverId;
        private String endName;
        private String endTime;
        private String id;
        private String lineId;
        private String orderNumber;
        /**
         * orderStatus and payStatus read 0 until set, the same value an explicit 0 gives.
         */
        private int orderStatus;
        private String passengerId;
        private int payStatus;
        private String paymentId;
        /**
         * Independent of amount and couponAmount: amount 20.0 and couponAmount 5.0 leave this at
         * 0.0 until setRealAmount is called.
         */
        private double realAmount;
        private String startTime;
        /**
         * Ticket count is a string, so "2" must be parsed before it can be used as a number. It is
         * the one field OrderInsidecityBean lacks.
         */
        private String ticketCount;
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

        public double getCouponAmount() {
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

        /**
         * Returns the raw string, or null if it was never set.
         */
        public String getTicketCount() {
            return ticketCount;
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
         * Accepts fractional values, unlike the int setter on OrderInsidecityBean.
         */
        public void setCouponAmount(double couponAmount) {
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

        /**
         * No numeric check is made, so any text or null is stored as given.
         */
        public void setTicketCount(String ticketCount) {
            this.ticketCount = ticketCount;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Last setter; null clears the stored write-off time.
         */
        public void setWriteOffTime(String writeOffTime) {
            this.writeOffTime = writeOffTime;
        }
    }
}
