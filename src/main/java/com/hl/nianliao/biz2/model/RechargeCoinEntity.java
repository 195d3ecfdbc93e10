package com.hl.nianliao.biz2.model;

/**
 * One coin package: coins (amount), bonus coins, first-recharge bonus and price.
 */
public class RechargeCoinEntity {
    public int id;
    public int amount;
    public int give_coin;
    public int first_give_coin;
    public int is_first_give;
    public String price;
}
