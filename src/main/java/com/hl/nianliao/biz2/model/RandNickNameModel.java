package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * A random nickname for registration.
 */
public class RandNickNameModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String nickname;
    }
}
