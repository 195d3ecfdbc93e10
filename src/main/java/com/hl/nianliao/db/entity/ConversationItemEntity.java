/*
 * Flat, mostly public holder for one chat message row, read by a multi-type list adapter through
 * getItemType. getItemType adds location to type and keeps the sum only when it is listed in
 * SHOWN, so the sum selects the layout. The getters mostly return fields as stored. getCreateTime
 * is the exception: it parses the text timestamp into a Long.
 */
package com.hl.nianliao.db.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One chat message as shown in a chat: a conversation row joined with the partner's contact
 * (name, avatar, note name, frame, bubble) and, for gifts, the gift's name and icon.
 * location: 1000 received, 2000 sent, 3000 centred system line; the item type is location + type.
 */
public class ConversationItemEntity implements MultiItemEntity {
    public String conversationId;
    public String orderNo;
    public int type;
    public String context;
    public String localPath;
    /**
     * Meant to be one of 1000, 2000 or 3000, so that adding the message type gives a distinct
     * layout key.
     */
    public int location;
    public String toUserId;
    public String toUserName;
    public String toUserAvatar;
    public String createTime;
    /**
     * The field setReadStatus writes; no getter for it is defined here.
     */
    public boolean readStatus;
    public int sendStatus;
    public String num;
    public String length;
    public String videoByte;
    public long id;
    public String giftName;
    public String giftIcon;
    public boolean playStatus;
    public String imageWidth;
    public String imageHeight;
    public String emMessageId;
    public String referenceId;
    public boolean isDelete;
    /**
     * The only field with a non-default start value: a new message can be played until a caller
     * sets it to false.
     */
    public boolean canPlay = true;
    public String notesName;
    public boolean acceptContact;
    public String avatarFrame;
    public String chatBubble;
    public boolean hasBeRead;

    /** Message kinds the chat can show (key = location + type); anything else is shown as a plain line (-1). */
    private static final int[] SHOWN = {1001, 2001, 1002, 2002, 1003, 2003, 1005, 2005, 1006, 2006, 1007, 2007,
            1009, 2009, 3010, 1011, 2011, 1012, 2012};

    @Override
    public int getItemType() {
        // Example: a received message (1000) of type 1 gives key 1001, which is listed, so it is
        // returned. A sent message (2000) of type 4 gives 2004, which is not listed. Type 10 is
        // listed only with location 3000 (3010).
        int key = location + type;
        for (int shown : SHOWN) {
            // A linear scan; the table is short, so a set would gain little.
            if (shown == key) return key;
        }
        // Any key not in SHOWN, including a message whose location was never set, falls back to
        // the plain-line layout.
        return -1;
    }

    public String getConversationId() {
        return conversationId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getType() {
        return type;
    }

    public String getContext() {
        return context;
    }

    public String getLocalPath() {
        return localPath;
    }

    public int getLocation() {
        return location;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public String getToUserId() {
        return toUserId;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToUserAvatar() {
        return toUserAvatar;
    }

    public Long getCreateTime() {
        // A null time stays null, while text that is not a number throws NumberFormatException.
        // The boxed Long also throws if a caller unboxes a null.
        return createTime == null ? null : Long.valueOf(createTime);
    }

    public void setReadStatus(boolean readStatus) {
        this.readStatus = readStatus;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public String getNum() {
        return num;
    }

    public String getLength() {
        return length;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getImageWidth() {
        return imageWidth;
    }

    public String getImageHeight() {
        return imageHeight;
    }

    public String getEmMessageId() {
        return emMessageId;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public boolean isAcceptContact() {
        return acceptContact;
    }
}
