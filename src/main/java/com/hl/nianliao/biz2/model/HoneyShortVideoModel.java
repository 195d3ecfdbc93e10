/*
 * A page of short videos. DataBean carries the paging numbers and the items, each ItemBean pairs a
 * video link with its author in UserBean, and getListData unwraps data.data.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the short video feed.
 */
public class HoneyShortVideoModel extends BaseListModel<HoneyShortVideoModel.DataBean.ItemBean> {

    public DataBean data;

    @Override
    public List<DataBean.ItemBean> getListData() {
        // A null value at either level gives a new empty list; a non-null list is returned
        // uncopied.
        return data == null || data.data == null ? new ArrayList<>() : data.data;
    }

    public static class DataBean {
        public int current_page;
        public int last_page;
        public List<ItemBean> data;

        /** One video with its author. */
        public static class ItemBean {
            public int id;
            public int user_id;
            public String video;
            public UserBean user;
        }

        public static class UserBean {
            public int id;
            public String nickname;
            public String avatar;
            public int gender;
            /**
             * age, height and mahito are strings here, whereas other user models in this package
             * hold age as an int; is_concern is an int flag.
             */
            public String age;
            public String height;
            public String work;
            public String mahito;
            public int is_concern;
        }
    }
}
