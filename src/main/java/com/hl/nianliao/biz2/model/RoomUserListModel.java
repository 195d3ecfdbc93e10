/*
 * Unwraps one page of a live room's audience for the shared list model; the page also carries
 * total.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the audience of a live room; total is the audience size.
 */
public class RoomUserListModel extends BaseListModel<RoomUserListModel.DataBean.ItemBean> {

    public DataBean data;

    @Override
    public List<DataBean.ItemBean> getListData() {
        // A null page or a null list gives a new empty list; otherwise the received list is
        // returned.
        return data == null || data.data == null ? new ArrayList<>() : data.data;
    }

    public static class DataBean {
        /**
         * current_page and total arrive as strings while last_page is an int, so comparing pages
         * needs a parse first.
         */
        public String current_page;
        public int last_page;
        public String total;
        public List<ItemBean> data;

        public static class ItemBean {
            public int id;
            public String avatar;
            public String nickname;
            public int gender;
            public int level;
        }
    }
}
