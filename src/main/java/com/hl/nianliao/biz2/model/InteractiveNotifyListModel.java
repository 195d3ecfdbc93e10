/*
 * Wraps one paged answer of interaction notifications so the shared list model can read its rows
 * through getListData, which unwraps the two nested data levels and never hands back null.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Likes, comments and replies on my moments.
 */
public class InteractiveNotifyListModel extends BaseListModel<InteractiveNotifyListModel.DataBean.ItemBean> {

    public DataBean data;

    @Override
    public List<DataBean.ItemBean> getListData() {
        // If either level is missing (no page object, or no list inside it), a fresh empty list is
        // returned, so callers can iterate without null checks. When both exist, the received list
        // itself is returned, not a copy.
        return data == null || data.data == null ? new ArrayList<>() : data.data;
    }

    public static class DataBean {
        public int current_page;
        public int last_page;
        public List<ItemBean> data;

        /** One notification. data_type: "0" picture moment (images), "1" video moment (first_frame), else text. */
        public static class ItemBean {
            public int id;
            public int user_id;
            public int dynamic_id;
            public String avatar;
            public String nickname;
            public int gender;
            public int age;
            public String content;
            public String createtime;
            public String data_type;
            public String images;
            public String first_frame;
        }
    }
}
