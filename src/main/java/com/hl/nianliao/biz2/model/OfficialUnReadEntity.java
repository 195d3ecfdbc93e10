package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * Whether there are unread official notices.
 */
public class OfficialUnReadEntity extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public int isHaveUnread;
    }
}
