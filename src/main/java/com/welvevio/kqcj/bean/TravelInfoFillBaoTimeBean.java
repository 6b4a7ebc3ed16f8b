/*
 * Models a three-level time choice: each day entry holds a list of hour entries, and each hour
 * entry holds a list of strings. Only the day level implements IPickerViewData, and its label
 * comes from passing day through DateLabelUtils.formatDate.
 */
package com.welvevio.kqcj.bean;

import common.util.DateLabelUtils;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class TravelInfoFillBaoTimeBean implements IPickerViewData {

    private String day;
    private List<TravelInfoFillBaoTimeHourBean> dateList;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public List<TravelInfoFillBaoTimeHourBean> getDateList() {
        return dateList;
    }

    public void setDateList(List<TravelInfoFillBaoTimeHourBean> dateList) {
        this.dateList = dateList;
    }

    @Override
    public String getPickerViewText() {
        return DateLabelUtils.formatDate(day);
    }

    public static class TravelInfoFillBaoTimeHourBean {

        private String hour;
        /**
         * These are raw strings with no parsing or sorting applied. The list order is the order in
         * which they were set.
         */
        private List<String> second;

        public String getHour() {
            return hour;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public List<String> getSecond() {
            return second;
        }

        public void setSecond(List<String> second) {
            this.second = second;
        }
    }
}
