package com.hl.nianliao.game.model;

/**
 * Answer of creating a game invitation: the chat message to store (msg, a ChatGameEntity in JSON),
 * its type and the IM message id.
 */
public class CreateGameResult {
    private String msg_type;
    private String msgId;
    private String msg;

    public String getMsg_type() {
        return msg_type;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsg() {
        return msg;
    }
}
