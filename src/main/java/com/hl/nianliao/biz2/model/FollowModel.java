/*
 * Response model whose data carries one status int, zero by default.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

public class FollowModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public int status = 0;
    }
}
