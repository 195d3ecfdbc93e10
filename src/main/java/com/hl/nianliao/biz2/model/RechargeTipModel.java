/*
 * Holds the recharge notice one level down, as data.remind, in public fields.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * Recharge page notice (HTML).
 */
public class RechargeTipModel extends BaseModel {
    public DataBean data;

    public static class DataBean {
        public String remind;
    }
}
