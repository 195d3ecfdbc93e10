package com.hl.nianliao.biz2.model;

import java.util.List;

/**
 * A drift bottle I threw or picked up. status: 0 under review, 1 not picked, 2 picked, 3 rejected.
 */
public class BottleEntity {
    public int id;
    public int status;
    public String content;
    public List<String> url_img;
    public String url_audio;
    public int audio_length;
    public String create_time;
    public String pickup_time;
    public ByUser byUser;

    /** The other user of the bottle. */
    public static class ByUser {
        public int id;
        public String avatar;
        public String nickname;
        public int gender;
        public int age;
        public String city;
        public String height;
    }
}
