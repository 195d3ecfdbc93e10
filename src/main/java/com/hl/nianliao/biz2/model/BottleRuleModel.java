package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * The drift bottle rules text.
 */
public class BottleRuleModel extends BaseModel {
    public String data;
}
