/*
 * Plain data holder for one avatar frame with three fields, a format code, an image URL and an
 * expiry value, each exposed through a getter and setter with no checks.
 */
package com.hl.nianliao.view.avatarFrame.model;

public class AvatarFrameEntity {

    private int goods_format;
    private String image_url;
    private int expire_time;

    public int getGoods_format() {
        return goods_format;
    }

    public void setGoods_format(int goods_format) {
        this.goods_format = goods_format;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }
}
