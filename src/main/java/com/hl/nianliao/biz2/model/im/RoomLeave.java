package com.hl.nianliao.biz2.model.im;

/**
 * A user left a live room (roomId: the chat room left).
 */
public class RoomLeave extends BaseRoomMessage {
    public String roomId;

    public RoomLeave(String uid, String nickname, String avatar, String level, String gender, String content, String roomId) {
        super(uid, nickname, avatar, level, gender, content);
        this.roomId = roomId;
    }

    @Override
    public int getItemType() {
        return TYPE_LEAVE;
    }
}
