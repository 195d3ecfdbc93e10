/*
 * Holds one reply with its like state and two user summaries. Only like and is_like have setters;
 * the other fields are read through getters or the public fields.
 */
package com.hl.nianliao.biz2.model;

/**
 * A reply under a moment comment: who wrote it (user) to whom (byuser).
 */
public class CommentReplyEntity {
    public int id;
    public int comment_id;
    public int user_id;
    public String content;
    public int like;
    /**
     * An int flag rather than a boolean; like holds the count.
     */
    public int is_like;
    public String createtime;
    /**
     * user is the author and byuser is the person replied to; both use ByuserBean, but only user
     * has a getter.
     */
    public ByuserBean user;
    public ByuserBean byuser;

    public int getId() {
        return id;
    }

    public int getComment_id() {
        return comment_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public ByuserBean getUser() {
        return user;
    }

    public static class ByuserBean {
        public int id;
        public String avatar;
        public String nickname;
        public String notes_name;
        public int gender;

        public String getNickname() {
            return nickname;
        }

        public String getNotes_name() {
            return notes_name;
        }
    }
}
