/*
 * Response model: data holds an id, token, phone fields and a nested access token with its expiry,
 * all pre-built with zero or empty defaults.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

public class FastLoginModel extends BaseModel {
    public DataBean data = new DataBean();

    public static class DataBean {
        public int id = 0;
        public String token = "";
        public int is_phone = 0;
        public UsersigBean usersig = new UsersigBean();
        public int is_first = 0;
        public String phone = "";

        public static class UsersigBean {
            public String access_token = "";
            public int expires_in = 0;
        }
    }
}
