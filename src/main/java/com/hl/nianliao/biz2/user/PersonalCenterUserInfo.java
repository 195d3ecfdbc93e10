/*
 * Holds another user's profile as a response body: BaseModel supplies the shared response fields,
 * and data carries what the profile, chat and call screens read. Nested beans hold badges and
 * canonized users, while the voice intro, wish gift, VIP list and avatar frame reuse types from
 * other classes.
 */
package com.hl.nianliao.biz2.user;

import com.hl.nianliao.biz2.model.PhotoBean;
import com.hl.nianliao.biz2.model.WishGiftEntity;
import com.hl.nianliao.view.avatarFrame.model.AvatarFrameEntity;
import com.ning.libnet.net2.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Another user's profile as shown on their page, in chat and in calls; errCode 105 when it can't be seen.
 */
public class PersonalCenterUserInfo extends BaseModel {

    public DataBean data;

    public static class DataBean {
        public int id;
        public String uuid;
        public String nickname;
        public String notes_name;
        public String avatar;
        public int gender;
        public int age;
        public int level;
        public int height;
        public String city;
        public String home;
        public String work;
        public String education;
        public String house;
        public String car;
        public String annual_income;
        public String marital;
        public String social_goal;
        public String chat_style;
        public String bio;
        /**
         * hobby and photo start as empty lists. vip, medal and userCanonized have no initializer
         * and start null, so check them before iterating.
         */
        public List<String> hobby = new ArrayList<>();
        public List<PhotoBean> photo = new ArrayList<>();
        public ProfileVoiceBean user_info;
        public WishGiftEntity wish_gift;
        /**
         * Reuses UserInfo's VipBean, so both profile types share one VIP shape.
         */
        public List<UserInfo.VipBean> vip;
        public List<MedalBean> medal;
        public List<UserCanonizedBean> userCanonized;

        /**
         * Status and relation flags, each a plain int.
         */
        public int is_online;
        public int is_auth;
        public int mahito;
        public int is_concern;
        public int is_block;
        public int accost;
        public int is_hide_gift;

        /**
         * Private and read only through getAvatar_frame; it starts null.
         */
        private AvatarFrameEntity avatar_frame;

        public String getAvatar() {
            // Maps a null avatar to an empty string. bio and the other strings have no such guard.
            return avatar == null ? "" : avatar;
        }

        public String getBio() {
            return bio;
        }

        public AvatarFrameEntity getAvatar_frame() {
            return avatar_frame;
        }

        /** A badge the user earned. */
        public static class MedalBean {
            public String name;
            public String image;
        }

        /** A user shown under "canonized" on the profile. */
        public static class UserCanonizedBean {
            public int id;
            public String nickname;
            public String avatar;
        }
    }
}
