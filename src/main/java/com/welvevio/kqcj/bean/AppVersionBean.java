/*
 * Carries the server's newest version string, its release notes, the update type and the download
 * url.
 */
package com.welvevio.kqcj.bean;

/**
 * The newest app version on the server. isForce is the update type the dialog is shown with.
 */
public class AppVersionBean {

    /**
     * The version is kept as a string, so any comparison with the installed version is made by the
     * caller.
     */
    private String appVersion;
    private String content;
    private int isForce;
    private String url;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsForce() {
        return isForce;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
