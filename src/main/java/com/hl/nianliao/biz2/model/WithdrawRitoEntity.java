package com.hl.nianliao.biz2.model;

/**
 * Earnings-to-coins ratio and the withdrawal fee rate (percent).
 */
public class WithdrawRitoEntity {
    public int ratio;
    public String withdrawal_rate;
}
