package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Co-host (lianmai) applications of a live room.
 */
public class ApplyCallListModel extends BaseListModel<ApplyCallListModel.DataBean> {

    public List<DataBean> data;

    @Override
    public List<DataBean> getListData() {
        return data == null ? new ArrayList<>() : data;
    }

    /**
     * One application. type 0: an anchor calls, otherwise a user.
     * status: 0 waiting, 1 agreed, 2 ended, 3 expired, 4 refused, 5 cancelled.
     */
    public static class DataBean {
        public int id;
        public int user_id;
        public int live_id;
        public int type;
        public int status;
        public String channel_name;
        public String user_image;
        public String user_nickname;
        public String live_image;
        public String live_nickname;
        public String by_live_image;
        public String by_live_nickname;
        public String createtime;
    }
}
