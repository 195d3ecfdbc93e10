package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * A random default avatar for registration.
 */
public class RandAvatarModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String image;
    }
}
