package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * Result of sending or grabbing a red packet; data is the amount grabbed (empty when none).
 */
public class RedPacketResultModel extends BaseModel {
    public String data;
}
