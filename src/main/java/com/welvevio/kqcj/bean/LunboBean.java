/*
 * Holds five String fields for one image entry: two image paths, a link, a position and isAction.
 * Each is exposed through a plain getter and setter that store and return the value unchanged.
 */
package com.welvevio.kqcj.bean;

public class LunboBean {
    private String imgPath;
    /**
     * isAction and position are Strings rather than boolean or int, so any text is stored and
     * nothing here interprets it.
     */
    private String isAction;
    private String linkUrl;
    private String position;
    private String showImgPath;

    public String getImgPath() {
        return imgPath;
    }

    public String getIsAction() {
        return isAction;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getPosition() {
        return position;
    }

    public String getShowImgPath() {
        return showImgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setIsAction(String isAction) {
        this.isAction = isAction;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setShowImgPath(String showImgPath) {
        this.showImgPath = showImgPath;
    }
}
