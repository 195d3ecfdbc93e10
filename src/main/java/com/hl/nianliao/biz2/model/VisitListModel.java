package com.hl.nianliao.biz2.model;

/**
 * A visit to my profile (type 0) or my moments (type 1): who, when, how many times.
 */
public class VisitListModel {
    public int id;
    public String avatar;
    public String nickname;
    public int gender;
    public int age;
    public int level;
    public int num;
    public int type;
    public String time;
    public int is_concern;
}
