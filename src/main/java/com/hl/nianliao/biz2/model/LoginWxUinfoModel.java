/*
 * Plain holder for the WeChat user info fields, set through public fields.
 */
package com.hl.nianliao.biz2.model;

/**
 * WeChat user info answer.
 */
public class LoginWxUinfoModel {
    public String openid;
    public String unionid;
    public String nickname;
    public String headimgurl;
    /**
     * sex is an int code.
     */
    public int sex;
}
