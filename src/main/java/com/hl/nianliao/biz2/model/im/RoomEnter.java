/*
 * Marks a room-entry line: it adds no fields and only reports TYPE_ENTER to the list.
 */
package com.hl.nianliao.biz2.model.im;

/**
 * A user entered a live room.
 */
public class RoomEnter extends BaseRoomMessage {

    public RoomEnter(String uid, String nickname, String avatar, String level, String gender, String content) {
        super(uid, nickname, avatar, level, gender, content);
    }

    @Override
    public int getItemType() {
        return TYPE_ENTER;
    }
}
