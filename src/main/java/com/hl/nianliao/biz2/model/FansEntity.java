package com.hl.nianliao.biz2.model;

/**
 * One user in my fans or follow list; is_concern 0 when I don't follow them.
 */
public class FansEntity {
    public int id;
    public String avatar;
    public String nickname;
    public int gender;
    public int age;
    public int level;
    public Integer is_concern;
}
