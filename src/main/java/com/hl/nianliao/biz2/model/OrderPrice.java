package com.hl.nianliao.biz2.model;

/**
 * Price per minute of a call with a user.
 */
public class OrderPrice {
    private String price;

    public String getPrice() {
        return price;
    }
}
