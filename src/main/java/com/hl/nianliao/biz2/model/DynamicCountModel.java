package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * Number of unread moment messages.
 */
public class DynamicCountModel extends BaseModel {
    public int data;
}
