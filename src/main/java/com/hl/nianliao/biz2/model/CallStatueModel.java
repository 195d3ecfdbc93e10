/*
 * Response model whose whole payload is a single integer in data.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

public class CallStatueModel extends BaseModel {

    public int data;
}
