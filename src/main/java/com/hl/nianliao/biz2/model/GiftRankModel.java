/*
 * Per-gift counts for a live room; getListData returns data itself, or a new empty list when data
 * is null.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Gifts received in a live room with their counts.
 */
public class GiftRankModel extends BaseListModel<GiftRankModel.GiftRankEntity> {

    public List<GiftRankEntity> data;

    @Override
    public List<GiftRankEntity> getListData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class GiftRankEntity {
        /**
         * count here and price in GiftBean are strings and must be parsed before any arithmetic.
         */
        public String count;
        public GiftBean gift;
    }

    public static class GiftBean {
        public int id;
        public String name;
        public String price;
        public String gif_image;
    }
}
