/*
 * Groups two records in one holder: a line record (LineInfoBean) with endpoint names and places,
 * coordinate strings, contact strings, prices and three integer flags, and an order record
 * (OrderMapBean) with ids, amounts, status codes, time strings and a QR code string. No method
 * computes anything. Each getter returns its field as stored and each setter overwrites it without
 * checks, so the objects hold exactly what a caller or mapper wrote. The outer class and both
 * nested classes implement Serializable, so an instance can go through Java serialization with
 * both children in one object graph.
 */
package com.welvevio.kqcj.bean;

import java.io.Serializable;

/**
 * Holds two reference fields only, and either may be null when no such part was supplied, so
 * callers should check each one before dereferencing it.
 */
public class OrderByLineBean implements Serializable{

    /**
     * Starts null and stays null until setLineInfo runs, because no constructor fills it.
     */
    private LineInfoBean lineInfo;
    /**
     * Has the same lifecycle as lineInfo, but the two fields are set independently, so having one
     * does not imply having the other.
     */
    private OrderMapBean orderMap;

    /**
     * Returns the held object itself, not a copy, so changes made through it are visible in this
     * holder.
     */
    public LineInfoBean getLineInfo() {
        return lineInfo;
    }

    /**
     * Returns the held OrderMapBean reference, or null if setOrderMap was never called.
     */
    public OrderMapBean getOrderMap() {
        return orderMap;
    }

    /**
     * Replaces the reference and accepts null; the previous LineInfoBean is simply dropped from
     * this holder.
     */
    public void setLineInfo(LineInfoBean lineInfo) {
        this.lineInfo = lineInfo;
    }

    public void setOrderMap(OrderMapBean orderMap) {
        this.orderMap = orderMap;
    }

    /**
     * Static nested class, so an instance holds no reference to an enclosing OrderByLineBean and
     * can be built or reused on its own. Every field is a double, int or String, so the line
     * record has no further nesting.
     */
    public static class LineInfoBean implements Serializable{

        /**
         * Only this value and realTicketPrice are doubles. fiveTicketPrice, sevenTicketPrice,
         * realFivePrice, realSevenPrice and the two thing prices are strings, so arithmetic on
         * those needs parsing first.
         */
        private double baseTicketPrice;
        private String beginCity;
        /**
         * Kept as one string that nothing here splits into separate numbers, so its format is
         * whatever the source supplied; endCoordinate is handled the same way.
         */
        private String beginCoordinate;
        private String beginCounty;
        private String beginName;
        private String beginProvince;
        private String complaintTel;
        private String createId;
        /**
         * The time values in this class (createTime, updateTime, firstTime, lastTime) are strings
         * that are never parsed here, so sorting or comparing them depends on their text format.
         */
        private String createTime;
        private String dataStatus;
        private String endCity;
        private String endCoordinate;
        private String endCounty;
        private String endName;
        private String endProvince;
        private String firstTime;
        /**
         * Price strings are stored as text, so a value such as "12.50" is not checked to be
         * numeric when set.
         */
        private String fiveTicketPrice;
        private String hotlineTel;
        private String id;
        /**
         * isCity, isShow and isStop are ints, not booleans. An unset flag reads 0, so a value
         * missing from the source cannot be told apart from an explicit 0.
         */
        private int isCity;
        private int isShow;
        private int isStop;
        private String lastTime;
        private String realFivePrice;
        private String realSevenPrice;
        /**
         * Defaults to 0.0 when never set, which is the same value an explicit zero price would
         * give.
         */
        private double realTicketPrice;
        private String sevenTicketPrice;
        private String thingLargePrice;
        private String thingSmallPrice;
        private String updateId;
        private String updateTime;

        public double getBaseTicketPrice() {
            return baseTicketPrice;
        }

        public String getBeginCity() {
            return beginCity;
        }

        public String getBeginCoordinate() {
            return beginCoordinate;
        }

        public String getBeginCounty() {
            return beginCounty;
        }

        public String getBeginName() {
            return beginName;
        }

        public String getBeginProvince() {
            return beginProvince;
        }

        public String getComplaintTel() {
            return complaintTel;
        }

        public String getCreateId() {
            return createId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public String getEndCity() {
            return endCity;
        }

        public String getEndCoordinate() {
            return endCoordinate;
        }

        public String getEndCounty() {
            return endCounty;
        }

        public String getEndName() {
            return endName;
        }

        public String getEndProvince() {
            return endProvince;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public String getFiveTicketPrice() {
            return fiveTicketPrice;
        }

        public String getHotlineTel() {
            return hotlineTel;
        }

        public String getId() {
            return id;
        }

        /**
         * Returns the raw int with no range enforced, so values other than 0 and 1 pass through
         * unchanged.
         */
        public int getIsCity() {
            return isCity;
        }

        public int getIsShow() {
            return isShow;
        }

        public int getIsStop() {
            return isStop;
        }

        public String getLastTime() {
            return lastTime;
        }

        public String getRealFivePrice() {
            return realFivePrice;
        }

        public String getRealSevenPrice() {
            return realSevenPrice;
        }

        public double getRealTicketPrice() {
            return realTicketPrice;
        }

        public String getSevenTicketPrice() {
            return sevenTicketPrice;
        }

        public String getThingLargePrice() {
            return thingLargePrice;
        }

        public String getThingSmallPrice() {
            return thingSmallPrice;
        }

        public String getUpdateId() {
            return updateId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Stores the value as given, without rejecting negative, NaN or infinite prices.
         */
        public void setBaseTicketPrice(double baseTicketPrice) {
            this.baseTicketPrice = baseTicketPrice;
        }

        public void setBeginCity(String beginCity) {
            this.beginCity = beginCity;
        }

        public void setBeginCoordinate(String beginCoordinate) {
            this.beginCoordinate = beginCoordinate;
        }

        public void setBeginCounty(String beginCounty) {
            this.beginCounty = beginCounty;
        }

        public void setBeginName(String beginName) {
            this.beginName = beginName;
        }

        public void setBeginProvince(String beginProvince) {
            this.beginProvince = beginProvince;
        }

        public void setComplaintTel(String complaintTel) {
            this.complaintTel = complaintTel;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        public void setEndCoordinate(String endCoordinate) {
            this.endCoordinate = endCoordinate;
        }

        public void setEndCounty(String endCounty) {
            this.endCounty = endCounty;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public void setEndProvince(String endProvince) {
            this.endProvince = endProvince;
        }

        public void setFirstTime(String firstTime) {
            this.firstTime = firstTime;
        }

        public void setFiveTicketPrice(String fiveTicketPrice) {
            this.fiveTicketPrice = fiveTicketPrice;
        }

        public void setHotlineTel(String hotlineTel) {
            this.hotlineTel = hotlineTel;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsCity(int isCity) {
            this.isCity = isCity;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public void setIsStop(int isStop) {
            this.isStop = isStop;
        }

        public void setLastTime(String lastTime) {
            this.lastTime = lastTime;
        }

        public void setRealFivePrice(String realFivePrice) {
            this.realFivePrice = realFivePrice;
        }

        public void setRealSevenPrice(String realSevenPrice) {
            this.realSevenPrice = realSevenPrice;
        }

        public void setRealTicketPrice(double realTicketPrice) {
            this.realTicketPrice = realTicketPrice;
        }

        public void setSevenTicketPrice(String sevenTicketPrice) {
            this.sevenTicketPrice = sevenTicketPrice;
        }

        public void setThingLargePrice(String thingLargePrice) {
            this.thingLargePrice = thingLargePrice;
        }

        public void setThingSmallPrice(String thingSmallPrice) {
            this.thingSmallPrice = thingSmallPrice;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        /**
         * Last member of the line record. updateTime and updateId, like createTime and createId,
         * are plain strings, and no link between them is enforced.
         */
        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Static nested, Serializable order record. Most names carry an f_ prefix with underscores,
     * and the accessors keep that spelling (getF_amount, setF_amount), so a bean-property reader
     * derives names such as f_amount rather than camel-cased ones.
     */
    public static class OrderMapBean implements Serializable{

        /**
         * carId and driverId sit beside the separate fields f_car_id and f_driver_id. No code here
         * copies one into the other, so the two members of each pair can differ.
         */
        private String carId;
        private String carNo;
        private String driverId;
        private String driverName;
        /**
         * f_amount, f_coupon_amount and f_real_amount are independent doubles. Nothing here
         * derives f_real_amount from the other two, so any relation among them is up to whoever
         * fills the object.
         */
        private double f_amount;
        private String f_begin_name;
        private String f_car_id;
        private double f_coupon_amount;
        private String f_coupon_id;
        private String f_create_id;
        private String f_create_time;
        private String f_data_status;
        private String f_department_id;
        private String f_driver_id;
        private String f_end_name;
        private String f_end_time;
        private String f_line_id;
        private String f_order_number;
        /**
         * Status codes are ints that default to 0 when unset, and f_pay_status below behaves the
         * same way.
         */
        private int f_order_status;
        private String f_passenger_id;
        private int f_pay_status;
        private String f_payment_id;
        private double f_real_amount;
        private String f_start_time;
        /**
         * Ticket count is a string here, so a count of 3 is held as the text "3" and must be
         * parsed before arithmetic.
         */
        private String f_ticket_count;
        private String f_update_id;
        private String f_update_time;
        private String f_write_off_time;
        private String id;
        /**
         * The QR code is kept as a string and returned unchanged by getQrCode.
         */
        private String qrCode;

        public String getCarId() {
            return carId;
        }

        public String getCarNo() {
            return carNo;
        }

        public String getDriverId() {
            return driverId;
        }

        public String getDriverName() {
            return driverName;
        }

        /**
         * Returns the stored double, so an order whose amount was never set reads 0.0.
         */
        public double getF_amount() {
            return f_amount;
        }

        public String getF_begin_name() {
            return f_begin_name;
        }

        public String getF_car_id() {
            return f_car_id;
        }

        public double getF_coupon_amount() {
            return f_coupon_amount;
        }

        public String getF_coupon_id() {
            return f_coupon_id;
        }

        public String getF_create_id() {
            return f_create_id;
        }

        public String getF_create_time() {
            return f_create_time;
        }

        public String getF_data_status() {
            return f_data_status;
        }

        public String getF_department_id() {
            return f_department_id;
        }

        public String getF_driver_id() {
            return f_driver_id;
        }

        public String getF_end_name() {
            return f_end_name;
        }

        public String getF_end_time() {
            return f_end_time;
        }

        public String getF_line_id() {
            return f_line_id;
        }

        public String getF_order_number() {
            return f_order_number;
        }

        public int getF_order_status() {
            return f_order_status;
        }

        public String getF_passenger_id() {
            return f_passenger_id;
        }

        public int getF_pay_status() {
            return f_pay_status;
        }

        public String getF_payment_id() {
            return f_payment_id;
        }

        public double getF_real_amount() {
            return f_real_amount;
        }

        public String getF_start_time() {
            return f_start_time;
        }

        public String getF_ticket_count() {
            return f_ticket_count;
        }

        public String getF_update_id() {
            return f_update_id;
        }

        public String getF_update_time() {
            return f_update_time;
        }

        public String getF_write_off_time() {
            return f_write_off_time;
        }

        /**
         * id is separate from f_order_number and f_payment_id, and each of them is set only by its
         * own setter.
         */
        public String getId() {
            return id;
        }

        public String getQrCode() {
            return qrCode;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public void setCarNo(String carNo) {
            this.carNo = carNo;
        }

        public void setDriverId(String driverId) {
            this.driverId = driverId;
        }

        public void setDriverName(String driverName) {
            this.driverName = driverName;
        }

        public void setF_amount(double f_amount) {
            this.f_amount = f_amount;
        }

        public void setF_begin_name(String f_begin_name) {
            this.f_begin_name = f_begin_name;
        }

        public void setF_car_id(String f_car_id) {
            this.f_car_id = f_car_id;
        }

        public void setF_coupon_amount(double f_coupon_amount) {
            this.f_coupon_amount = f_coupon_amount;
        }

        public void setF_coupon_id(String f_coupon_id) {
            this.f_coupon_id = f_coupon_id;
        }

        public void setF_create_id(String f_create_id) {
            this.f_create_id = f_create_id;
        }

        public void setF_create_time(String f_create_time) {
            this.f_create_time = f_create_time;
        }

        public void setF_data_status(String f_data_status) {
            this.f_data_status = f_data_status;
        }

        public void setF_department_id(String f_department_id) {
            this.f_department_id = f_department_id;
        }

        public void setF_driver_id(String f_driver_id) {
            this.f_driver_id = f_driver_id;
        }

        public void setF_end_name(String f_end_name) {
            this.f_end_name = f_end_name;
        }

        public void setF_end_time(String f_end_time) {
            this.f_end_time = f_end_time;
        }

        public void setF_line_id(String f_line_id) {
            this.f_line_id = f_line_id;
        }

        public void setF_order_number(String f_order_number) {
            this.f_order_number = f_order_number;
        }

        public void setF_order_status(int f_order_status) {
            this.f_order_status = f_order_status;
        }

        public void setF_passenger_id(String f_passenger_id) {
            this.f_passenger_id = f_passenger_id;
        }

        public void setF_pay_status(int f_pay_status) {
            this.f_pay_status = f_pay_status;
        }

        public void setF_payment_id(String f_payment_id) {
            this.f_payment_id = f_payment_id;
        }

        /**
         * Overwrites the stored real amount without checking it against f_amount or
         * f_coupon_amount.
         */
        public void setF_real_amount(double f_real_amount) {
            this.f_real_amount = f_real_amount;
        }

        public void setF_start_time(String f_start_time) {
            this.f_start_time = f_start_time;
        }

        public void setF_ticket_count(String f_ticket_count) {
            this.f_ticket_count = f_ticket_count;
        }

        public void setF_update_id(String f_update_id) {
            this.f_update_id = f_update_id;
        }

        public void setF_update_time(String f_update_time) {
            this.f_update_time = f_update_time;
        }

        public void setF_write_off_time(String f_write_off_time) {
            this.f_write_off_time = f_write_off_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Last setter of the order record; it accepts null, which clears any earlier QR code
         * string.
         */
        public void setQrCode(String qrCode) {
            this.qrCode = qrCode;
        }
    }
}
