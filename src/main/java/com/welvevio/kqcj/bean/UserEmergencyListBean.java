/*
 * Two text fields with getters and setters. Both start null until set, so an empty value here can
 * also mean null.
 */
package com.welvevio.kqcj.bean;

/**
 * An emergency contact. Either field may be empty; the screens fall back to the other one.
 */
public class UserEmergencyListBean {

    private String f_name;
    private String f_mobile;

    public String getF_name() {
        return f_name;
    }

    public void setF_name(String f_name) {
        this.f_name = f_name;
    }

    public String getF_mobile() {
        return f_mobile;
    }

    public void setF_mobile(String f_mobile) {
        this.f_mobile = f_mobile;
    }
}
