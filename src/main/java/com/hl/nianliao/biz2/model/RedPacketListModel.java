/*
 * Exposes a live room's red packets to the shared list model; the answer has no page counters,
 * only the list.
 */
package com.hl.nianliao.biz2.model;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Red packets of a live room.
 */
public class RedPacketListModel extends BaseListModel<RedPacketListModel.RedPacketEntity.ItemEntity> {

    public RedPacketEntity data;

    @Override
    public List<RedPacketEntity.ItemEntity> getListData() {
        // A missing wrapper or a missing list yields a new empty list, so callers never get null.
        return data == null || data.data == null ? new ArrayList<>() : data.data;
    }

    public static class RedPacketEntity {
        public List<ItemEntity> data;

        /** One packet: status 0 still open; is_rob 1 when I already grabbed it. */
        public static class ItemEntity {
            public int id;
            public int status;
            public int is_rob;
            /**
             * user is a nested object with its own id, nickname and avatar.
             */
            public UserBean user;
        }

        public static class UserBean {
            public int id;
            public String nickname;
            public String avatar;
        }
    }
}
