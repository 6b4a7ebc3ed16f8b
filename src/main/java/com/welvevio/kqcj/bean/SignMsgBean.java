/*
 * Wraps one string field, signMsgMerTranNo, with a getter and setter; unlike the selection beans,
 * it is not Serializable.
 */
package com.welvevio.kqcj.bean;

public class SignMsgBean {

    private String signMsgMerTranNo;

    public String getSignMsgMerTranNo() {
        return signMsgMerTranNo;
    }

    public void setSignMsgMerTranNo(String signMsgMerTranNo) {
        this.signMsgMerTranNo = signMsgMerTranNo;
    }
}
