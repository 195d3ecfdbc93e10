package com.hl.nianliao.biz2.model;

import com.hl.nianliao.db.entity.SystemMsgEntity;
import com.ning.libnet.net2.BaseModel;

import java.util.List;

/**
 * One page of system notices, stored in the local SystemMsg table.
 */
public class SystemNotificationModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public int current_page;
        public int last_page;
        private List<SystemMsgEntity> data;

        public List<SystemMsgEntity> getData() {
            return data;
        }
    }
}
