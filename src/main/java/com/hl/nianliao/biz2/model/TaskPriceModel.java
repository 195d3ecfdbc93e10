/*
 * Read-only reward table nested under data. Each int getter gives the reward of one profile task,
 * and two text fields carry descriptions.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * Rewards for completing the profile (bio, voice, avatar, real-name and real-person checks).
 */
public class TaskPriceModel extends BaseModel {

    /**
     * Null until filled, so callers must check getData before reading rewards.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int bio;
        private int voice;
        private int avatar;
        private int auth;
        private int mahito;
        /**
         * avatar_desc and perfect_desc are the only text fields; all rewards are ints.
         */
        private String avatar_desc;
        private String perfect_desc;

        public int getBio() {
            return bio;
        }

        public int getVoice() {
            return voice;
        }

        public int getAvatar() {
            return avatar;
        }

        public int getAuth() {
            return auth;
        }

        public int getMahito() {
            return mahito;
        }

        public String getAvatar_desc() {
            return avatar_desc;
        }

        public String getPerfect_desc() {
            return perfect_desc;
        }
    }
}
