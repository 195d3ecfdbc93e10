package com.hl.nianliao.biz2.model;

/**
 * Result of receiving the system coins.
 */
public class ReceiveGoldEntity {
    public int give_number;
}
