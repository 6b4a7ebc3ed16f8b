/*
 * Holds one page of the message list as read from the server: a flag for unread messages on the
 * whole page, and the messages themselves. Each nested ListBean carries a message's text, time,
 * read state and type, and for order notices the order's id and pay status.
 */
package com.welvevio.kqcj.bean;

import java.util.List;

/**
 * One page of messages. readStatus is the unread flag for the whole list: any non-zero value
 * means there is something unread.
 */
public class AllMessageBean {

    private int readStatus;
    private List<ListBean> list;

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One message. isRead 0 is unread; noticeType 1 is a system notice, any other value an order
     * notice, which carries orderId and the order's payStatus.
     */
    public static class ListBean {

        private String id;
        private String title;
        private String nr;
        private String createTime;
        /**
         * If this field is never set it stays 0, which counts as unread.
         */
        private int isRead;
        /**
         * If this field is left at 0 it counts as an order notice, since only 1 marks a system
         * notice.
         */
        private int noticeType;
        /**
         * Only order notices fill orderId and payStatus; on system notices they keep their
         * defaults, null and 0.
         */
        private String orderId;
        private int payStatus;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNr() {
            return nr;
        }

        public void setNr(String nr) {
            this.nr = nr;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public int getNoticeType() {
            return noticeType;
        }

        public void setNoticeType(int noticeType) {
            this.noticeType = noticeType;
        }

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public void setPayStatus(int payStatus) {
            this.payStatus = payStatus;
        }
    }
}
