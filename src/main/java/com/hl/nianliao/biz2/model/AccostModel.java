/*
 * A server answer that adds a list of phrases to BaseModel's common fields; the list and each
 * AccostEntity are plain get/set holders. When the answer has no list, getData returns null rather
 * than an empty list.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

import java.util.List;

/**
 * List of accost phrases (type 1) or chat phrases (type 2).
 */
public class AccostModel extends BaseModel {

    /**
     * Null until setData is called; unlike the list models in this package, nothing here replaces
     * null with an empty list.
     */
    private List<AccostEntity> data;

    public List<AccostEntity> getData() {
        return data;
    }

    public void setData(List<AccostEntity> data) {
        this.data = data;
    }

    /**
     * One phrase. status: "0" under review, "1" approved, "2" rejected; user_id 0 for the system's own phrases.
     */
    public static class AccostEntity {
        private int id;
        private int user_id;
        private String content;
        /**
         * Stored as a string, so compare it with "1", not the number 1.
         */
        private String status;
        /**
         * Kept as text in whatever form the server sends it; it is not parsed here.
         */
        private String time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
