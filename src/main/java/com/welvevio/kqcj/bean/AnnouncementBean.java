/*
 * Wraps one page of announcements as a list of ListBean entries. Each entry carries its name, type
 * name, start date, text, pin and read flags, and the page to open on tap.
 */
package com.welvevio.kqcj.bean;

import java.util.List;

/**
 * One page of announcements.
 */
public class AnnouncementBean {

    /**
     * This list is null until it is set, so readers have to check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One announcement. isTop 1 pins it (and puts it in the home marquee); readStatus 0 is unread.
     * url is the page opened on tap.
     */
    public static class ListBean {

        private String announcementName;
        private String announcementTypeName;
        private String beginDate;
        /**
         * An unset isTop stays 0, so the announcement is neither pinned nor put in the marquee.
         */
        private int isTop;
        private String nr;
        /**
         * An unset readStatus stays 0, so the announcement shows as unread.
         */
        private int readStatus;
        private String url;

        public String getAnnouncementName() {
            return announcementName;
        }

        public void setAnnouncementName(String announcementName) {
            this.announcementName = announcementName;
        }

        public String getAnnouncementTypeName() {
            return announcementTypeName;
        }

        public void setAnnouncementTypeName(String announcementTypeName) {
            this.announcementTypeName = announcementTypeName;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public int getIsTop() {
            return isTop;
        }

        public void setIsTop(int isTop) {
            this.isTop = isTop;
        }

        public String getNr() {
            return nr;
        }

        public void setNr(String nr) {
            this.nr = nr;
        }

        public int getReadStatus() {
            return readStatus;
        }

        public void setReadStatus(int readStatus) {
            this.readStatus = readStatus;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
