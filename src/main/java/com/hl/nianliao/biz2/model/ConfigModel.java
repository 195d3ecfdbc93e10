/*
 * Holds a configuration response: one flag and three interval values, kept in private fields
 * behind plain getters and setters. Nothing here validates or converts them, so each getter
 * returns whatever int was deserialized, or zero if the key was absent.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

public class ConfigModel extends BaseModel {
    /**
     * Null until filled, so callers of getData must allow for that.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private int is_live;
        private int live_interval;
        private int video_interval;
        /**
         * Kept apart from video_interval; nothing in this class links the two values.
         */
        private int video_interval_woman;

        public int getVideo_interval_woman() {
            return video_interval_woman;
        }

        public void setVideo_interval_woman(int video_interval_woman) {
            this.video_interval_woman = video_interval_woman;
        }

        public int getIs_live() {
            return is_live;
        }

        public void setIs_live(int is_live) {
            this.is_live = is_live;
        }

        public int getVideo_interval() {
            return video_interval;
        }

        public void setVideo_interval(int video_interval) {
            this.video_interval = video_interval;
        }

        public int getLive_interval() {
            return live_interval;
        }

        public void setLive_interval(int live_interval) {
            this.live_interval = live_interval;
        }
    }
}
