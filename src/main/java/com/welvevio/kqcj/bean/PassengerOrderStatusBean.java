/*
 * One-field holder. A new instance starts with orderId null, which is the no-order state.
 */
package com.welvevio.kqcj.bean;

/**
 * The passenger's current intercity order, if any. orderId is null when there is none.
 */
public class PassengerOrderStatusBean {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
