package com.hl.nianliao.biz2.model;

/**
 * A live-room message the user asked to send.
 */
public class SendEvent {
    public String content;
}
