package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * Answer of the per-minute call order update; errCode 101 means the caller ran out of coins,
 * is_broke 1 that the balance is about to run out.
 */
public class UpdataOrderModel extends BaseModel {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int is_broke;

        public int getIs_broke() {
            return is_broke;
        }
    }
}
