/*
 * Holds the signed-in user's own profile as a response body. BaseModel supplies the shared
 * response fields, and data carries profile fields, balances and counters, VIP levels and setting
 * switches. VipBean is also used by PersonalCenterUserInfo, and the voice intro, wish gift, avatar
 * frame and chat bubble come from other types.
 */
package com.hl.nianliao.biz2.user;

import com.hl.nianliao.biz2.model.WishGiftEntity;
import com.hl.nianliao.view.avatarFrame.model.AvatarFrameEntity;
import com.ning.libnet.net2.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's own profile, balances and settings.
 */
public class UserInfo extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public int id;
        public String uuid;
        public int pid;
        public String mobile;
        public String nickname;
        public String avatar;
        public int gender;
        public int age;
        public int level;
        public String birthday;
        public int height;
        public String province;
        public String home;
        public String city;
        public String work;
        public String education;
        public String bio;
        public String marital;
        public String annual_income;
        public String house;
        public String car;
        public String social_goal;
        public String chat_style;
        /**
         * Starts as an empty list. vip has no initializer and starts null.
         */
        public List<String> hobby = new ArrayList<>();
        /** Profile completeness, 0..1. */
        public float integrity;
        public ProfileVoiceBean user_info;
        public WishGiftEntity wish_gift;

        /**
         * Balances arrive as strings, so callers must parse them before doing arithmetic.
         */
        public String money;
        public String income;
        public int fans;
        public int concern;
        public int visitor;
        public int accost_count;

        public List<VipBean> vip;
        public int is_auth;
        public int mahito;
        public int is_anchor;
        public int is_upload_video;
        public int is_child;
        public int is_guild;

        /**
         * Setting switches, each stored as a plain int.
         */
        public int is_message;
        public int is_recommend;
        public int is_hide_gift;
        public int is_hidden_guard;
        public int is_online_stealth;
        public int is_stealth_visit;
        public int is_level;
        public int is_city;
        public int is_online_reminder;
        public int is_custom_price;
        public int is_custom_accost;

        /**
         * Reachable only through getAvatar_frame and getChat_bubble; both start null.
         */
        private AvatarFrameEntity avatar_frame;
        private ChatBubble chat_bubble;

        public String getAvatar() {
            // Maps a null avatar to an empty string. The other string fields have no such guard.
            return avatar == null ? "" : avatar;
        }

        public AvatarFrameEntity getAvatar_frame() {
            return avatar_frame;
        }

        public ChatBubble getChat_bubble() {
            return chat_bubble;
        }
    }

    /** A VIP level the user holds. */
    public static class VipBean {
        public int id;
        public String vip_name;
        public String image;
    }
}
