/*
 * Response model whose data carries a channel name, order number and token; data itself starts
 * null.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

public class CallOrderModel extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public String channel_name;
        public String order_no;
        public String token;
    }
}
