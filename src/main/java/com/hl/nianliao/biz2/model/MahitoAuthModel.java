/*
 * Wraps the check page answer in two levels, so reading the address takes getData().getUrl(), and
 * getData may be null.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * The page address of the real-person check.
 */
public class MahitoAuthModel extends BaseModel {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
