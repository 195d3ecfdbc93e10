package com.hl.nianliao.biz2.model;

/**
 * The gift a user wishes to receive (wish_gift is the gift id).
 */
public class WishGiftEntity {
    private int wish_gift;
    private String name;
    private String image;

    public int getWish_gift() {
        return wish_gift;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
