package com.hl.nianliao.biz2.model;

/**
 * My contact card (phone, WeChat, QQ).
 */
public class ContactCardEntity {
    public String phone_number;
    public String wechat_number;
    public String qq_number;
}
