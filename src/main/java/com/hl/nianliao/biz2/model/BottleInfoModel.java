/*
 * Plain holder for a picked bottle: its text, image links and audio, plus the user who threw it in
 * user_info.
 */
package com.hl.nianliao.biz2.model;

import java.util.List;

/**
 * A picked-up drift bottle with the user who threw it.
 */
public class BottleInfoModel {
    public int id;
    public String content;
    public List<String> url_img;
    public String url_audio;
    public int audio_length;
    /**
     * Stays null when the answer has no user_info.
     */
    public UserInfoBean user_info;

    public static class UserInfoBean {
        public int id;
        public String avatar;
        public String nickname;
        public int gender;
        public int age;
        public String city;
        public String height;
    }
}
