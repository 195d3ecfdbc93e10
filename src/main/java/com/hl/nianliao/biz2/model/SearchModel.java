/*
 * Unwraps one page of user search results for the shared list model. Rows are read-only profiles
 * except accost, which has a setter so it can be changed in place on a listed row.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of user search results.
 */
public class SearchModel extends BaseListModel<SearchModel.DataBeanX.DataBean> {

    public DataBeanX data;

    @Override
    public List<DataBeanX.DataBean> getListData() {
        // A null page or a null list gives a new empty list. Otherwise the page's own list is
        // returned, so a setAccost call on a row taken from it changes the page data too.
        return data == null || data.data == null ? new ArrayList<>() : data.data;
    }

    public static class DataBeanX {
        public int current_page;
        public int last_page;
        public List<DataBean> data;

        /** One user; accost 1 once I greeted them. */
        public static class DataBean {
            private int id;
            private String avatar;
            private String nickname;
            private int gender;
            private int age;
            private int level;
            private String city;
            private String bio;
            /**
             * is_online, is_auth and mahito are int flags, not booleans, and must be compared with
             * numbers.
             */
            private int is_online;
            private int is_auth;
            private int mahito;
            /**
             * accost is the only field with a setter; the other fields can only be read.
             */
            private int accost;

            public int getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public int getGender() {
                return gender;
            }

            public int getAge() {
                return age;
            }

            public int getLevel() {
                return level;
            }

            public String getCity() {
                return city;
            }

            public String getBio() {
                return bio;
            }

            public int getIs_online() {
                return is_online;
            }

            public int getIs_auth() {
                return is_auth;
            }

            public int getMahito() {
                return mahito;
            }

            public int getAccost() {
                return accost;
            }

            /**
             * Only updates the field and notifies no one, so anything already showing this row is
             * not changed by this call.
             */
            public void setAccost(int accost) {
                this.accost = accost;
            }
        }
    }
}
