/*
 * Holds two image path Strings side by side; each is set and read on its own, and nothing keeps
 * the two in step.
 */
package com.welvevio.kqcj.bean;

public class ImgBean {
    private String imgPath;
    private String showImgPath;

    public String getImgPath() {
        return imgPath;
    }

    public String getShowImgPath() {
        return showImgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setShowImgPath(String showImgPath) {
        this.showImgPath = showImgPath;
    }
}
