/*
 * Holds the price breakdown of an intercity booking as the server computes it. It carries the
 * charge, the base and real ticket prices, the coupon deduction, and the area surcharge or
 * discount together with its text.
 */
package com.welvevio.kqcj.bean;

/**
 * Price of an intercity booking in yuan. geofenceAmount is the surcharge (positive) or discount
 * (negative) for boarding or alighting outside the line's area, described by geofenceAmountStr.
 */
public class CalculationOrderAmountBean {

    /**
     * Amounts are doubles, so they can carry binary rounding and need formatting before they are
     * shown.
     */
    private double realAmount;
    private double baseTicketAmount;
    private double realTicketAmount;
    private double couponAmount;
    /**
     * Zero means no area adjustment; for example, -5.0 is a 5 yuan discount and 5.0 a 5 yuan
     * surcharge.
     */
    private double geofenceAmount;
    private String geofenceAmountStr;

    public double getRealAmount() {
        return realAmount;
    }

    public void setRealAmount(double realAmount) {
        this.realAmount = realAmount;
    }

    public double getBaseTicketAmount() {
        return baseTicketAmount;
    }

    public void setBaseTicketAmount(double baseTicketAmount) {
        this.baseTicketAmount = baseTicketAmount;
    }

    public double getRealTicketAmount() {
        return realTicketAmount;
    }

    public void setRealTicketAmount(double realTicketAmount) {
        this.realTicketAmount = realTicketAmount;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public double getGeofenceAmount() {
        return geofenceAmount;
    }

    public void setGeofenceAmount(double geofenceAmount) {
        this.geofenceAmount = geofenceAmount;
    }

    public String getGeofenceAmountStr() {
        return geofenceAmountStr;
    }

    public void setGeofenceAmountStr(String geofenceAmountStr) {
        this.geofenceAmountStr = geofenceAmountStr;
    }
}
