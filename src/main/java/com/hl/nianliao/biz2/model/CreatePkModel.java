package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * Answer of creating or updating a PK: data is the PK id.
 */
public class CreatePkModel extends BaseModel {
    private String data;

    public String getData() {
        return data;
    }
}
