/*
 * Ranking list for a live room. Each entry pairs the given total with the giver's user data, and
 * getListData returns a new empty list when data is null.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Users of a live room ranked by the value of the gifts they gave.
 */
public class GiftGivingRankModel extends BaseListModel<GiftGivingRankModel.GiftGivingRankEntity> {

    public List<GiftGivingRankEntity> data;

    @Override
    public List<GiftGivingRankEntity> getListData() {
        return data == null ? new ArrayList<>() : data;
    }

    public static class GiftGivingRankEntity {
        /**
         * The total is a string and must be parsed before sorting or summing; nothing here
         * reorders the list.
         */
        public String total;
        public UserBean user;
    }

    public static class UserBean {
        public int id;
        public String avatar;
        public String nickname;
        public int gender;
        public int age;
        public int level;
    }
}
