/*
 * Unwraps one page of co-host candidate rooms for the shared list model; each row pairs a room id
 * and its audience number with a nested anchor profile.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Live rooms whose anchors can be invited to co-host (with the anchor and the audience size).
 */
public class LiveCallConfirmModel extends BaseListModel<LiveCallConfirmModel.DataBean.ItemBean> {

    public DataBean data;

    @Override
    public List<DataBean.ItemBean> getListData() {
        // Falls back to a new empty list when the page or its inner list is absent, so list code
        // can use the result without null checks.
        return data == null || data.data == null ? new ArrayList<>() : data.data;
    }

    public static class DataBean {
        public int current_page;
        public int last_page;
        public List<ItemBean> data;

        public static class ItemBean {
            public int id;
            public int number;
            public UserBean user;
        }

        public static class UserBean {
            public int id;
            public String avatar;
            public String nickname;
            public int gender;
            public int age;
            public int level;
            public String city;
            public String work;
            public int fans;
        }
    }
}
