/*
 * Carries temporary upload credentials nested under data. The key id, secret and security token
 * form one set and are read through getters only.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * Temporary OSS credentials for uploads.
 */
public class OssPathModel extends BaseModel {

    /**
     * Stays null until filled; callers must check getData before reading the keys.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String AccessKeyId;
        private String AccessKeySecret;
        private String SecurityToken;

        public String getAccessKeyId() {
            return AccessKeyId;
        }

        public String getAccessKeySecret() {
            return AccessKeySecret;
        }

        public String getSecurityToken() {
            return SecurityToken;
        }
    }
}
