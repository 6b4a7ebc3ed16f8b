/*
 * Holds one announcement: its name, a numeric type and a type name, a date range, int flags such
 * as closable, isTop and popUp, an int id, nr, pv, strategy and a url. It is a plain holder with
 * one getter and one setter for each field and no logic.
 */
package com.welvevio.kqcj.bean;

/**
 * Fields have no f_ prefix, and id is an int, while the other beans here use a String id.
 */
public class DriverAnnouncementBean {

    private String announcementName;
    /**
     * announcementType and announcementTypeName are set separately, so nothing keeps the name in
     * step with the number.
     */
    private int announcementType;
    private String announcementTypeName;
    private String beginDate;
    /**
     * closable, isTop and popUp are ints, not booleans; any int can be stored, and unset ones read
     * as 0.
     */
    private int closable;
    private String endDate;
    private int id;
    private int isTop;
    private String nr;
    private int popUp;
    private int pv;
    private int strategy;
    /**
     * url is stored as a plain String and stays null if never set.
     */
    private String url;

    public String getAnnouncementName() {
        return announcementName;
    }

    public void setAnnouncementName(String announcementName) {
        this.announcementName = announcementName;
    }

    public int getAnnouncementType() {
        return announcementType;
    }

    public void setAnnouncementType(int announcementType) {
        this.announcementType = announcementType;
    }

    public String getAnnouncementTypeName() {
        return announcementTypeName;
    }

    public void setAnnouncementTypeName(String announcementTypeName) {
        this.announcementTypeName = announcementTypeName;
    }

    public String getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(String beginDate) {
        this.beginDate = beginDate;
    }

    public int getClosable() {
        return closable;
    }

    public void setClosable(int closable) {
        this.closable = closable;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsTop() {
        return isTop;
    }

    public void setIsTop(int isTop) {
        this.isTop = isTop;
    }

    public String getNr() {
        return nr;
    }

    public void setNr(String nr) {
        this.nr = nr;
    }

    public int getPopUp() {
        return popUp;
    }

    public void setPopUp(int popUp) {
        this.popUp = popUp;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public int getStrategy() {
        return strategy;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
