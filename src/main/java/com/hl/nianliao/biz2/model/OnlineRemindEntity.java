package com.hl.nianliao.biz2.model;

/**
 * "A user you like is online" reminder; remind_time in seconds.
 */
public class OnlineRemindEntity {
    public long remind_time;
    public UserBean data;

    public static class UserBean {
        public int id;
        public String avatar;
        public String nickname;
        public int gender;
        public int age;
        public int level;
    }
}
