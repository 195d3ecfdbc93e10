package com.hl.nianliao.biz2.model;

/**
 * One user in the "accosted me / I accosted" lists.
 */
public class AccostListEntity {
    public int id;
    public String avatar;
    public String nickname;
    public int gender;
    public int age;
    public String city;
    public String height;
    public String work;
    public String bio;
    public int is_online;
    public int mahito;
    public int is_auth;
}
