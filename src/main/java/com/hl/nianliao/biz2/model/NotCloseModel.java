package com.hl.nianliao.biz2.model;

import com.ning.libnet.net2.BaseModel;

/**
 * My live room and voice/video orders that were left open (e.g. after the app was killed).
 */
public class NotCloseModel extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private LiveBean live;
        private OrderBean voice;
        private OrderBean video;

        public LiveBean getLive() {
            return live;
        }

        public OrderBean getVoice() {
            return voice;
        }

        public OrderBean getVideo() {
            return video;
        }
    }

    public static class LiveBean {
        private String id;
        private String channel_name;
        private String group_id;

        public String getId() {
            return id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public String getGroup_id() {
            return group_id;
        }
    }

    /** An open call order; scheme reopens the call screen when it can still be joined. */
    public static class OrderBean {
        private String order_no;
        private String scheme;

        public String getOrder_no() {
            return order_no;
        }

        public String getScheme() {
            return scheme;
        }
    }
}
