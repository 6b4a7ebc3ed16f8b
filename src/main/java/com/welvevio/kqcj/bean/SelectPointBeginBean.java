/*
 * Holds the departure-point choices for one index letter, nested three levels deep: a letter, then
 * a list of cities, then under each city its departure names and ids. All three classes implement
 * Serializable, so the whole object graph can be written with Java serialization as long as the
 * assigned lists are serializable too. The sample data in the comments shows cityId and
 * beginCityId can be absent, so those fields may stay null.
 */
package com.welvevio.kqcj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description  选择出发点实体
 */

public class SelectPointBeginBean implements Serializable {

    /**
     * letter : A
     * list : [{"cityId":"111","cityName":"益阳","beginNames":[{"beginCityId":"1111","beginName":"沅江市"},{"beginCityId":"1111","beginName":"沅江市"},{"beginCityId":"1111","beginName":"沅江市"}]},{"cityName":"益阳","beginNames":[{"beginCityId":"222","beginName":"赫山区"},{"beginCityId":"222","beginName":"赫山区"}]},{"cityName":"益阳","beginNames":[{"beginName":"大通湖区"},{"beginName":"大通湖区"},{"beginName":"大通湖区"},{"beginName":"大通湖区"}]},{"cityId":"3333","cityName":"益阳","beginNames":[{"beginName":"岳阳市"},{"beginName":"岳阳市"},{"beginName":"岳阳市"}]},{"cityId":"3333","cityName":"益阳","beginNames":[{"beginName":"南山市"},{"beginName":"南山市"},{"beginName":"南山市"},{"beginName":"南山市"},{"beginName":"南山市"}]}]
     */

    private String letter;
    /**
     * One entry per city under this letter; it stays null until setList is called.
     */
    private List<ListBean> list;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A city grouping of departure points that also carries view state in isExpanded and its own
     * copy of the index letter.
     */
    public static class ListBean implements Serializable{
        /**
         * cityId : 111
         * cityName : 益阳
         * beginNames : [{"beginCityId":"1111","beginName":"沅江市"},{"beginCityId":"1111","beginName":"沅江市"},{"beginCityId":"1111","beginName":"沅江市"}]
         */

        private String cityId;
        private String cityName;
        private List<BeginNamesBean> beginNames;
        /**
         * The constructor does not set this flag, so it starts false and changes only through
         * setExpanded.
         */
        private boolean isExpanded;
        private String letter; //首字母

        /**
         * The parameters run name first, then id, unlike the field order. Both are Strings, so
         * swapped arguments compile without error. The list is kept by reference, not copied, so
         * later edits to it show here.
         */
        public ListBean(String cityName, String cityId, String letter, List<BeginNamesBean> listBeanList) {
            this.cityName = cityName;
            this.cityId = cityId;
            this.letter = letter;
            this.beginNames = listBeanList;
        }

        public boolean isExpanded(){
            return isExpanded;
        }

        public void setExpanded(boolean expanded) { isExpanded = expanded;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public List<BeginNamesBean> getBeginNames() {
            return beginNames;
        }

        public void setBeginNames(List<BeginNamesBean> beginNames) {
            this.beginNames = beginNames;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) { this.letter = letter;
        }

        /**
         * One departure point within a city; it repeats the parent's city name in its own field.
         */
        public static class BeginNamesBean implements Serializable{
            /**
             * beginCityId : 1111
             * beginName : 沅江市
             */

            private String cityName;
            private String beginCityId;
            private String beginName;

            /**
             * Takes cityName, beginCityId and beginName in that order, all as Strings, so the
             * order must be kept by hand.
             */
            public BeginNamesBean(String cityName, String beginCityId, String beginName) {
                this.cityName = cityName;
                this.beginCityId = beginCityId;
                this.beginName = beginName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getBeginCityId() {
                return beginCityId;
            }

            public void setBeginCityId(String beginCityId) {
                this.beginCityId = beginCityId;
            }

            public String getBeginName() {
                return beginName;
            }

            public void setBeginName(String beginName) {
                this.beginName = beginName;
            }
        }
    }
}
