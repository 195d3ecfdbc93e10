package com.hl.nianliao.biz2.model.im;

/**
 * A PK started (room broadcast): PK id, the other room, end time and both PK topics.
 */
public class PkStartMessage {
    public String pkId;
    public String liveId;
    public String endTime;
    public String content;
    public String byContent;

    public PkStartMessage(String pkId, String liveId, String endTime, String content, String byContent) {
        this.pkId = pkId;
        this.liveId = liveId;
        this.endTime = endTime;
        this.content = content;
        this.byContent = byContent;
    }
}
