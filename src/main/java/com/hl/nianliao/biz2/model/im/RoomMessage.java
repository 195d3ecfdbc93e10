/*
 * Marks a plain chat line: it adds no fields and only reports TYPE_MESSAGE to the list.
 */
package com.hl.nianliao.biz2.model.im;

/**
 * A text message in a live room.
 */
public class RoomMessage extends BaseRoomMessage {

    public RoomMessage(String uid, String nickname, String avatar, String level, String gender, String content) {
        super(uid, nickname, avatar, level, gender, content);
    }

    @Override
    public int getItemType() {
        return TYPE_MESSAGE;
    }
}
