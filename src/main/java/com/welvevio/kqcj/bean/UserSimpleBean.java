/*
 * Plain profile holder with one getter and setter per field. Each id is kept next to its name, so
 * a change to ageDic or jobDic needs the matching ageDicStr or jobDicStr set too, or the two
 * disagree.
 */
package com.welvevio.kqcj.bean;

/**
 * The signed-in user's profile as cached in UserPrefs. ageDic and jobDic are dictionary ids,
 * ageDicStr and jobDicStr their names.
 */
public class UserSimpleBean {

    private String showHeadImg;
    private String nickName;
    private int sex;
    /**
     * A count held as an int; it starts at 0.
     */
    private int couponTotal;
    /**
     * Starts at 0 when no age was chosen, since an int cannot be null; the same holds for jobDic.
     */
    private int ageDic;
    private String ageDicStr;
    private int jobDic;
    private String jobDicStr;
    /**
     * Both URLs are plain strings and are null until set.
     */
    private String invoiceUrl;
    private String couponListUrl;

    public String getShowHeadImg() {
        return showHeadImg;
    }

    public void setShowHeadImg(String showHeadImg) {
        this.showHeadImg = showHeadImg;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getCouponTotal() {
        return couponTotal;
    }

    public void setCouponTotal(int couponTotal) {
        this.couponTotal = couponTotal;
    }

    public int getAgeDic() {
        return ageDic;
    }

    public void setAgeDic(int ageDic) {
        this.ageDic = ageDic;
    }

    public String getAgeDicStr() {
        return ageDicStr;
    }

    public void setAgeDicStr(String ageDicStr) {
        this.ageDicStr = ageDicStr;
    }

    public int getJobDic() {
        return jobDic;
    }

    public void setJobDic(int jobDic) {
        this.jobDic = jobDic;
    }

    public String getJobDicStr() {
        return jobDicStr;
    }

    public void setJobDicStr(String jobDicStr) {
        this.jobDicStr = jobDicStr;
    }

    public String getInvoiceUrl() {
        return invoiceUrl;
    }

    public void setInvoiceUrl(String invoiceUrl) {
        this.invoiceUrl = invoiceUrl;
    }

    public String getCouponListUrl() {
        return couponListUrl;
    }

    public void setCouponListUrl(String couponListUrl) {
        this.couponListUrl = couponListUrl;
    }
}
