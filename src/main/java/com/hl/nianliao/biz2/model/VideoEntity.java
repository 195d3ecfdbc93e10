/*
 * Holds one user video parsed from the server. Public fields carry the data, and the getters
 * expose the video, its first image and the nested uploader summary.
 */
package com.hl.nianliao.biz2.model;

/**
 * A user's video (video wall, call background). status: "0" under review, "1" approved, "2" rejected.
 */
public class VideoEntity {
    public int id;
    public int user_id;
    public String video;
    public String first_img;
    /**
     * A string, so the codes in the class comment are compared as text, not as numbers.
     */
    public String status;
    public UserBean user;

    public String getVideo() {
        return video;
    }

    public String getFirst_img() {
        return first_img;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Uploader summary nested in each video; only nickname and mahito have getters.
     */
    public static class UserBean {
        public int id;
        public String nickname;
        public String avatar;
        public int gender;
        public int age;
        public int height;
        public String work;
        public int mahito;
        public int is_concern;

        public String getNickname() {
            return nickname;
        }

        public int getMahito() {
            return mahito;
        }
    }
}
