package com.hl.nianliao.biz2.model;

/**
 * State of the live room being shown: room, chat group, anchor, Agora channel, PK and co-host ids.
 */
public class LiveStreamInfo {
    public String roomId;
    public String roomGroupId;
    public String hostUid;
    public String hostName;
    public String hostAvatar;
    public String channelName;
    public String pkId;
    public String lianmaiId;
}
