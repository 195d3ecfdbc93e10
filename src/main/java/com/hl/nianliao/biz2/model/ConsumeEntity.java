package com.hl.nianliao.biz2.model;

/**
 * One line of the coin consumption log. type is "+" or "-".
 */
public class ConsumeEntity {
    public int id;
    public String memo;
    public String type;
    public String money;
    public String createtime;
}
