package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.widget.BannerView;

/**
 * One banner: its picture and the link it opens.
 */
public class BannerBean implements BannerView.BannerEntity {
    public int id;
    public String image;
    public String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getBannerImg() {
        return image == null ? "" : image;
    }
}
