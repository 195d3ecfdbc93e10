package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * Result of an ID card photo check; type is the side sent ("face" or "back").
 */
public class CardInfoModel extends BaseModel {
    private String type;
    private DataBean data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String user_name;
        private String user_idcard;

        public String getUser_name() {
            return user_name;
        }

        public String getUser_idcard() {
            return user_idcard;
        }
    }
}
