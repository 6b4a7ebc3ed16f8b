package com.welvevio.kqcj.bean;

/**
 * Result of cancelling a taxi order. The screen only needs to know that the cancel went through
 * and then reloads the order, so no field of it is read.
 */
public class CancelOrderBean {
}
