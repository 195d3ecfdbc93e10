/*
 * Models one page of chat messages: data holds paging counters and an item list, each item a
 * message with content, an optional image, sender id, status and type.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageModel extends BaseListModel{

    public DataBean data;


    public static class DataBean {
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        /**
         * Starts empty, not null.
         */
        public List<ItemBean> data = new ArrayList<>();

        public static class ItemBean {
            public int object_id;
            public String createtime;
            public String image;
            public int id;
            public String content;
            public int user_id;
            public int status;
            public int type;
        }
    }
}
