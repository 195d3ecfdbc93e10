package com.hl.nianliao.biz2.model;

/**
 * One withdrawable amount.
 */
public class WithdrawMoneyEntity {
    public float money;
    public int is_second;
}
