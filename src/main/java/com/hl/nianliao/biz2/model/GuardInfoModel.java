package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * Whether I guard the other user (chat guard check).
 */
public class GuardInfoModel extends BaseModel {
    private Object data;

    public Object getData() {
        return data;
    }
}
