package com.hl.nianliao.biz2.model;

/**
 * WeChat OAuth token answer.
 */
public class LoginWxConfigModel {
    public String access_token;
    public String openid;
    public String unionid;
}
