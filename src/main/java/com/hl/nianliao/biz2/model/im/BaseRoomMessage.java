package com.hl.nianliao.biz2.model.im;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A live-room chat line from a user (uid, nickname, avatar, level, gender) with its text; the item type
 * tells the danmaku list which kind it is.
 */
public abstract class BaseRoomMessage implements MultiItemEntity {
    public static final int TYPE_MESSAGE = 0;
    public static final int TYPE_ENTER = 1;
    public static final int TYPE_GIFT = 2;
    public static final int TYPE_LEAVE = 3;

    public String uid;
    public String nickname;
    public String avatar;
    public String level;
    public String gender;
    public String content;

    protected BaseRoomMessage(String uid, String nickname, String avatar, String level, String gender, String content) {
        this.uid = uid;
        this.nickname = nickname;
        this.avatar = avatar;
        this.level = level;
        this.gender = gender;
        this.content = content;
    }
}
