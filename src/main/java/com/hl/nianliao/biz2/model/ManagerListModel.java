/*
 * Unwraps one page of room managers for the shared list model; each row carries an id and short
 * profile fields.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the room managers of a live room.
 */
public class ManagerListModel extends BaseListModel<ManagerListModel.ManagerListEntity.ManagerItemEntity> {

    public ManagerListEntity data;

    @Override
    public List<ManagerListEntity.ManagerItemEntity> getListData() {
        // A missing page or a missing list yields a new empty list; otherwise the received list
        // itself comes back.
        return data == null || data.data == null ? new ArrayList<>() : data.data;
    }

    public static class ManagerListEntity {
        /**
         * Page counters; getListData does not use them.
         */
        public int current_page;
        public int last_page;
        public List<ManagerItemEntity> data;

        public static class ManagerItemEntity {
            public int id;
            public String avatar;
            public String nickname;
            public int gender;
            public int age;
            public int level;
        }
    }
}
