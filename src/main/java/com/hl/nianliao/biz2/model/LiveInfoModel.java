/*
 * Read-only view of a live room answer. getData returns the room, which carries the anchor's
 * profile and a call block naming both linked rooms. Every field is private and has only a getter,
 * so app code can read these values but not change them.
 */
package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * A live room as seen by a viewer. status 3: ended, 4: banned. call: the running co-host link, if any.
 */
public class LiveInfoModel extends BaseModel {

    private DataBean data;

    /**
     * Returns the field without a check, so it can be null; callers must guard before reading room
     * fields.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private int user_id;
        private int status;
        private String channel_name;
        private String token;
        private String group_id;
        private int is_pk;
        private int pk_id;
        /**
         * call_is_mute is text rather than an int flag, so it has to be compared as a string.
         */
        private String call_is_mute;
        private UserBean user;
        /**
         * Holds the running co-host link only if there is one, so check getCall for null before
         * reading its room ids.
         */
        private CallBean call;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getStatus() {
            return status;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getToken() {
            return token;
        }

        public String getGroup_id() {
            return group_id;
        }

        public int getIs_pk() {
            return is_pk;
        }

        public int getPk_id() {
            return pk_id;
        }

        public String getCall_is_mute() {
            return call_is_mute;
        }

        public UserBean getUser() {
            return user;
        }

        public CallBean getCall() {
            return call;
        }

        public static class UserBean {
            private String nickname;
            private String avatar;
            private int level;
            /**
             * is_concern is an int flag rather than a boolean.
             */
            private int is_concern;

            public String getNickname() {
                return nickname;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getLevel() {
                return level;
            }

            public int getIs_concern() {
                return is_concern;
            }
        }

        /**
         * Both room ids of a co-host link, live_id and by_live_id, plus a user_id.
         */
        public static class CallBean {
            private int user_id;
            private int live_id;
            private int by_live_id;

            public int getUser_id() {
                return user_id;
            }

            public int getLive_id() {
                return live_id;
            }

            public int getBy_live_id() {
                return by_live_id;
            }
        }
    }
}
