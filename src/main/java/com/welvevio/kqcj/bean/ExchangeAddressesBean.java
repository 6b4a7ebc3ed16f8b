/*
 * Carries a route as two ends, each a city id and a display name, plus a line id; all five are
 * Strings stored as given, with no validation, so unset ones read back as null.
 */
package com.welvevio.kqcj.bean;

//换乘地点
public class ExchangeAddressesBean {

    /**
     * The ids are Strings, so comparing them needs equals rather than ==.
     */
    private String beginCityId;
    private String beginName;
    private String endCityId;
    private String endName;
    private String lineId;

    public String getBeginCityId() {
        return beginCityId;
    }

    public String getBeginName() {
        return beginName;
    }

    public String getEndCityId() {
        return endCityId;
    }

    public String getEndName() {
        return endName;
    }

    public String getLineId() {
        return lineId;
    }

    public void setBeginCityId(String beginCityId) {
        this.beginCityId = beginCityId;
    }

    public void setBeginName(String beginName) {
        this.beginName = beginName;
    }

    public void setEndCityId(String endCityId) {
        this.endCityId = endCityId;
    }

    public void setEndName(String endName) {
        this.endName = endName;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }
}
