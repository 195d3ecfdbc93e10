package com.hl.nianliao.biz2.model;

/**
 * One user on my block list.
 */
public class BlockEntity {
    public int id;
    public String avatar;
    public String nickname;
    public int gender;
    public int age;
    public int level;
}
