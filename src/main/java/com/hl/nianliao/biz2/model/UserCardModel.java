package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * A user's card in a live room, with whether they are a room manager or muted.
 */
public class UserCardModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public boolean isManager() {
        return data != null && data.is_manager == 1;
    }

    public boolean isSilent() {
        return data != null && data.is_silent == 1;
    }

    public static class DataBean {
        public int id;
        public String uuid;
        public String avatar;
        public String nickname;
        public int gender;
        public int age;
        public int level;
        public String city;
        public String bio;
        public int is_manager;
        public int is_silent;
    }
}
