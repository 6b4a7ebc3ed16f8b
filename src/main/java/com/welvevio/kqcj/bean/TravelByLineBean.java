/*
 * Groups a line-info object, an int car type and four lists split into a down and an up direction,
 * each direction holding a geofence list and a rec list. Every getter returns its stored field as
 * is, and every setter assigns its argument with no check, copy or conversion, so the object
 * computes nothing and enforces no link between its parts. Object fields start as null and numeric
 * fields start at zero until a setter runs, so a newly built instance reports carType 0 and null
 * for lineInfo and all four lists. The outer class and all four nested classes implement
 * Serializable, so a filled instance can be written out whole as long as the lists it holds, and
 * their elements, are serializable too.
 */
package com.welvevio.kqcj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class's shape. Adding, removing
 * or retyping a field changes that value, and bytes written before the change then fail to
 * deserialize into the new class with an InvalidClassException.
 */
public class TravelByLineBean implements Serializable {

    /**
     * A plain int with no range check: any value, including a negative one, is accepted, and an
     * unset bean reports 0.
     */
    private int carType;
    /**
     * Null until setLineInfo is called, so code that reads nested values through getLineInfo()
     * must first handle a missing object.
     */
    private LineInfoBean lineInfo;
    /**
     * The four lists are held by reference and default to null, not to empty lists. A caller that
     * loops over getDownGeofenceList() on a bean whose setter never ran gets null, not zero
     * elements.
     */
    private List<DownGeofenceListBean> downGeofenceList;
    /**
     * Down and up data sit in separate fields, and no code pairs a rec entry with a geofence
     * entry, so list sizes and order can differ between them.
     */
    private List<DownRecBean> downRec;
    private List<UpGeofenceListBean> upGeofenceList;
    private List<UpRecBean> upRec;

    public int getCarType() {
        return carType;
    }

    /**
     * Stores the value as given; for example, setCarType(-1) followed by getCarType() returns -1.
     */
    public void setCarType(int carType) {
        this.carType = carType;
    }

    public LineInfoBean getLineInfo() {
        return lineInfo;
    }

    public void setLineInfo(LineInfoBean lineInfo) {
        this.lineInfo = lineInfo;
    }

    /**
     * Returns the stored list itself, so adding to or clearing the returned list changes this
     * bean's contents directly.
     */
    public List<DownGeofenceListBean> getDownGeofenceList() {
        return downGeofenceList;
    }

    /**
     * Keeps the caller's list instead of copying it, so an element the caller later adds to that
     * list also shows in getDownGeofenceList(). Passing null empties the field back to null.
     */
    public void setDownGeofenceList(List<DownGeofenceListBean> downGeofenceList) {
        this.downGeofenceList = downGeofenceList;
    }

    public List<DownRecBean> getDownRec() {
        return downRec;
    }

    /**
     * Like the other list setters, this stores the reference as given. Serializing the bean later
     * needs the list's runtime class and its elements to be serializable; an ArrayList of
     * DownRecBean meets that.
     */
    public void setDownRec(List<DownRecBean> downRec) {
        this.downRec = downRec;
    }

    public List<UpGeofenceListBean> getUpGeofenceList() {
        return upGeofenceList;
    }

    public void setUpGeofenceList(List<UpGeofenceListBean> upGeofenceList) {
        this.upGeofenceList = upGeofenceList;
    }

    public List<UpRecBean> getUpRec() {
        return upRec;
    }

    public void setUpRec(List<UpRecBean> upRec) {
        this.upRec = upRec;
    }

    /**
     * A static nested class, so new TravelByLineBean.LineInfoBean() works without an outer
     * instance. It implements Serializable on its own, which lets the outer bean's lineInfo field
     * be written along with it.
     */
    public static class LineInfoBean implements Serializable {

        /**
         * Prices are doubles, which hold decimal amounts in binary: 0.1 + 0.2 gives
         * 0.30000000000000004. Sums of these fields, or equality checks on them, can therefore
         * differ in the last digits.
         */
        private double baseTicketPrice;
        /**
         * The begin and end place parts are separate Strings that are not combined or validated
         * here, and any of them can be null on its own.
         */
        private String beginCity;
        private String beginCounty;
        private String beginName;
        private String beginProvince;
        /**
         * Phone numbers are kept as Strings, so leading zeros and separators stay exactly as they
         * were given.
         */
        private String complaintTel;
        private String createId;
        /**
         * Times are Strings, not date types. Nothing here parses them, so their format is whatever
         * text the setter received.
         */
        private String createTime;
        private String dataStatus;
        private String endCity;
        private String endCounty;
        private String endName;
        private String endProvince;
        /**
         * The five-seat, seven-seat and base ticket prices each sit beside a real counterpart in a
         * separate field, and no method derives one from another. Setting fiveTicketPrice to 20.0
         * leaves realFivePrice at its own value, which is 0.0 if it was never set.
         */
        private double fiveTicketPrice;
        private String hotlineTel;
        /**
         * id is a String compared as text, so "7" and "07" count as different ids.
         */
        private String id;
        /**
         * These three flags are ints that are not limited to 0 or 1, and an unset bean reports 0
         * for each.
         */
        private int isCity;
        private int isShow;
        private int isStop;
        private double realFivePrice;
        private double realSevenPrice;
        private double realTicketPrice;
        private double sevenTicketPrice;
        /**
         * The two thing prices follow the same rule as the ticket prices: independent doubles that
         * default to 0.0.
         */
        private double thingLargePrice;
        private double thingSmallPrice;
        private String updateId;
        private String updateTime;

        public double getBaseTicketPrice() {
            return baseTicketPrice;
        }

        public void setBaseTicketPrice(double baseTicketPrice) {
            this.baseTicketPrice = baseTicketPrice;
        }

        public String getBeginCity() {
            return beginCity;
        }

        public void setBeginCity(String beginCity) {
            this.beginCity = beginCity;
        }

        public String getBeginCounty() {
            return beginCounty;
        }

        public void setBeginCounty(String beginCounty) {
            this.beginCounty = beginCounty;
        }

        public String getBeginName() {
            return beginName;
        }

        public void setBeginName(String beginName) {
            this.beginName = beginName;
        }

        public String getBeginProvince() {
            return beginProvince;
        }

        public void setBeginProvince(String beginProvince) {
            this.beginProvince = beginProvince;
        }

        public String getComplaintTel() {
            return complaintTel;
        }

        public void setComplaintTel(String complaintTel) {
            this.complaintTel = complaintTel;
        }

        public String getCreateId() {
            return createId;
        }

        public void setCreateId(String createId) {
            this.createId = createId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getDataStatus() {
            return dataStatus;
        }

        public void setDataStatus(String dataStatus) {
            this.dataStatus = dataStatus;
        }

        public String getEndCity() {
            return endCity;
        }

        public void setEndCity(String endCity) {
            this.endCity = endCity;
        }

        public String getEndCounty() {
            return endCounty;
        }

        public void setEndCounty(String endCounty) {
            this.endCounty = endCounty;
        }

        public String getEndName() {
            return endName;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public String getEndProvince() {
            return endProvince;
        }

        public void setEndProvince(String endProvince) {
            this.endProvince = endProvince;
        }

        public double getFiveTicketPrice() {
            return fiveTicketPrice;
        }

        public void setFiveTicketPrice(double fiveTicketPrice) {
            this.fiveTicketPrice = fiveTicketPrice;
        }

        public String getHotlineTel() {
            return hotlineTel;
        }

        public void setHotlineTel(String hotlineTel) {
            this.hotlineTel = hotlineTel;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getIsCity() {
            return isCity;
        }

        public void setIsCity(int isCity) {
            this.isCity = isCity;
        }

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public int getIsStop() {
            return isStop;
        }

        public void setIsStop(int isStop) {
            this.isStop = isStop;
        }

        public double getRealFivePrice() {
            return realFivePrice;
        }

        public void setRealFivePrice(double realFivePrice) {
            this.realFivePrice = realFivePrice;
        }

        public double getRealSevenPrice() {
            return realSevenPrice;
        }

        public void setRealSevenPrice(double realSevenPrice) {
            this.realSevenPrice = realSevenPrice;
        }

        public double getRealTicketPrice() {
            return realTicketPrice;
        }

        public void setRealTicketPrice(double realTicketPrice) {
            this.realTicketPrice = realTicketPrice;
        }

        public double getSevenTicketPrice() {
            return sevenTicketPrice;
        }

        public void setSevenTicketPrice(double sevenTicketPrice) {
            this.sevenTicketPrice = sevenTicketPrice;
        }

        public double getThingLargePrice() {
            return thingLargePrice;
        }

        public void setThingLargePrice(double thingLargePrice) {
            this.thingLargePrice = thingLargePrice;
        }

        public double getThingSmallPrice() {
            return thingSmallPrice;
        }

        public void setThingSmallPrice(double thingSmallPrice) {
            this.thingSmallPrice = thingSmallPrice;
        }

        public String getUpdateId() {
            return updateId;
        }

        public void setUpdateId(String updateId) {
            this.updateId = updateId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    /**
     * Has the same fourteen fields and accessors as UpGeofenceListBean, yet it is a separate type.
     * An instance of one cannot go into the other direction's list, and a field added to one does
     * not appear in the other.
     */
    public static class DownGeofenceListBean implements Serializable {

        /**
         * addAmountStr and f_add_amount are stored apart. Setting f_add_amount to 5.0 leaves
         * addAmountStr unchanged, so the two can disagree.
         */
        private String addAmountStr;
        private double f_add_amount;
        private String f_create_id;
        private String f_create_time;
        private String f_data_status;
        /**
         * f_gid and id are two distinct String fields, and nothing here requires them to match.
         */
        private String f_gid;
        /**
         * Int flags with no range check, reading 0 when unset.
         */
        private int f_is_default;
        private int f_is_stop;
        /**
         * A plain String that nothing checks against the id of the outer bean's lineInfo, so
         * entries carrying another line's id can be stored here.
         */
        private String f_line_id;
        private String f_location_name;
        /**
         * Several locations are packed into one String. This class neither splits nor validates
         * it, so any parsing happens wherever the value is read.
         */
        private String f_locations;
        private String f_update_id;
        private String f_update_time;
        private String id;

        public String getAddAmountStr() {
            return addAmountStr;
        }

        public void setAddAmountStr(String addAmountStr) {
            this.addAmountStr = addAmountStr;
        }

        public double getF_add_amount() {
            return f_add_amount;
        }

        public void setF_add_amount(double f_add_amount) {
            this.f_add_amount = f_add_amount;
        }

        public String getF_create_id() {
            return f_create_id;
        }

        public void setF_create_id(String f_create_id) {
            this.f_create_id = f_create_id;
        }

        public String getF_create_time() {
            return f_create_time;
        }

        public void setF_create_time(String f_create_time) {
            this.f_create_time = f_create_time;
        }

        public String getF_data_status() {
            return f_data_status;
        }

        public void setF_data_status(String f_data_status) {
            this.f_data_status = f_data_status;
        }

        public String getF_gid() {
            return f_gid;
        }

        public void setF_gid(String f_gid) {
            this.f_gid = f_gid;
        }

        public int getF_is_default() {
            return f_is_default;
        }

        public void setF_is_default(int f_is_default) {
            this.f_is_default = f_is_default;
        }

        public int getF_is_stop() {
            return f_is_stop;
        }

        public void setF_is_stop(int f_is_stop) {
            this.f_is_stop = f_is_stop;
        }

        public String getF_line_id() {
            return f_line_id;
        }

        public void setF_line_id(String f_line_id) {
            this.f_line_id = f_line_id;
        }

        public String getF_location_name() {
            return f_location_name;
        }

        public void setF_location_name(String f_location_name) {
            this.f_location_name = f_location_name;
        }

        public String getF_locations() {
            return f_locations;
        }

        public void setF_locations(String f_locations) {
            this.f_locations = f_locations;
        }

        public String getF_update_id() {
            return f_update_id;
        }

        public void setF_update_id(String f_update_id) {
            this.f_update_id = f_update_id;
        }

        public String getF_update_time() {
            return f_update_time;
        }

        public void setF_update_time(String f_update_time) {
            this.f_update_time = f_update_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Has the same twelve fields as UpRecBean. Unlike the geofence beans, it has no amount or flag
     * fields; every field is a String, so an unset instance holds only nulls.
     */
    public static class DownRecBean implements Serializable {

        private String f_create_id;
        private String f_create_time;
        private String f_data_status;
        /**
         * A free String: nothing here checks that downGeofenceList holds a geofence bean with a
         * matching id.
         */
        private String f_geofence_id;
        private String f_line_id;
        /**
         * f_location_name also appears on the geofence beans, but the copies are stored
         * independently and not kept in step.
         */
        private String f_location_name;
        private String f_rec_address;
        /**
         * f_rec_locations is one String, separate from f_rec_address, and neither is derived from
         * or checked against the other.
         */
        private String f_rec_locations;
        private String f_rec_name;
        private String f_update_id;
        private String f_update_time;
        private String id;

        public String getF_create_id() {
            return f_create_id;
        }

        public void setF_create_id(String f_create_id) {
            this.f_create_id = f_create_id;
        }

        public String getF_create_time() {
            return f_create_time;
        }

        public void setF_create_time(String f_create_time) {
            this.f_create_time = f_create_time;
        }

        public String getF_data_status() {
            return f_data_status;
        }

        public void setF_data_status(String f_data_status) {
            this.f_data_status = f_data_status;
        }

        public String getF_geofence_id() {
            return f_geofence_id;
        }

        public void setF_geofence_id(String f_geofence_id) {
            this.f_geofence_id = f_geofence_id;
        }

        public String getF_line_id() {
            return f_line_id;
        }

        public void setF_line_id(String f_line_id) {
            this.f_line_id = f_line_id;
        }

        public String getF_location_name() {
            return f_location_name;
        }

        public void setF_location_name(String f_location_name) {
            this.f_location_name = f_location_name;
        }

        public String getF_rec_address() {
            return f_rec_address;
        }

        public void setF_rec_address(String f_rec_address) {
            this.f_rec_address = f_rec_address;
        }

        public String getF_rec_locations() {
            return f_rec_locations;
        }

        public void setF_rec_locations(String f_rec_locations) {
            this.f_rec_locations = f_rec_locations;
        }

        public String getF_rec_name() {
            return f_rec_name;
        }

        public void setF_rec_name(String f_rec_name) {
            this.f_rec_name = f_rec_name;
        }

        public String getF_update_id() {
            return f_update_id;
        }

        public void setF_update_id(String f_update_id) {
            this.f_update_id = f_update_id;
        }

        public String getF_update_time() {
            return f_update_time;
        }

        public void setF_update_time(String f_update_time) {
            this.f_update_time = f_update_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Mirrors DownGeofenceListBean for the up direction. Nothing ties the two types together, so a
     * field added to one does not appear in the other.
     */
    public static class UpGeofenceListBean implements Serializable {

        private String addAmountStr;
        /**
         * As in the down-direction bean, this double and addAmountStr are independent; for
         * example, f_add_amount may be 3.5 while addAmountStr is still null.
         */
        private double f_add_amount;
        private String f_create_id;
        private String f_create_time;
        private String f_data_status;
        private String f_gid;
        private int f_is_default;
        /**
         * f_is_stop here and isStop in LineInfoBean are unrelated fields, and setting one leaves
         * the other untouched.
         */
        private int f_is_stop;
        private String f_line_id;
        private String f_location_name;
        /**
         * The same packed-String form as in the down direction, with no parsing in this class.
         */
        private String f_locations;
        private String f_update_id;
        private String f_update_time;
        private String id;

        public String getAddAmountStr() {
            return addAmountStr;
        }

        public void setAddAmountStr(String addAmountStr) {
            this.addAmountStr = addAmountStr;
        }

        public double getF_add_amount() {
            return f_add_amount;
        }

        public void setF_add_amount(double f_add_amount) {
            this.f_add_amount = f_add_amount;
        }

        public String getF_create_id() {
            return f_create_id;
        }

        public void setF_create_id(String f_create_id) {
            this.f_create_id = f_create_id;
        }

        public String getF_create_time() {
            return f_create_time;
        }

        public void setF_create_time(String f_create_time) {
            this.f_create_time = f_create_time;
        }

        public String getF_data_status() {
            return f_data_status;
        }

        public void setF_data_status(String f_data_status) {
            this.f_data_status = f_data_status;
        }

        public String getF_gid() {
            return f_gid;
        }

        public void setF_gid(String f_gid) {
            this.f_gid = f_gid;
        }

        public int getF_is_default() {
            return f_is_default;
        }

        public void setF_is_default(int f_is_default) {
            this.f_is_default = f_is_default;
        }

        public int getF_is_stop() {
            return f_is_stop;
        }

        public void setF_is_stop(int f_is_stop) {
            this.f_is_stop = f_is_stop;
        }

        public String getF_line_id() {
            return f_line_id;
        }

        public void setF_line_id(String f_line_id) {
            this.f_line_id = f_line_id;
        }

        public String getF_location_name() {
            return f_location_name;
        }

        public void setF_location_name(String f_location_name) {
            this.f_location_name = f_location_name;
        }

        public String getF_locations() {
            return f_locations;
        }

        public void setF_locations(String f_locations) {
            this.f_locations = f_locations;
        }

        public String getF_update_id() {
            return f_update_id;
        }

        public void setF_update_id(String f_update_id) {
            this.f_update_id = f_update_id;
        }

        public String getF_update_time() {
            return f_update_time;
        }

        public void setF_update_time(String f_update_time) {
            this.f_update_time = f_update_time;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Mirrors DownRecBean for the up direction: all twelve fields are Strings and stay null until
     * set.
     */
    public static class UpRecBean implements Serializable{

        private String f_create_id;
        private String f_create_time;
        private String f_data_status;
        /**
         * As in the down-direction rec bean, this id is not checked against the entries of
         * upGeofenceList.
         */
        private String f_geofence_id;
        private String f_line_id;
        private String f_location_name;
        private String f_rec_address;
        /**
         * Stored as one unparsed String, with no link to f_rec_address enforced.
         */
        private String f_rec_locations;
        private String f_rec_name;
        private String f_update_id;
        private String f_update_time;
        private String id;

        public String getF_create_id() {
            return f_create_id;
        }

        public void setF_create_id(String f_create_id) {
            this.f_create_id = f_create_id;
        }

        public String getF_create_time() {
            return f_create_time;
        }

        public void setF_create_time(String f_create_time) {
            this.f_create_time = f_create_time;
        }

        public String getF_data_status() {
            return f_data_status;
        }

        public void setF_data_status(String f_data_status) {
            this.f_data_status = f_data_status;
        }

        public String getF_geofence_id() {
            return f_geofence_id;
        }

        public void setF_geofence_id(String f_geofence_id) {
            this.f_geofence_id = f_geofence_id;
        }

        public String getF_line_id() {
            return f_line_id;
        }

        public void setF_line_id(String f_line_id) {
            this.f_line_id = f_line_id;
        }

        public String getF_location_name() {
            return f_location_name;
        }

        public void setF_location_name(String f_location_name) {
            this.f_location_name = f_location_name;
        }

        public String getF_rec_address() {
            return f_rec_address;
        }

        public void setF_rec_address(String f_rec_address) {
            this.f_rec_address = f_rec_address;
        }

        public String getF_rec_locations() {
            return f_rec_locations;
        }

        public void setF_rec_locations(String f_rec_locations) {
            this.f_rec_locations = f_rec_locations;
        }

        public String getF_rec_name() {
            return f_rec_name;
        }

        public void setF_rec_name(String f_rec_name) {
            this.f_rec_name = f_rec_name;
        }

        public String getF_update_id() {
            return f_update_id;
        }

        public void setF_update_id(String f_update_id) {
            this.f_update_id = f_update_id;
        }

        public String getF_update_time() {
            return f_update_time;
        }

        public void setF_update_time(String f_update_time) {
            this.f_update_time = f_update_time;
        }

        public String getId() {
            return id;
        }

        /**
         * Like every other setter in this file, it accepts null and simply stores it.
         */
        public void setId(String id) {
            this.id = id;
        }

    }
}
