/*
 * Holds a travel-date response: a message string, an int flag, a flat list of dates, a per-date
 * list of shifts and a flat shift list, all set and read through plain accessors with no logic
 * between them. AllPlanShiftListBean entries implement the picker library's IPickerViewData, so a
 * list of them can feed a picker wheel directly, each entry labelled by passing its realDate
 * through DateLabelUtils.formatDate. Two distinct classes share the simple name PlanShiftListBean:
 * the one nested inside AllPlanShiftListBean carries a realDate and the outer one does not, and
 * which one a reference means depends on where it is written.
 */
package com.welvevio.kqcj.bean;

import common.util.DateLabelUtils;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class TravelDateBean {

    private String notShiftMsg;
    private List<DateListBean> dateList;
    private List<AllPlanShiftListBean> allPlanShiftList;
    /**
     * Elements here are TravelDateBean.PlanShiftListBean, which has no realDate field. The list
     * inside each AllPlanShiftListBean uses the nested class of the same simple name, so items
     * cannot be moved between the two lists without copying them field by field.
     */
    private List<PlanShiftListBean> planShiftList;

    public int getIsBack() {
        return isBack;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    /**
     * This is a primitive int, so it reads 0 when it is never set, and a stored 0 looks the same
     * to callers as an absent value; isHoliday and isStop behave the same way.
     */
    private int isBack;

    public String getNotShiftMsg() {
        return notShiftMsg;
    }

    public void setNotShiftMsg(String notShiftMsg) {
        this.notShiftMsg = notShiftMsg;
    }

    public List<DateListBean> getDateList() {
        return dateList;
    }

    public void setDateList(List<DateListBean> dateList) {
        this.dateList = dateList;
    }

    public List<AllPlanShiftListBean> getAllPlanShiftList() {
        return allPlanShiftList;
    }

    public void setAllPlanShiftList(List<AllPlanShiftListBean> allPlanShiftList) {
        this.allPlanShiftList = allPlanShiftList;
    }

    public List<PlanShiftListBean> getPlanShiftList() {
        return planShiftList;
    }

    public void setPlanShiftList(List<PlanShiftListBean> planShiftList) {
        this.planShiftList = planShiftList;
    }

    /**
     * Wraps a single date string. Nothing here parses it, so its format is whatever the setter was
     * given.
     */
    public static class DateListBean {

        private String realDate;

        public String getRealDate() {
            return realDate;
        }

        public void setRealDate(String realDate) {
            this.realDate = realDate;
        }
    }

    public static class AllPlanShiftListBean implements IPickerViewData {

        private String holidayMessage;
        private int isHoliday;
        private String realDate;
        /**
         * Inside this class the simple name PlanShiftListBean resolves to the nested class
         * declared below, which shadows the outer TravelDateBean.PlanShiftListBean.
         */
        private List<PlanShiftListBean> planShiftList;

        public String getHolidayMessage() {
            return holidayMessage;
        }

        public void setHolidayMessage(String holidayMessage) {
            this.holidayMessage = holidayMessage;
        }

        public int getIsHoliday() {
            return isHoliday;
        }

        public void setIsHoliday(int isHoliday) {
            this.isHoliday = isHoliday;
        }

        public String getRealDate() {
            return realDate;
        }

        public void setRealDate(String realDate) {
            this.realDate = realDate;
        }

        public List<PlanShiftListBean> getPlanShiftList() {
            return planShiftList;
        }

        public void setPlanShiftList(List<PlanShiftListBean> planShiftList) {
            this.planShiftList = planShiftList;
        }

        /**
         * Supplies the wheel label. The stored realDate is handed to DateLabelUtils.formatDate and
         * its return value is shown as is, so the label depends wholly on that helper, including
         * when realDate was never set.
         */
        @Override
        public String getPickerViewText() {
            return DateLabelUtils.formatDate(realDate);
        }

        /**
         * Has the same six fields as the outer PlanShiftListBean plus realDate. The two classes
         * are unrelated types with no shared supertype, so neither can stand in for the other.
         */
        public static class PlanShiftListBean {

            private String carBrandAndModel;
            private String depName;
            private int isStop;
            private String planTime;
            private String shiftId;
            private String takeOverTime;
            private String realDate;

            public String getCarBrandAndModel() {
                return carBrandAndModel;
            }

            public void setCarBrandAndModel(String carBrandAndModel) {
                this.carBrandAndModel = carBrandAndModel;
            }

            public String getDepName() {
                return depName;
            }

            public void setDepName(String depName) {
                this.depName = depName;
            }

            public int getIsStop() {
                return isStop;
            }

            public void setIsStop(int isStop) {
                this.isStop = isStop;
            }

            public String getPlanTime() {
                return planTime;
            }

            public void setPlanTime(String planTime) {
                this.planTime = planTime;
            }

            public String getShiftId() {
                return shiftId;
            }

            public void setShiftId(String shiftId) {
                this.shiftId = shiftId;
            }

            public String getTakeOverTime() {
                return takeOverTime;
            }

            public void setTakeOverTime(String takeOverTime) {
                this.takeOverTime = takeOverTime;
            }

            public String getRealDate() {
                return realDate;
            }

            public void setRealDate(String realDate) {
                this.realDate = realDate;
            }
        }
    }

    /**
     * Shift entry for the top-level planShiftList. It has no realDate, so the date a shift belongs
     * to is not stored on it.
     */
    public static class PlanShiftListBean {

        private String carBrandAndModel;
        private String depName;
        private int isStop;
        private String planTime;
        private String shiftId;
        private String takeOverTime;

        public String getCarBrandAndModel() {
            return carBrandAndModel;
        }

        public void setCarBrandAndModel(String carBrandAndModel) {
            this.carBrandAndModel = carBrandAndModel;
        }

        public String getDepName() {
            return depName;
        }

        public void setDepName(String depName) {
            this.depName = depName;
        }

        public int getIsStop() {
            return isStop;
        }

        public void setIsStop(int isStop) {
            this.isStop = isStop;
        }

        public String getPlanTime() {
            return planTime;
        }

        public void setPlanTime(String planTime) {
            this.planTime = planTime;
        }

        public String getShiftId() {
            return shiftId;
        }

        public void setShiftId(String shiftId) {
            this.shiftId = shiftId;
        }

        public String getTakeOverTime() {
            return takeOverTime;
        }

        public void setTakeOverTime(String takeOverTime) {
            this.takeOverTime = takeOverTime;
        }
    }
}
