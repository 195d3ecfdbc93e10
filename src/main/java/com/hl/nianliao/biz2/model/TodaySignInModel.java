package com.hl.nianliao.biz2.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The daily sign-in calendar: days signed so far (sign_day) and each day's reward; status 1: show the popup.
 */
public class TodaySignInModel {
    public int status;
    public int sign_day;
    public List<ListBean> list;

    /** One day's reward. type: 1 coins, 2 chat card, 3 voice card, 4 video card. */
    public static class ListBean implements MultiItemEntity {
        public int day;
        public int type;
        public int amount;
        public String icon;

        @Override
        public int getItemType() {
            return 1;
        }
    }
}
