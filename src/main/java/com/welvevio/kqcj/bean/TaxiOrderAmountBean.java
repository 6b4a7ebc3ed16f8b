/*
 * Holds the fee breakdown of a taxi order: starting price, distance and duration with their exceed
 * parts, far-distance charges, coupon details, and total and real amounts. Every value, money and
 * measures alike, is kept as a String, and the class neither parses, checks nor derives any of
 * them. The sample in the comment shows each key with an empty value, so callers must handle empty
 * or null text before doing arithmetic.
 */
package com.welvevio.kqcj.bean;

/**
 * @description  获取订单费用
 */

public class TaxiOrderAmountBean {


    /**
     * realAmount :
     * totalDuration :
     * startingDuration :
     * exceedDuration :
     * startingPrice :
     * totalDistance :
     * couponId :
     * couponAmount :
     * exceedDurationAmount :
     * couponName :
     * exceedDistance :
     * startingDistance :
     * exceedDistanceAmount :
     * farAmount :
     * farDistance :
     * totalAmount :
     */

    private String realAmount; //实付金额
    private String totalDuration; //总时长
    private String startingDuration; //起步时长
    private String exceedDuration; //超时时长
    private String startingPrice; //起步价
    private String totalDistance; //总路程
    /**
     * The coupon id, amount and name are separate fields that nothing here ties together; each one
     * is set on its own.
     */
    private String couponId; //优惠券id
    private String couponAmount; //优惠券金额
    private String exceedDurationAmount; //超时费用
    private String couponName; //优惠券名称
    private String exceedDistance; //超程里程
    private String startingDistance; //起步里程
    private String exceedDistanceAmount; //超程费用
    private String farAmount; //远途费用
    private String farDistance; //远途里程
    /**
     * Stored independently of realAmount and the part amounts. Setting one never updates the
     * others, so any sum must be worked out by the caller.
     */
    private String totalAmount; //总费用

    /**
     * Returns the raw text. For example, "12.50" read with new BigDecimal gives exactly 12.50,
     * whereas a double may not hold such values exactly.
     */
    public String getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(String realAmount) {
        this.realAmount = realAmount;
    }

    /**
     * The class does not state the units of the duration and distance fields; they pass through
     * exactly as received.
     */
    public String getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(String totalDuration) {
        this.totalDuration = totalDuration;
    }

    public String getStartingDuration() {
        return startingDuration;
    }

    public void setStartingDuration(String startingDuration) {
        this.startingDuration = startingDuration;
    }

    public String getExceedDuration() {
        return exceedDuration;
    }

    public void setExceedDuration(String exceedDuration) {
        this.exceedDuration = exceedDuration;
    }

    public String getStartingPrice() {
        return startingPrice;
    }

    public void setStartingPrice(String startingPrice) {
        this.startingPrice = startingPrice;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getExceedDurationAmount() {
        return exceedDurationAmount;
    }

    public void setExceedDurationAmount(String exceedDurationAmount) {
        this.exceedDurationAmount = exceedDurationAmount;
    }

    public String getCouponName() {
        return couponName;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getExceedDistance() {
        return exceedDistance;
    }

    public void setExceedDistance(String exceedDistance) {
        this.exceedDistance = exceedDistance;
    }

    public String getStartingDistance() {
        return startingDistance;
    }

    public void setStartingDistance(String startingDistance) {
        this.startingDistance = startingDistance;
    }

    public String getExceedDistanceAmount() {
        return exceedDistanceAmount;
    }

    public void setExceedDistanceAmount(String exceedDistanceAmount) {
        this.exceedDistanceAmount = exceedDistanceAmount;
    }

    public String getFarAmount() {
        return farAmount;
    }

    public void setFarAmount(String farAmount) {
        this.farAmount = farAmount;
    }

    public String getFarDistance() {
        return farDistance;
    }

    public void setFarDistance(String farDistance) {
        this.farDistance = farDistance;
    }

    /**
     * Returns null if setTotalAmount was never called, since the field has no default.
     */
    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }
}
