package com.hl.nianliao.biz2.model;

/**
 * An agreed co-host link handed to the live room. userType "0": an anchor calls (remote channel and room given).
 */
public class LianmaiInfoModel {
    public String remoteUid;
    public String lianmaiId;
    public String remoteChannelName;
    public String userType;
    public String remoteRoomId;

    public LianmaiInfoModel(String remoteUid, String lianmaiId, String remoteChannelName, String userType, String remoteRoomId) {
        this.remoteUid = remoteUid;
        this.lianmaiId = lianmaiId;
        this.remoteChannelName = remoteChannelName;
        this.userType = userType;
        this.remoteRoomId = remoteRoomId;
    }
}
