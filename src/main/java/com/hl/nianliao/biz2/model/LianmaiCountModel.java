package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * Number of pending co-host applications of a live room.
 */
public class LianmaiCountModel extends BaseModel {
    public int data;
}
