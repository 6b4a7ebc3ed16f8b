/*
 * Holds the user's two saved addresses, one in companyMap and one in homeMap, each an instance of
 * its own static nested class. Both nested classes have the same thirteen fields. The outer object
 * only stores and returns the two references; nothing here creates them, so both stay null until a
 * setter runs. Every accessor in the file reads or writes its field directly, with no checks,
 * conversion or copying.
 */
package com.welvevio.kqcj.bean;

public class ListUserAddressBean {
    /**
     * Stays null until setCompanyMap is called, so callers must check it before reading any nested
     * field.
     */
    private CompanyMapBean companyMap;
    /**
     * Like companyMap, this is null until setHomeMap is called; the two are set independently, so
     * either can be present without the other.
     */
    private HomeMapBean homeMap;

    /**
     * Returns the stored reference itself rather than a copy, so changes made through the returned
     * object show up in this bean.
     */
    public CompanyMapBean getCompanyMap() {
        return companyMap;
    }

    public HomeMapBean getHomeMap() {
        return homeMap;
    }

    /**
     * Accepts null, which clears the company address; the argument is stored by reference, with no
     * copy.
     */
    public void setCompanyMap(CompanyMapBean companyMap) {
        this.companyMap = companyMap;
    }

    public void setHomeMap(HomeMapBean homeMap) {
        this.homeMap = homeMap;
    }

    /**
     * Being static, this can be built without an outer instance, as new
     * ListUserAddressBean.CompanyMapBean(). It has the same field names as HomeMapBean but is a
     * separate type, so an instance of one cannot be stored in the other's slot, and a field added
     * here is missing from HomeMapBean until it is added there too.
     */
    public static class CompanyMapBean {
        private String f_area_id;
        private String f_create_id;
        private String f_update_time;
        private String f_data_status;
        private String f_address_detailed;
        private String f_create_time;
        /**
         * Kept as a single opaque String; nothing in this class splits or parses it into separate
         * numbers.
         */
        private String f_coordinate;
        private String f_update_id;
        private String f_poi_id;
        /**
         * f_type is the only primitive field, so an unset value reads back as 0 and cannot be told
         * apart from an explicit 0; every other field reads back as null when unset.
         */
        private int f_type;
        private String f_user_id;
        private String id;
        private String f_address_brief;

        /**
         * Accessor names keep the F_ prefix after get or set, so the bean property is
         * f_address_brief. Renaming only the getter or only the setter splits that property for
         * anything that binds by property name.
         */
        public String getF_address_brief() {
            return f_address_brief;
        }

        public void setF_address_brief(String f_address_brief) {
            this.f_address_brief = f_address_brief;
        }

        public String getF_area_id() {
            return f_area_id;
        }

        public void setF_area_id(String f_area_id) {
            this.f_area_id = f_area_id;
        }

        public String getF_create_id() {
            return f_create_id;
        }

        public void setF_create_id(String f_create_id) {
            this.f_create_id = f_create_id;
        }

        public String getF_update_time() {
            return f_update_time;
        }

        public void setF_update_time(String f_update_time) {
            this.f_update_time = f_update_time;
        }

        public String getF_data_status() {
            return f_data_status;
        }

        public void setF_data_status(String f_data_status) {
            this.f_data_status = f_data_status;
        }

        public String getF_address_detailed() {
            return f_address_detailed;
        }

        public void setF_address_detailed(String f_address_detailed) {
            this.f_address_detailed = f_address_detailed;
        }

        public String getF_create_time() {
            return f_create_time;
        }

        public void setF_create_time(String f_create_time) {
            this.f_create_time = f_create_time;
        }

        public String getF_coordinate() {
            return f_coordinate;
        }

        public void setF_coordinate(String f_coordinate) {
            this.f_coordinate = f_coordinate;
        }

        public String getF_update_id() {
            return f_update_id;
        }

        public void setF_update_id(String f_update_id) {
            this.f_update_id = f_update_id;
        }

        public String getF_poi_id() {
            return f_poi_id;
        }

        public void setF_poi_id(String f_poi_id) {
            this.f_poi_id = f_poi_id;
        }

        public int getF_type() {
            return f_type;
        }

        public void setF_type(int f_type) {
            this.f_type = f_type;
        }

        public String getF_user_id() {
            return f_user_id;
        }

        public void setF_user_id(String f_user_id) {
            this.f_user_id = f_user_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Mirrors CompanyMapBean field for field with the same defaults: null for the Strings and 0
     * for f_type. Edits to one class are not carried over to the other.
     */
    public static class HomeMapBean {
        private String f_area_id;
        private String f_create_id;
        private String f_update_time;
        private String f_data_status;
        private String f_address_detailed;
        private String f_create_time;
        private String f_coordinate;
        private String f_update_id;
        private String f_poi_id;
        /**
         * Same rule as in CompanyMapBean: an unset f_type reads as 0.
         */
        private int f_type;
        private String f_user_id;
        private String id;
        private String f_address_brief;

        public String getF_address_brief() {
            return f_address_brief;
        }

        public void setF_address_brief(String f_address_brief) {
            this.f_address_brief = f_address_brief;
        }

        public String getF_area_id() {
            return f_area_id;
        }

        public void setF_area_id(String f_area_id) {
            this.f_area_id = f_area_id;
        }

        public String getF_create_id() {
            return f_create_id;
        }

        public void setF_create_id(String f_create_id) {
            this.f_create_id = f_create_id;
        }

        public String getF_update_time() {
            return f_update_time;
        }

        public void setF_update_time(String f_update_time) {
            this.f_update_time = f_update_time;
        }

        public String getF_data_status() {
            return f_data_status;
        }

        public void setF_data_status(String f_data_status) {
            this.f_data_status = f_data_status;
        }

        public String getF_address_detailed() {
            return f_address_detailed;
        }

        public void setF_address_detailed(String f_address_detailed) {
            this.f_address_detailed = f_address_detailed;
        }

        public String getF_create_time() {
            return f_create_time;
        }

        public void setF_create_time(String f_create_time) {
            this.f_create_time = f_create_time;
        }

        public String getF_coordinate() {
            return f_coordinate;
        }

        public void setF_coordinate(String f_coordinate) {
            this.f_coordinate = f_coordinate;
        }

        public String getF_update_id() {
            return f_update_id;
        }

        public void setF_update_id(String f_update_id) {
            this.f_update_id = f_update_id;
        }

        public String getF_poi_id() {
            return f_poi_id;
        }

        public void setF_poi_id(String f_poi_id) {
            this.f_poi_id = f_poi_id;
        }

        public int getF_type() {
            return f_type;
        }

        public void setF_type(int f_type) {
            this.f_type = f_type;
        }

        public String getF_user_id() {
            return f_user_id;
        }

        public void setF_user_id(String f_user_id) {
            this.f_user_id = f_user_id;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
