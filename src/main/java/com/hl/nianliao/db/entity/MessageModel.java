/*
 * One page of chat messages for the list screens.
 */
package com.hl.nianliao.db.entity;

import com.hl.nianliao.view.viewmodel.BaseListModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of chat messages.
 */
public class MessageModel extends BaseListModel<ConversationItemEntity> {

    public List<ConversationItemEntity> data;

    @Override
    public List<ConversationItemEntity> getListData() {
        // Never returns null. When data is null, each call builds a new empty list, so items added
        // to that list are not kept.
        return data == null ? new ArrayList<>() : data;
    }
}
