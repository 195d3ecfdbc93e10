package com.hl.nianliao.biz2.model;

/**
 * My coin balance.
 */
public class MyMoneyEntity {
    public String money;
}
