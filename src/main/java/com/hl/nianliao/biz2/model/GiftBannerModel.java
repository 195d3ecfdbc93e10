package com.hl.nianliao.biz2.model;

/**
 * The banner shown above the gift panel.
 */
public class GiftBannerModel {
    public String image;
    public String url;
}
