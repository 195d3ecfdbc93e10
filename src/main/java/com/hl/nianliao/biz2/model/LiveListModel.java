/*
 * Unwraps one page of live rooms for the shared list model. It also exposes the raw page through
 * getData, so the page counters stay readable next to the rows from getListData.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of live rooms.
 */
public class LiveListModel extends BaseListModel<LiveListModel.DataBean.ItemBean> {

    private DataBean data;

    /**
     * Returns the whole page object, which can be null; getListData is the null-safe path to the
     * rows.
     */
    public DataBean getData() {
        return data;
    }

    @Override
    public List<DataBean.ItemBean> getListData() {
        // Checks both levels: a null page or a null inner list gives a new empty list. Otherwise
        // the page's own list is returned, so changes made to it also change the page.
        return data == null || data.data == null ? new ArrayList<>() : data.data;
    }

    public static class DataBean {
        private int current_page;
        private int last_page;
        private List<ItemBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        /**
         * Unlike getListData, this returns the raw list and may return null.
         */
        public List<ItemBean> getData() {
            return data;
        }

        /** One live room: title (text), cover (image), anchor avatar, heat, PK and red packet flags. */
        public static class ItemBean {
            private int id;
            private String text;
            private String image;
            private String avatar;
            private String city;
            private int level;
            private int heat;
            /**
             * is_pk and is_packet are int flags, not booleans, so callers compare them with
             * numbers.
             */
            private int is_pk;
            private int is_packet;

            public int getId() {
                return id;
            }

            public String getText() {
                return text;
            }

            public String getImage() {
                return image;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getCity() {
                return city;
            }

            public int getLevel() {
                return level;
            }

            public int getHeat() {
                return heat;
            }

            public int getIs_pk() {
                return is_pk;
            }

            public int getIs_packet() {
                return is_packet;
            }
        }
    }
}
