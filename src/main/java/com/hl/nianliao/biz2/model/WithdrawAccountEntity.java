package com.hl.nianliao.biz2.model;

/**
 * A withdrawal account. type: 0 WeChat, 1 Alipay, 2 bank card.
 */
public class WithdrawAccountEntity {
    public int id;
    public int type;
    public String name;
    public String account;
}
