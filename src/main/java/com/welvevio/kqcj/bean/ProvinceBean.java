/*
 * Wraps one name for a picker list; getPickerViewText returns the same name field, so setName
 * changes the shown text too.
 */
package com.welvevio.kqcj.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class ProvinceBean implements IPickerViewData {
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


    @Override
    public String getPickerViewText() {
        return name;
    }
}
