/*
 * Response model whose data holds four string values, all defaulting to empty, plus a user
 * summary; data and user are pre-built, so a fresh instance has no nulls down to user.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

public class CloseStreamModel extends BaseModel {
    public DataBean data = new DataBean();

    public static class DataBean {
        public String time = "";
        public String member = "";
        public String concren = "";
        public String amount = "";
        public UserBean user = new UserBean();

        public static class UserBean {
            public int id;
            public String avatar;
            public String nickname;
            public int age;
            public int is_online;
            public String city;
            public String work;
            public String birthday;
            public int fans;
            public int level;
        }

    }
}
