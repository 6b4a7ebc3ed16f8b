/*
 * Carries three Strings, jwtToken, unionId and userMobile, through plain getters and setters; each
 * field starts null and is stored exactly as given, with no validation.
 */
package com.welvevio.kqcj.bean;

public class LoginBean {
    private String jwtToken;
    private String unionId;
    private String userMobile;

    public String getJwtToken() {
        return jwtToken;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public void setJwtToken(String jwtToken) {
        this.jwtToken = jwtToken;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }
}
