/*
 * Serves as a leaf in a BaseNode tree for a grouped list adapter, carrying a city name, a start
 * city id and name, and an optional line id. Either constructor fills the fields. The
 * three-argument one leaves lineId null until setLineId is called, so readers of getLineId must
 * allow for null.
 */
package com.welvevio.kqcj.bean;

import com.chad.library.adapter.base.entity.node.BaseNode;

import org.jetbrains.annotations.Nullable;

import java.util.List;

public class ItemNode extends BaseNode {

    //城市名称
    private String cityName;
    //出发地城id
    private String beginCityId;
    //出发地名称
    private String beginName;
    //路线Id
    private String lineId;

    /**
     * Three-argument form for entries without a route; lineId stays null.
     */
    public ItemNode(String cityName, String beginCityId, String beginName) {
        this.cityName = cityName;
        this.beginCityId = beginCityId;
        this.beginName = beginName;
    }

    public String getBeginCityId() {
        return beginCityId;
    }

    public String getBeginName() {
        return beginName;
    }

    public String getCityName() {
        return cityName;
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

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    /**
     * Full form, used when the entry is tied to a specific line.
     */
    public ItemNode(String cityName, String beginCityId, String beginName, String lineId) {
        this.cityName = cityName;
        this.beginCityId = beginCityId;
        this.beginName = beginName;
        this.lineId = lineId;
    }

    // leaf node: has no children
    @Nullable
    @Override
    public List<BaseNode> getChildNode() {
        return null;
    }
}
