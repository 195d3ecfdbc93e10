package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * State of a call order; status 0 while the call is still on.
 */
public class OrderInfoModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_no;
        private int status;

        public String getOrder_no() {
            return order_no;
        }

        public int getStatus() {
            return status;
        }
    }
}
