package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * A PK between two live rooms: both rooms and their scores.
 */
public class PkInfoModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int id;
        public int live_id;
        public int by_live_id;
        public int score;
        public int by_score;
        public int status;
    }
}
