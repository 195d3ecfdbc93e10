/*
 * Unwraps one page of muted users for the shared list model; it has the same shape as the
 * ManagerListModel page but uses its own types.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the muted users of a live room.
 */
public class SilentListModel extends BaseListModel<SilentListModel.SilentListEntity.SilentItemEntity> {

    public SilentListEntity data;

    @Override
    public List<SilentListEntity.SilentItemEntity> getListData() {
        // A missing page or a missing list yields a new empty list instead of null.
        return data == null || data.data == null ? new ArrayList<>() : data.data;
    }

    public static class SilentListEntity {
        /**
         * Page counters; getListData does not use them.
         */
        public int current_page;
        public int last_page;
        public List<SilentItemEntity> data;

        public static class SilentItemEntity {
            public int id;
            public String avatar;
            public String nickname;
            public int gender;
            public int age;
            public int level;
        }
    }
}
