/*
 * Pairs a remark text with its id. Both are plain strings with no validation or formatting.
 */
package com.welvevio.kqcj.bean;

public class TravelRemarkBean {
    private String f_demand;//备注
    private String id;//备注ID

    public String getF_demand() {
        return f_demand;
    }

    public void setF_demand(String f_demand) {
        this.f_demand = f_demand;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
