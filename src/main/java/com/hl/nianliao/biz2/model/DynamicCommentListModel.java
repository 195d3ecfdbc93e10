/*
 * Models a page of comments tied to a dynamic_id: data holds paging counters and comment items,
 * each with like state, replies and an author summary. getListData hands data.data to the list
 * base class, or a new empty list when either level is null. The inner list has no initializer
 * here, so a response without it takes the empty-list branch.
 */
package com.hl.nianliao.biz2.model;

import com.google.gson.annotations.SerializedName;
import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

public class DynamicCommentListModel extends BaseListModel {

    public DataBean data;

    @Override
    public List getListData() {
        if(data==null||data.data==null){
            return new ArrayList();
        }else{
            return data.data;
        }
    }

    public static class DataBean {
        public int current_page;
        public int per_page;
        public int total;
        public List<ItemBean> data;

        public static class ItemBean {

            public String content;
            public int dynamic_id;
            public int like;
            public int id;
            /**
             * Maps the JSON key time onto timeX.
             */
            @SerializedName("time")
            public String timeX;
            public String createtime;
            public int is_like;
            public int user_id;
            public List<CommentReplyEntity> reply;
            public List<?> medal;
            public UserBean user;

            public static class UserBean {

                public String city;
                public int id;
                public String notes_name;
                public String nickname;

                /**
                 * Private so that reads go through getAvatar, which turns a relative path into a
                 * full URL.
                 */
                private String avatar;
                public int age;
                public int gender;
                public Object birthday;
                public int level;
                public int vip_id;
                public int is_city;
                public int is_chat;
                public int is_voice;
                public int is_level;
                public int is_video;
                public int is_ye;
                public int is_ban;

                public String getAvatar() {
                    // Values starting with http pass through unchanged, and anything else gets the
                    // fixed media host prefixed. avatar must be non-null, because startsWith is
                    // called on it.
                    return avatar.startsWith("http") ? avatar : "https://media.example" + avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

            }
        }
    }
}
