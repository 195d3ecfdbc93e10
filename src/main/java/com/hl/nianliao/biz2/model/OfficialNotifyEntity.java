/*
 * Pages official notices into the shared list model, reusing the local SystemMsgEntity row type
 * for each notice.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.db.entity.SystemMsgEntity;
import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of official notices (same notice shape as the system notices).
 */
public class OfficialNotifyEntity extends BaseListModel<SystemMsgEntity> {

    public DataBean data;

    @Override
    public List<SystemMsgEntity> getListData() {
        // A null page or a null list gives a new empty list rather than null.
        return data == null || data.data == null ? new ArrayList<>() : data.data;
    }

    public static class DataBean {
        public int current_page;
        public int last_page;
        public List<SystemMsgEntity> data;
    }
}
