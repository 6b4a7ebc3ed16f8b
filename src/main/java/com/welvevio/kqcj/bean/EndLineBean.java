/*
 * Groups destination entries under one city and derives a pinyin string and an index section from
 * a city name. The outer bean gets its name and id from the constructor and its EndNamesBean list
 * later through setEndNames. Both levels compute the section the same way, each from its own
 * cityName.
 */
package com.welvevio.kqcj.bean;

import android.text.TextUtils;

import app.common.utils.text.PinyinUtils;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Pattern;

public class EndLineBean implements Serializable {

    private String cityName;
    private String cityId;

    private List<EndNamesBean> endNames;

    /**
     * This is the only constructor, and endNames stays null until setEndNames is called.
     */
    public EndLineBean(String cityName, String cityId) {
        this.cityName = cityName;
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public List<EndNamesBean> getEndNames() {
        return endNames;
    }

    public void setEndNames(List<EndNamesBean> endNames) {
        this.endNames = endNames;
    }

    public static class EndNamesBean implements Serializable {

        private String cityName;
        private String endCityId;
        private String endName;
        private String lineId;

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

        public String getEndName() {
            return endName;
        }

        public void setEndName(String endName) {
            this.endName = endName;
        }

        public String getLineId() {
            return lineId;
        }

        public void setLineId(String lineId) {
            this.lineId = lineId;
        }


        /**
         * Recomputed from cityName on every call, not from endName, and never cached.
         */
        public String getPinyin() {
            return PinyinUtils.toPinyin(cityName);
        }

        /**
         * Applies the same rules as the outer getSection, but to this entry's own cityName.
         */
        public String getSection() {
            if (TextUtils.isEmpty(getPinyin())) {
                return "#";
            } else {
                String first = getPinyin().substring(0, 1);
                Pattern compile = Pattern.compile("[a-zA-Z]");
                if (compile.matcher(first).matches()) {
                    return first.toUpperCase();
                } else if (TextUtils.equals(first, "定") || TextUtils.equals(first, "热")) {
                    return getPinyin();
                } else {
                    return "#";
                }
            }
        }

    }

    public String getPinyin() {
        return PinyinUtils.toPinyin(cityName);
    }

    /**
     * getPinyin is recomputed up to three times per call, and the Pattern is compiled each time.
     * Empty or null pinyin gives "#". If the first character is an ASCII letter, it is
     * upper-cased, so "beijing" gives "B". If it is 定 or 热, the whole pinyin string is returned,
     * not one character. Anything else, such as a digit, gives "#".
     */
    public String getSection() {
        if (TextUtils.isEmpty(getPinyin())) {
            return "#";
        } else {
            String first = getPinyin().substring(0, 1);
            Pattern compile = Pattern.compile("[a-zA-Z]");
            if (compile.matcher(first).matches()) {
                return first.toUpperCase();
            } else if (TextUtils.equals(first, "定") || TextUtils.equals(first, "热")) {
                return getPinyin();
            } else {
                return "#";
            }
        }
    }
}
