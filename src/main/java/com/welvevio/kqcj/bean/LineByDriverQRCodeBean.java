/*
 * Holds a route's two ends, each a city id and name, plus a line id, all as Strings with plain
 * accessors and no validation. It has the same shape as ExchangeAddressesBean but is a separate
 * type, so values must be copied field by field between them.
 */
package com.welvevio.kqcj.bean;

public class LineByDriverQRCodeBean {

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
