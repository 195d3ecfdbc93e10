package com.hl.nianliao.biz2.model;

/**
 * Answer of sending a chat message: the server's message id.
 */
public class ChatResultEntity {
    private String msg_id;

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
}
