/*
 * Holds a flat list of intimacy rows and exposes it to the shared list model through getListData.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Users ranked by intimacy with me.
 */
public class IntimacyListModel extends BaseListModel<IntimacyListModel.DataBean> {

    public List<DataBean> data;

    @Override
    public List<DataBean> getListData() {
        // A missing list becomes a new empty list, so callers never see null; otherwise the
        // received list is returned as is.
        return data == null ? new ArrayList<>() : data;
    }

    public static class DataBean {
        public int by_user_id;
        public String avatar;
        public String nickname;
        public int gender;
        public int age;
        public int level;
        /**
         * intimacy is kept as text, unlike the numeric level.
         */
        public String intimacy;
    }
}
