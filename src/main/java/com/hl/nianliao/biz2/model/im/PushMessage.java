package com.hl.nianliao.biz2.model.im;

/**
 * A push shown as a notification: its type (msg_type), text (title), sender name, the link it opens
 * (scheme), sender id and avatar.
 */
public class PushMessage {
    public String type;
    public String title;
    public String name;
    public String scheme;
    public String uid;
    public String avatar;

    public PushMessage(String type, String title, String name, String scheme, String uid, String avatar) {
        this.type = type;
        this.title = title;
        this.name = name;
        this.scheme = scheme;
        this.uid = uid;
        this.avatar = avatar;
    }

    @Override
    public String toString() {
        return "PushMessage{type=" + type + ", title=" + title + ", name=" + name + ", scheme=" + scheme
                + ", uid=" + uid + ", avatar=" + avatar + "}";
    }
}
