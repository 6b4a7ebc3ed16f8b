/*
 * Holds the destination choices for one index letter in the same shape as the departure bean: a
 * letter, a list of cities, and under each city a list of destinations. Each destination carries a
 * line id and an end city id in addition to its name and the parent city name. All three classes
 * implement Serializable, so the whole graph can be written with Java serialization, provided the
 * assigned lists are serializable.
 */
package com.welvevio.kqcj.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @description  选择目的地实体
 */

public class SelectPointEndBean implements Serializable {

    /**
     * letter : A
     * list : [{"cityId":"111","cityName":"益阳","endNames":[{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"}]},{"cityName":"益阳","endNames":[{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"}]},{"cityName":"益阳","endNames":[{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"}]},{"cityId":"222","cityName":"益阳","endNames":[{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"}]},{"cityId":"333","cityName":"益阳","endNames":[{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"}]},{"cityId":"4444","cityName":"益阳","endNames":[{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"}]},{"cityId":"55555","cityName":"益阳","endNames":[{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"}]}]
     */

    private String letter;
    /**
     * One entry per city; the field is null until setList is called, so readers must check it.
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
     * A city grouping of destinations. isExpanded is view state that the constructor does not set,
     * so it starts false.
     */
    public static class ListBean implements Serializable{
        /**
         * cityId : 111
         * cityName : 益阳
         * endNames : [{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"},{"lineId":"1111","endName":"沅江市"}]
         */
        private String cityId;
        private String cityName;
        private List<EndNamesBean> endNames;
        private boolean isExpanded;
        private String letter; //首字母

        /**
         * The parameters run cityName, cityId, letter, list, unlike the field order. Because the
         * first three are all Strings, a swap compiles silently. The list is kept by reference, so
         * later edits to it show here.
         */
        public ListBean(String cityName, String cityId, String letter, List<EndNamesBean> listBeanList) {
            this.cityName = cityName;
            this.cityId = cityId;
            this.letter = letter;
            this.endNames = listBeanList;
        }

        public boolean isExpanded() {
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

        public List<EndNamesBean> getEndNames() {
            return endNames;
        }

        public void setEndNames(List<EndNamesBean> endNames) {
            this.endNames = endNames;
        }

        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }

        /**
         * One destination. The sample record above lists lineId and endName but no endCityId, so
         * endCityId cannot be assumed present.
         */
        public static class EndNamesBean implements Serializable{
            /**
             * lineId : 1111
             * endName : 沅江市
             */

            private String cityName;
            private String lineId;
            private String endCityId;
            private String endName;

            /**
             * Takes four Strings in the order cityName, lineId, endCityId, endName. lineId and
             * endCityId sit next to each other and are easy to swap.
             */
            public EndNamesBean(String cityName, String lineId, String endCityId, String endName) {
                this.cityName = cityName;
                this.lineId = lineId;
                this.endCityId = endCityId;
                this.endName = endName;
            }

            public String getCityName() {
                return cityName;
            }

            public void setCityName(String cityName) {
                this.cityName = cityName;
            }

            public String getEndCityId() {
                return endCityId;
            }

            public void setEndCityId(String endCityId) {
                this.endCityId = endCityId;
            }

            /**
             * The line id is kept apart from endCityId. The sample data reuses one lineId for
             * several entries, so it need not be unique per destination.
             */
            public String getLineId() {
                return lineId;
            }

            public void setLineId(String lineId) {
                this.lineId = lineId;
            }

            public String getEndName() {
                return endName;
            }

            public void setEndName(String endName) {
                this.endName = endName;
            }
        }
    }
}
