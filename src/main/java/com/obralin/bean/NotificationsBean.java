package com.obralin.bean;

import java.util.List;

/**
 * One page of notifications.
 */
public class NotificationsBean {

    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean {
        private int id;
        private String title;
        private String descrip;
        /**
         * Path of the picture on the static file server, or empty.
         */
        private String img;
        /**
         * Page the detail screen opens.
         */
        private String content;
        /**
         * Time in milliseconds.
         */
        private long pushTime;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescrip() {
            return descrip;
        }

        public String getImg() {
            return img;
        }

        public String getContent() {
            return content;
        }

        public long getPushTime() {
            return pushTime;
        }
    }
}
