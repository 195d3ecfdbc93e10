/*
 * Response model whose data describes a room record: ids, push and pull URLs, token, channel and
 * group names, counters, flags, and start and end times. Times, gift price and income are kept as
 * strings, so any arithmetic on them needs parsing by the caller.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

public class CreateRoomModel extends BaseModel {

    public DataBean data;


    public static class DataBean {
        public String updatetime;
        public int id = 0;
        public int heat;
        public String pull_url;
        public String push_url;
        public String text;
        public String token;
        public String createtime;
        public int is_pk;
        public String channel_name;
        public int user_id;
        public String group_id;
        public String gift_price;
        public int status;
        public int is_call;
        public String start_time;
        public String income;
        public String image;
        public int is_packet;
        public int number;
        public int pk_id;
        public String flash_id;
        public String  end_time;
    }
}
