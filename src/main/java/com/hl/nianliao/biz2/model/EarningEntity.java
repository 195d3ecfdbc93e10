package com.hl.nianliao.biz2.model;

/**
 * One line of the earnings (points) log. type is "+" or "-".
 */
public class EarningEntity {
    public int id;
    public String content;
    public String type;
    public String price;
    public String createtime;
}
