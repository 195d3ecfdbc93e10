/*
 * Models a paged call-log response: data carries paging counters and a list of call records, each
 * with a summary of the peer user. getListData unwraps data.data for the list base class and falls
 * back to a fresh empty list, so callers never get null from it.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

public class CallLogModel extends BaseListModel {
    public DataBean data;

    @Override
    public List getListData() {
        // A missing envelope and a missing inner list both give a new empty ArrayList, not a
        // shared instance.
        if(data==null||data.data==null){
            return new ArrayList();
        }else{
            return data.data;
        }
    }

    public static class DataBean {
        public int current_page;
        public int last_page;
        public int per_page;
        public int total;
        /**
         * Starts as an empty list, so it is null only if something replaces it with null.
         */
        public List<ItemBean> data = new ArrayList<>();

        public static class ItemBean {

            public Object user_price;
            public int user_id;
            public String order_no;
            public String channel_name;
            public int type;
            public Object deletetime;
            public String updatetime;
            public String createtime;
            public int user_count;
            public int status;
            public int id;
            public Object total_price;
            public int by_user_price;
            public int by_user_count;
            public String token;
            public int from_id;
            public int from;
            public int duration;
            public int by_user_id;
            public int sex;
            /**
             * Pre-built, so reading user fields on a fresh record does not hit null.
             */
            public UserBean user = new UserBean();

            public static class UserBean {
                public String avatar;
                public int level;
                public String nickname;
                public int age;
                public Object birthday;
                public int gender;
                public int id;
                public int vip_id;
                public List<?> medal;
            }
        }
    }
}
