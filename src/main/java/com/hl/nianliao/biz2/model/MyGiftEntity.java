package com.hl.nianliao.biz2.model;

/**
 * A kind of gift a user received, with how many.
 */
public class MyGiftEntity {
    public int id;
    public String name;
    public String image;
    public int nums;

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public int getNums() {
        return nums;
    }
}
