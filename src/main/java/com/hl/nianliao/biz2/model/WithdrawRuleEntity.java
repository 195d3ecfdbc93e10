package com.hl.nianliao.biz2.model;

/**
 * Withdrawal rules text.
 */
public class WithdrawRuleEntity {
    public String withdraw_rule;
}
