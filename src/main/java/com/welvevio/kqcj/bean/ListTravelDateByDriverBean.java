/*
 * Holds a travel-date result: an int flag, a message String and a list of planned shifts. Each
 * shift is a PlanShiftListBean that can sit directly in a PickerView wheel, because it builds its
 * own label from realDate through DateLabelUtils.formatDate. Both classes implement Serializable,
 * so the whole object can be serialized as one graph.
 */
package com.welvevio.kqcj.bean;

import com.contrarywind.interfaces.IPickerViewData;
import common.util.DateLabelUtils;

import java.io.Serializable;
import java.util.List;

public class ListTravelDateByDriverBean implements Serializable {

    /**
     * Stored as an int, so any value is kept as is; unset reads 0.
     */
    private int isBack;
    private String notShiftMsg;
    /**
     * Null until set, so readers must null-check before iterating.
     */
    private List<PlanShiftListBean> planShiftList;

    public int getIsBack() {
        return isBack;
    }

    public String getNotShiftMsg() {
        return notShiftMsg;
    }

    public List<PlanShiftListBean> getPlanShiftList() {
        return planShiftList;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public void setNotShiftMsg(String notShiftMsg) {
        this.notShiftMsg = notShiftMsg;
    }

    public void setPlanShiftList(List<PlanShiftListBean> planShiftList) {
        this.planShiftList = planShiftList;
    }


    /**
     * Also implements Serializable because default serialization of the outer object writes each
     * list element, and an element that is not serializable would raise NotSerializableException.
     */
    public static class PlanShiftListBean implements IPickerViewData, Serializable {

        private String carBrandAndModel;
        private String depName;
        private int orderPeople;
        /**
         * Times and dates are raw Strings; only realDate is read in this class, when the picker
         * label is built.
         */
        private String planTime;
        private String realDate;
        /**
         * Seat counts and booked people are independent ints; nothing here keeps seatsReal within
         * seatsMax.
         */
        private int seatsMax;
        private int seatsReal;
        private String shiftId;
        private String takeOverTime;

        public String getCarBrandAndModel() {
            return carBrandAndModel;
        }

        public String getDepName() {
            return depName;
        }

        public int getOrderPeople() {
            return orderPeople;
        }

        // text shown in the picker, derived from the shift's date
        @Override
        public String getPickerViewText() {
            // Built again on each call rather than cached, so after setRealDate the picker gets
            // the new text the next time it asks.
            return DateLabelUtils.formatDate(realDate);
        }

        public String getPlanTime() {
            return planTime;
        }

        public String getRealDate() {
            return realDate;
        }

        public int getSeatsMax() {
            return seatsMax;
        }

        public int getSeatsReal() {
            return seatsReal;
        }

        public String getShiftId() {
            return shiftId;
        }

        public String getTakeOverTime() {
            return takeOverTime;
        }

        public void setCarBrandAndModel(String carBrandAndModel) {
            this.carBrandAndModel = carBrandAndModel;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public void setOrderPeople(int orderPeople) {
            this.orderPeople = orderPeople;
        }

        public void setPlanTime(String planTime) {
            this.planTime = planTime;
        }

        public void setRealDate(String realDate) {
            this.realDate = realDate;
        }

        public void setSeatsMax(int seatsMax) {
            this.seatsMax = seatsMax;
        }

        public void setSeatsReal(int seatsReal) {
            this.seatsReal = seatsReal;
        }

        public void setShiftId(String shiftId) {
            this.shiftId = shiftId;
        }

        public void setTakeOverTime(String takeOverTime) {
            this.takeOverTime = takeOverTime;
        }
    }
}
