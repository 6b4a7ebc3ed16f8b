package com.welvevio.kqcj.bean;

import f.g.b.a;

public class ProvinceBean implements a {
    private String name;

    public ProvinceBean(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * This override always returns the current name, so calling setName also changes this text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
